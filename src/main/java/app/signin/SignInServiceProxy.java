/*
 * Binder proxy for the sign-in service that passes the service descriptor and 1 to its ha base.
 */
package app.signin;

import android.os.IBinder;

import com.google.android.gms.internal.ads.ha;

public final class SignInServiceProxy extends ha {
    public SignInServiceProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.signin.internal.ISignInService", 1);
    }
}
