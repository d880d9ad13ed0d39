/*
 * Logs a message at debug level under the WebView tag.
 */
package androidx.activity;

import android.util.Log;

public final class u {

    public static void p(String message) {
        Log.d("WebView", message);
    }
}
