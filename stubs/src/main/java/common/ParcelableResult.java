// Stand-in for the sign-in library's connection result: a result code.
package common;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.CreatorFactory;

import safeparcel.AbstractSafeParcelable;

import util.ParcelWriter;

public final class ParcelableResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableResult> CREATOR = new CreatorFactory(31);
    public final int code;

    public ParcelableResult(int code) {
        this.code = code;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the code is written; the real connection result also writes its resolution and
        // message.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, code);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
