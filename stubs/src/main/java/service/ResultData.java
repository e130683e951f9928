// Stand-in for the sign-in library's account-resolution result: a result code.
package service;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.CreatorFactory;

import safeparcel.AbstractSafeParcelable;

import util.ParcelWriter;

public final class ResultData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResultData> CREATOR = new CreatorFactory(32);
    public final int code;

    public ResultData(int code) {
        this.code = code;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, code);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
