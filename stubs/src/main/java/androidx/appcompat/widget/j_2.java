// Stand-in for an obfuscated androidx Runnable/holder: kind 21 hands an AuthResult (k) to its sign-in client (l).
package androidx.appcompat.widget;

import app.signin.AuthResult;

import client.ServiceClient;

public final class j_2 implements Runnable {
    public final Object l;
    public final int kind;
    public final Object k;

    public j_2(Object l, int kind, Object k) {
        this.l = l;
        this.kind = kind;
        this.k = k;
    }

    @Override
    public void run() {
        switch (kind) {
            case 21:
                ((ServiceClient) l).lastResult = (AuthResult) k;
                break;
        }
    }
}
