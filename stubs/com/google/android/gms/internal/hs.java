// Stand-in for the Play services result item carried in hm$b.results: a version and a name.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public class hs implements SafeParcelable {
    public static final Parcelable.Creator<hs> CREATOR = new Parcelable.Creator<hs>() {
        @Override
        public hs createFromParcel(Parcel in) { return new hs(in.readInt(), in.readString()); }

        @Override
        public hs[] newArray(int size) { return new hs[size]; }
    };

    public final int version;
    public final String name;

    public hs(int version, String name) {
        this.version = version;
        this.name = name;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(version);
        out.writeString(name);
    }
}
