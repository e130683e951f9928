// Stand-in for the sign-in library's creators: reads back by field id what util.ParcelWriter wrote.
package parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.signin.AuthResult;
import app.signin.ResolveResponse;
import app.signin.ScopeRequest;
import app.signin.SignInResponse;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import common.ParcelableResult;

import java.util.ArrayList;

import service.ConnectionInfo;
import service.ResultData;

public final class CreatorFactory implements Parcelable.Creator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        parcel.readInt();
        int end = parcel.readInt() + parcel.dataPosition();
        Object[] f = new Object[4];
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt();
            // The library's creators skip field ids they do not know; here an id above 3 overflows
            // this four-slot array.
            f[id] = parcel.readValue(CreatorFactory.class.getClassLoader());
        }
        switch (kind) {
            case 26:
                return new SignInResponse((Integer) f[1], (Integer) f[2], (Intent) f[3]);
            case 27:
                return new ScopeRequest((String) f[2], (ArrayList) f[1]);
            case 28:
                return new ResolveResponse((Integer) f[1], (ConnectionInfo) f[2]);
            case 29:
                return new AuthResult((Integer) f[1], (ParcelableResult) f[2], (ResultData) f[3]);
            case 30:
                return new Status((Integer) f[1]);
            case 31:
                return new ParcelableResult((Integer) f[1]);
            case 32:
                return new ResultData((Integer) f[1]);
            case 33:
                return new ConnectionInfo((Integer) f[1]);
            default: // 34
                return new GoogleSignInAccount((String) f[1]);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // This gives an Object[], where the library's creators give an array of the type they
        // build.
        return new Object[size];
    }
}
