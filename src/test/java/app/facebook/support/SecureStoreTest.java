/*
 * Checks SecureStore.open, which returns one id and keeps copies of it in the three file stores
 * built with SEED and in a database named NAME. The tests rewrite or delete copies between reopens
 * to see which copy wins, when the fallback is used, and what comes back when there is neither.
 * reopen clears statics and puts the activity back, so each open works only from what was stored.
 */
package app.facebook.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** One id kept across four stores, and the MD5 digest the stores rest on. */
public class SecureStoreTest extends GameTestBase {
    static final String NAME = "teststore";
    /**
     * "." plus the 32-character lowercase-hex MD5 of NAME, so 33 characters; the first test
     * confirms that backends built with it read the copies open wrote.
     */
    static final String SEED = "." + Md5Util.md5(NAME);

    private String reopen(String fallback) throws Exception {
        resetStatics();
        GameActivity.instance = activity;
        return SecureStore.open(NAME, fallback);
    }

    private List<StorageBackend> fileStores() {
        return Arrays.asList(new PreferenceStorage(SEED), new ExternalStorage(SEED), new CacheStorage(SEED));
    }

    @Test
    public void keepsOneEncryptedIdAndReadsItBackOnTheNextOpen() throws Exception {
        start();
        assertEquals("A", reopen("A"));
        for (StorageBackend store : fileStores()) {
            // Each file store holds a non-empty copy that differs from the plain id, so the id is
            // never written in the clear.
            assertTrue(store.read().length() > 0);
            assertNotEquals("A", store.read());
        }
        // B is not used because stored copies of A still exist.
        assertEquals("A", reopen("B"));
    }

    @Test
    public void prefersAgreeingCopiesIgnoresEditsAndFallsBack() throws Exception {
        start();
        reopen("A");
        String copyOfA = new PreferenceStorage(SEED).read();
        // With every copy edited but the SQLite one, the id still comes back.
        for (StorageBackend store : fileStores()) store.write(copyOfA.substring(1) + "x");
        assertEquals("A", reopen("B"));
        // No readable copy: the fallback is used and stored everywhere.
        activity.deleteDatabase(NAME);
        for (StorageBackend store : fileStores()) store.write("edited");
        assertEquals("B", reopen("B"));
        // The first store disagrees with the three others: the agreeing copies win.
        new PreferenceStorage(SEED).write(copyOfA);
        assertEquals("B", reopen("C"));
        // No copy and no fallback: a random number.
        activity.deleteDatabase(NAME);
        for (StorageBackend store : fileStores()) store.write("");
        assertTrue(reopen("").matches("-?\\d{9,10}"));
    }

    @Test
    public void md5IsLowerCaseHexWithLeadingZeros() {
        // The expected digest contains the byte 0x01 written as "01", so hex output without zero
        // padding would fail this check.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
    }
}
