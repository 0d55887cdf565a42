/*
 * Parcelable result pairing a Status with a list of hs entries and a version number; serialization
 * is delegated to d60, the same class that serves as CREATOR for rebuilding instances.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

public class hm$b implements SafeParcelable
{
    public static final d60 CREATOR = new d60();
    /**
     * Status and results are public and non-final, so after the no-arg constructor they stay null
     * until callers assign them.
     */
    public Status status;
    public List<hs> results;
    final int version;
    
    public hm$b()
    {
        // Only the version is set here; every other field keeps its null default.
        version = 1;
    }
    
    hm$b(int version,
                     Status status,
                     List<hs> results)
    {
        this.version = version;
        this.status = status;
        this.results = results;
    }
    
    public int describeContents()
    {
        return 0;
    }
    
    public void writeToParcel(Parcel parcel, int flags)
    {
        d60.B60(this, parcel, flags);
    }
}
