/*
 * Keeps one persistent identifier per process. open derives a DES key from the MD5 of name and
 * reads the encrypted value from four StorageBackends. It picks a value two backends agree on,
 * else the first readable one, else a given or random id, and writes that value back to every
 * backend. Each stored value is Base64 of DES over the value's MD5 hex followed by the value, so
 * decrypt can reject altered data. Later calls return the cached value without touching storage.
 */
package app.facebook.support;

import android.util.Base64;

import java.util.ArrayList;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class SecureStore {

    /**
     * Cached result; open runs its setup only while this is empty.
     */
    private static String resolvedKey = "";

    private static SecretKey key;

    private static ArrayList<StorageBackend> stores = new ArrayList<>();
    /**
     * Set by the first open; DatabaseHelper takes its database, table and column names from it.
     */
    static String storeName;

    public static String open(String name, String fallbackId) {
        if (resolvedKey.length() == 0) {
            // Assigned before any backend is built, because DatabaseHelper reads this field for
            // all its names.
            SecureStore.storeName = name;
            // The same seed keys the cipher and goes to three backends; DESKeySpec uses only its
            // first 8 bytes, the "." and the first 7 hex characters of the hash.
            String keySeed = "." + Md5Util.md5(name);

            try {
                DESKeySpec keySpec = new DESKeySpec(keySeed.getBytes());
                SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
                key = factory.generateSecret(keySpec);
            } catch (Exception e) {
                e.printStackTrace();
            }

            stores.add(new PreferenceStorage(keySeed));
            stores.add(new ExternalStorage(keySeed));
            stores.add(new CacheStorage(keySeed));
            stores.add(new SqlKeyValueStore());

            ArrayList<String> candidates = new ArrayList<>();

            // Backends are read in the order added, and values that are empty or fail the hash
            // check are dropped, so candidates keep that order.
            for (int i = 0; i < SecureStore.stores.size(); ++i) {
                String stored = SecureStore.stores.get(i).read();
                String decrypted = decrypt(stored);
                if (decrypted.length() > 0) {
                    candidates.add(decrypted);
                }
            }

            // Prefer a value that two stores agree on, else the first readable one
            resolve:
            {
                if (candidates.size() == 0) {
                    resolvedKey = "";
                } else {
                    int found = 0;

                    if (candidates.size() > 0) {
                        // The first pair of equal entries wins, so [A, B, B] resolves to B and [A,
                        // B] to A.
                        for (int i = 0; i < candidates.size() - 1; ++i) {
                            for (int j = i + 1; j < candidates.size(); ++j) {
                                if (candidates.get(i).equals(candidates.get(j))) {
                                    resolvedKey = candidates.get(i);
                                    found = 1;
                                    break;
                                }
                            }

                            if (found != 0) {
                                break;
                            }
                        }
                    }

                    if (found == 0) {
                        resolvedKey = candidates.get(0);
                    }

                    // Candidates are never empty strings, so a resolved value always skips the
                    // fallback.
                    if (resolvedKey.length() != 0) {
                        break resolve;
                    }
                }

                // Reached only with no readable value: fallbackId is used if non-empty, else a
                // random int padded to nine characters; nextInt may be negative, so -1234 gives
                // "-00001234".
                resolvedKey = fallbackId.length() > 0 ? fallbackId : String.format("%09d", new Random().nextInt());
            }

            // Writing to every backend restores copies that were missing, altered or different.
            persist();
        }

        return resolvedKey;
    }

    private static void persist() {
        String encrypted = encrypt(resolvedKey);

        for (int i = 0; i < SecureStore.stores.size(); ++i) {
            SecureStore.stores.get(i).write(encrypted);
        }

    }

    private static String encrypt(String value) {
        try {
            // The 32-character MD5 hex prefix is what decrypt checks the value against.
            byte[] bytes = (Md5Util.md5(value) + value).getBytes();
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            value = new String(Base64.encode(cipher.doFinal(bytes), Base64.DEFAULT));
        } catch (Exception e) {
        }

        return value;
    }

    private static String decrypt(String value) {
        String result = "";

        try {
            byte[] bytes = Base64.decode(value, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            value = new String(cipher.doFinal(bytes));
            // The first 32 characters are the stored hash and the rest is the value; input shorter
            // than 32 characters or one that fails to decode or decrypt ends in the catch and
            // gives an empty result.
            result = value.substring(32);
            String storedHash = value.substring(0, 32);
            String hash = Md5Util.md5(result);
            if (!storedHash.equals(hash)) {
                throw new Exception("Data edited");
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }

        return result;
    }

}
