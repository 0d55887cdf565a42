/*
 * Reuses ExternalStorage in the cache dir of GameActivity.instance, which must be set before
 * construction.
 */
package app.facebook.support;

/**
 * Keeps one string in a file named by the seed, under the app's cache dir.
 */
final class CacheStorage extends ExternalStorage {
    CacheStorage(String seed) {
        super(GameActivity.instance.getCacheDir(), seed);
    }
}
