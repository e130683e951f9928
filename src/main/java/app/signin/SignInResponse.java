/*
 * Parcelable carrying a response code, a request code and an Intent, written as fields 1, 2 and 3
 * and recreated through a CreatorFactory instance.
 */
package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.CreatorFactory;

import util.ParcelWriter;

import safeparcel.AbstractSafeParcelable;

public final class SignInResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInResponse> CREATOR = new CreatorFactory(26);
    public final Intent data;
    public final int requestCode;
    public final int responseCode;

    public SignInResponse(final int responseCode, final int requestCode, final Intent data) {
        this.responseCode = responseCode;
        this.requestCode = requestCode;
        this.data = data;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.responseCode);
        ParcelWriter.writeInt(parcel, 2, this.requestCode);
        // The Intent is written as a nested Parcelable with the caller's flags, after the two int
        // codes.
        ParcelWriter.writeParcelable(parcel, 3, this.data, flags);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
