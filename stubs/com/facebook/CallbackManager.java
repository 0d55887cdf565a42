// Stand-in for the Facebook SDK's CallbackManager (the SDK is not served here; a sign-in service is not rebuilt).
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new ActivityResultRouter();
        }
    }
}
