// Stand-in for the sign-in client: a concrete callbacks binder that records what it is asked and handed.
package client;

import android.os.Handler;
import android.os.Looper;

import app.signin.AuthResult;
import app.signin.SignInCallbacksStub;

import java.util.HashSet;
import java.util.Set;

import service.ConnectionFailedListener;

public final class ServiceClient extends SignInCallbacksStub {
    public Handler handler = new Handler(Looper.getMainLooper());
    public ConnectionFailedListener failedListener;
    public Set scopes = new HashSet();
    /** Set by requestService. */
    public Set requestedScopes;
    /** Set when an AuthResult arrives (androidx.appcompat.widget.j_2 kind 21). */
    public AuthResult lastResult;

    public void requestService(Object account, Set scopes) {
        this.requestedScopes = scopes;
    }

    public Set getScopes() {
        return scopes;
    }
}
