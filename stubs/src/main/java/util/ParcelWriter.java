// Stand-in for the sign-in library's safe-parcel writer: a header (magic, body size), then per field its id and value.
package util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelWriter {
    public static int beginObjectHeader(Parcel parcel, int magic) {
        parcel.writeInt(magic);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /**
     * The library packs id and size into one header int; here a bare id precedes a type-tagged
     * writeValue.
     */
    public static void writeInt(Parcel parcel, int id, int value) {
        parcel.writeInt(id);
        parcel.writeValue(value);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        parcel.writeInt(id);
        parcel.writeValue(value);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        parcel.writeInt(id);
        parcel.writeValue(value);
    }

    public static void writeTypedList(Parcel parcel, int id, List list) {
        parcel.writeInt(id);
        parcel.writeValue(list);
    }
}
