// Stand-in for Play services' Status: a parcelable status code.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) { return new Status(in.readInt()); }

        @Override
        public Status[] newArray(int size) { return new Status[size]; }
    };

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) { out.writeInt(statusCode); }

    @Override
    public boolean equals(Object other) {
        // Only the status code is parceled and compared here; Play services' Status also carries a
        // message and a resolution intent.
        return other instanceof Status && ((Status) other).statusCode == statusCode;
    }

    @Override
    public int hashCode() { return statusCode; }
}
