// Stand-in for the game's native side (libbazoka is not here): each value handed to it is logged under the tag NativeHelper.
package core.global.util;

import android.util.Log;

public class NativeHelper {
    public static void putData(int code, String data) {
        Log.i("NativeHelper", code + " " + data);
    }

    public static void putData(int code) {
        Log.i("NativeHelper", String.valueOf(code));
    }
}
