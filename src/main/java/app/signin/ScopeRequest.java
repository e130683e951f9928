/*
 * Parcelable holding an account name and a list of scopes. On write, the list goes out as field 1
 * and the name as field 2, the reverse of the constructor's argument order.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.CreatorFactory;

import java.util.ArrayList;
import java.util.List;

import util.ParcelWriter;

import safeparcel.AbstractSafeParcelable;

public final class ScopeRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ScopeRequest> CREATOR = new CreatorFactory(27);
    public final String accountName;
    public final List scopes;

    public ScopeRequest(final String accountName, final ArrayList scopes) {
        // The caller's list is stored as given, so any later change the caller makes to it shows
        // up when the object is written.
        this.scopes = scopes;
        this.accountName = accountName;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeTypedList(parcel, 1, this.scopes);
        ParcelWriter.writeString(parcel, 2, this.accountName);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
