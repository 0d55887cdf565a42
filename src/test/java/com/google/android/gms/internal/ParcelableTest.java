/*
 * Round-trips hm$a and hm$b through a Parcel and reads each back with its CREATOR. written writes
 * the value and rewinds the parcel, so createFromParcel reads from the start. The test checks that
 * the version, Account, Status and the nested hs list, order included, survive.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** hm$a and hm$b come back through a Parcel and their CREATOR. */
@RunWith(RobolectricTestRunner.class)
public class ParcelableTest {
    private static Parcel written(android.os.Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Without the rewind, reading would start after the written data and find nothing.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void accountAndResultsComeBackThroughAParcel() {
        hm$a a = hm$a.CREATOR.createFromParcel(written(new hm$a(3, new Account("player", "com.example"))));
        assertEquals(3, a.version);
        assertEquals(new Account("player", "com.example"), a.account);

        hm$b b = hm$b.CREATOR.createFromParcel(written(
                new hm$b(2, new Status(7), Arrays.asList(new hs(1, "first"), new hs(1, "second")))));
        assertEquals(2, b.version);
        assertEquals(new Status(7), b.status);
        assertEquals(2, b.results.size());
        assertEquals("second", b.results.get(1).name);
    }
}
