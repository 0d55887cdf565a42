// Stand-in for Play services' parcel code of hm$b: version, status, then the results list.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public class d60 implements Parcelable.Creator<hm$b> {
    @Override
    @SuppressWarnings("deprecation")
    public hm$b createFromParcel(Parcel in) {
        // Arguments are read left to right, in the order B60 wrote them.
        return new hm$b(in.readInt(), (Status) in.readParcelable(Status.class.getClassLoader()),
                in.createTypedArrayList(hs.CREATOR));
    }

    @Override
    public hm$b[] newArray(int size) { return new hm$b[size]; }

    public static void B60(hm$b value, Parcel out, int flags) {
        out.writeInt(value.version);
        out.writeParcelable(value.status, flags);
        out.writeTypedList(value.results);
    }
}
