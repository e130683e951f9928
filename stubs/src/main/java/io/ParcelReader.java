// Stand-in for the sign-in library's binder argument reader: an int 0/1 (null or present), then the object.
package io;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelReader {
    public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
