// Stand-in for the sign-in library's connection info: a code.
package service;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.CreatorFactory;

import safeparcel.AbstractSafeParcelable;

import util.ParcelWriter;

public final class ConnectionInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionInfo> CREATOR = new CreatorFactory(33);
    public final int code;

    public ConnectionInfo(int code) {
        this.code = code;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Magic written plain; the library's header also sets its high 16 bits.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, code);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
