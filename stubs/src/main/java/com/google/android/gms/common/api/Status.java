// Stand-in for the sign-in library's Status: a status code.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.CreatorFactory;

import safeparcel.AbstractSafeParcelable;

import util.ParcelWriter;

public final class Status extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Status> CREATOR = new CreatorFactory(30);
    public final int code;

    public Status(int code) {
        this.code = code;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the code is written; the real Status also writes its message and resolution.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, code);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
