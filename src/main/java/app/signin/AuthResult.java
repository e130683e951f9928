/*
 * Parcelable value holding a result code, a ParcelableResult and a ResultData. It is written as
 * numbered fields and recreated through a CreatorFactory instance.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.CreatorFactory;

import util.ParcelWriter;

import common.ParcelableResult;

import service.ResultData;

import safeparcel.AbstractSafeParcelable;

public final class AuthResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AuthResult> CREATOR = new CreatorFactory(29);
    public final int code;
    public final ParcelableResult connectionResult;
    public final ResultData resultData;

    public AuthResult(final int code, final ParcelableResult connectionResult, final ResultData resultData) {
        this.code = code;
        this.connectionResult = connectionResult;
        this.resultData = resultData;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // finishObjectHeader takes the value that beginObjectHeader returned, so every field write
        // must sit between the two calls; the fields go out with ids 1 to 3 in declaration order.
        final int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.code);
        ParcelWriter.writeParcelable(parcel, 2, this.connectionResult, flags);
        ParcelWriter.writeParcelable(parcel, 3, this.resultData, flags);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
