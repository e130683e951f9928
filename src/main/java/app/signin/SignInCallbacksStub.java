/*
 * Binder-side receiver for sign-in callbacks: it registers itself under the callbacks interface
 * descriptor and routes every incoming transaction through dispatchTransaction. System codes above
 * the last call transaction go to Binder first, and user codes are checked against the descriptor
 * and then matched by number. Only code 8 acts, handing the decoded AuthResult to the client's
 * handler; the other known codes read and drop their arguments. Each known code ends with an empty
 * no-exception reply.
 */
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.widget.j_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import io.ParcelReader;

import common.ParcelableResult;

import client.ServiceClient;

public abstract class SignInCallbacksStub extends Binder implements SignInCallbacks, IInterface {
    public SignInCallbacksStub() {
        super();
        // Registering the descriptor lets queryLocalInterface return this object for callers in
        // the same process, and gives enforceInterface the token to compare against.
        this.attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Codes above IBinder.LAST_CALL_TRANSACTION are system transactions and go to
     * Binder first. User codes must carry the matching interface token, or enforceInterface throws
     * SecurityException.
     */
    public final boolean dispatchTransaction(final int code, final Parcel parcel, final Parcel reply, final int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, parcel, reply, flags)) {
                return true;
            }
        }
        else {
            parcel.enforceInterface(this.getInterfaceDescriptor());
        }
        boolean handled = true;
        // Unknown codes return false without writing a reply, so the transaction counts as
        // unhandled.
        switch (code) {
            default: {
                return false;
            }
            case 9: {
                ParcelReader.readParcelable(parcel, ScopeRequest.CREATOR);
                break;
            }
            case 8: {
                final AuthResult authResult = (AuthResult) ParcelReader.readParcelable(parcel, AuthResult.CREATOR);
                final ServiceClient client = (ServiceClient)this;
                // Posting to client.handler moves the AuthResult handling off the binder thread
                // and onto that handler's thread.
                client.handler.post((Runnable)new j_2(client, 21, authResult));
                break;
            }
            case 7: {
                ParcelReader.readParcelable(parcel, Status.CREATOR);
                ParcelReader.readParcelable(parcel, GoogleSignInAccount.CREATOR);
                break;
            }
            case 6:
            case 4: {
                // Codes 4 and 6 carry only a Status; reading it consumes the payload even though
                // nothing uses the value.
                ParcelReader.readParcelable(parcel, Status.CREATOR);
                break;
            }
            case 3: {
                ParcelReader.readParcelable(parcel, ParcelableResult.CREATOR);
                ParcelReader.readParcelable(parcel, SignInResponse.CREATOR);
                break;
            }
        }
        reply.writeNoException();
        return handled;
    }

    @Override
    public final boolean onTransact(final int code, final Parcel parcel, final Parcel reply, final int flags) throws RemoteException {
        return this.dispatchTransaction(code, parcel, reply, flags);
    }
}
