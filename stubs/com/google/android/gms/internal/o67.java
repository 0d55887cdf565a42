// Stand-in for Play services' parcel code of hm$a: version, then account.
package com.google.android.gms.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

public class o67 implements Parcelable.Creator<hm$a> {
    @Override
    @SuppressWarnings("deprecation")
    public hm$a createFromParcel(Parcel in) {
        // Arguments are read left to right, in the order m93 wrote them.
        return new hm$a(in.readInt(), (Account) in.readParcelable(Account.class.getClassLoader()));
    }

    @Override
    public hm$a[] newArray(int size) { return new hm$a[size]; }

    public static void m93(hm$a value, Parcel out, int flags) {
        out.writeInt(value.version);
        out.writeParcelable(value.account, flags);
    }
}
