// Stand-in for the sign-in library's account: the account's e-mail.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.CreatorFactory;

import safeparcel.AbstractSafeParcelable;

import util.ParcelWriter;

/**
 * This stub lacks the value-based equals and hashCode that the real account has.
 */
public final class GoogleSignInAccount extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new CreatorFactory(34);
    public final String email;

    public GoogleSignInAccount(String email) {
        this.email = email;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the e-mail is written; the real account also writes its id, tokens and names.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, email);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
