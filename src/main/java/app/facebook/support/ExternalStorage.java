/*
 * A StorageBackend over one file per seed: read returns the file's whole contents and write
 * replaces them.
 */
package app.facebook.support;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Keeps one string in a file named by the seed, under external storage.
 */
class ExternalStorage implements StorageBackend {
    final File file;

    ExternalStorage(String seed) {
        this(Environment.getExternalStorageDirectory(), seed);
    }

    ExternalStorage(File directory, String seed) {
        this.file = new File(directory, seed);
    }

    @Override
    public final String read() {
        // An absent or unreadable file gives "".
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file's length at open time; the loop stops early at end
            // of stream, and only the bytes actually read form the string.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(data, 0, read);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final void write(String data) {
        // Opening the stream truncates the file, so each write replaces the old value; failures
        // are only printed.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
