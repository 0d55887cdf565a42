/*
 * One place the encrypted identifier is kept; SecureStore reads each backend once and writes the
 * same value to all of them.
 */
package app.facebook.support;

interface StorageBackend {
    String read();

    void write(String data);
}
