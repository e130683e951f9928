package app.signin;

import android.os.IInterface;

/**
 * The ISignInCallbacks binder interface that SignInCallbacksStub implements.
 */
public interface SignInCallbacks extends IInterface {
}
