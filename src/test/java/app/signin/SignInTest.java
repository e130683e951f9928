/*
 * Sign-in parcelables are written and read back to check their fields survive a round trip.
 * Hand-built Binder calls then go to ServiceClient.transact. Each call carries the interface token
 * and its arguments, each argument preceded by a 1 marker. A handled call must consume its whole
 * request and leave an empty exception header in the reply. Only call code 8 sets lastResult, and
 * the test reads it after the main looper has run.
 */
package app.signin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import client.ServiceClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import common.ParcelableResult;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import service.ConnectionInfo;
import service.ResultData;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Interface descriptor that the stub checks at the head of every request.
     */
    private static final String TOKEN = "com.google.android.gms.signin.internal.ISignInCallbacks";

    /**
     * Writes the value, rewinds to the start, then reads it back through the creator. Without the
     * rewind, reading would start at the end of the data.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void parcelablesReadBackTheirFields() {
        SignInResponse response = roundTrip(new SignInResponse(3, 7, new Intent("act")), SignInResponse.CREATOR);
        assertEquals(Arrays.asList(3, 7, "act"),
                Arrays.asList(response.responseCode, response.requestCode, response.data.getAction()));
        ScopeRequest scopes = roundTrip(new ScopeRequest("me@x", new ArrayList<>(Arrays.asList("email", "profile"))),
                ScopeRequest.CREATOR);
        assertEquals(Arrays.asList("me@x", Arrays.asList("email", "profile")), Arrays.asList(scopes.accountName, scopes.scopes));
        ResolveResponse resolve = roundTrip(new ResolveResponse(4, new ConnectionInfo(9)), ResolveResponse.CREATOR);
        assertEquals(Arrays.asList(4, 9), Arrays.asList(resolve.code, resolve.connectionInfo.code));
        AuthResult auth = roundTrip(new AuthResult(5, new ParcelableResult(6), new ResultData(8)), AuthResult.CREATOR);
        assertEquals(Arrays.asList(5, 6, 8), Arrays.asList(auth.code, auth.connectionResult.code, auth.resultData.code));
    }

    /**
     * The 1 before each argument marks it as present, as a typed parcelable is written. The final
     * rewind lets the stub read from the start.
     */
    private static Parcel call(String token, Parcelable... args) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(token);
        for (Parcelable arg : args) {
            data.writeInt(1);
            arg.writeToParcel(data, 0);
        }
        data.setDataPosition(0);
        return data;
    }

    /**
     * For a handled call, checks that every request byte was read. readException rethrows any
     * exception the stub wrote into the reply.
     */
    private static boolean transact(ServiceClient client, int code, Parcel data) throws Exception {
        Parcel reply = Parcel.obtain();
        boolean handled = client.transact(code, data, reply, 0);
        if (handled) {
            assertEquals(0, data.dataAvail());
            reply.setDataPosition(0);
            reply.readException();
        }
        return handled;
    }

    @Test
    public void stubChecksTokenConsumesArgumentsAndHandsOnAuthResult() throws Exception {
        ServiceClient client = new ServiceClient();
        // A foreign interface token is refused with SecurityException, even for code 8.
        assertThrows(SecurityException.class, () -> transact(client, 8, call("other.Interface")));
        // Code 5 is not recognised, so transact returns false.
        assertFalse(transact(client, 5, call(TOKEN)));
        // Codes 3, 4, 6, 7 and 9 are each accepted and consume their arguments, yet none of them
        // sets lastResult.
        assertTrue(transact(client, 3, call(TOKEN, new ParcelableResult(1), new SignInResponse(1, 2, new Intent()))));
        assertTrue(transact(client, 4, call(TOKEN, new Status(1))));
        assertTrue(transact(client, 6, call(TOKEN, new Status(2))));
        assertTrue(transact(client, 7, call(TOKEN, new Status(3), new GoogleSignInAccount("me@x"))));
        assertTrue(transact(client, 9, call(TOKEN, new ScopeRequest("me@x", new ArrayList<>()))));
        assertNull(client.lastResult);
        // Code 8 carries an AuthResult. The main looper is idled before lastResult is read, so
        // anything posted there has run.
        assertTrue(transact(client, 8, call(TOKEN, new AuthResult(2, new ParcelableResult(3), new ResultData(4)))));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(2, 3, 4), Arrays.asList(client.lastResult.code,
                client.lastResult.connectionResult.code, client.lastResult.resultData.code));
    }
}
