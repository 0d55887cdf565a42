/*
 * Parcelable holder for an optional Account plus a version number; writing to a Parcel is
 * delegated to the CREATOR's class, which Android uses to rebuild instances.
 */
package com.google.android.gms.internal;

import android.accounts.Account;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public class hm$a
        implements SafeParcelable
{
    public static final o67 CREATOR = new o67();
    public final Account account;
    final int version;

    public hm$a()
    {
        // Chains through the private byte constructor, giving version 1 and a null account.
        this((byte)0);
    }

    private hm$a(byte byte0)
    {
        this(1, null);
    }

    hm$a(int version, Account account)
    {
        this.version = version;
        this.account = account;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        o67.m93(this, parcel, flags);
    }

}
