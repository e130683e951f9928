/*
 * Parcelable pair of a result code and a ConnectionInfo, serialized as fields 1 and 2 and rebuilt
 * through a CreatorFactory instance.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.CreatorFactory;

import util.ParcelWriter;

import service.ConnectionInfo;

import safeparcel.AbstractSafeParcelable;

public final class ResolveResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResolveResponse> CREATOR = new CreatorFactory(28);
    public final int code;
    public final ConnectionInfo connectionInfo;

    public ResolveResponse(final int code, final ConnectionInfo connectionInfo) {
        this.code = code;
        this.connectionInfo = connectionInfo;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.code);
        // connectionInfo is written with the caller's flags, so the nested object is written under
        // the same parcel flags as its container.
        ParcelWriter.writeParcelable(parcel, 2, this.connectionInfo, flags);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
