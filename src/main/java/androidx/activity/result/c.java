package androidx.activity.result;

import android.content.Intent;

/**
 * Turns an activity's result code and intent into the contract's output.
 */
public abstract class c {

    /**
     * Implementations must accept a null intent, since callers may pass one.
     */
    public abstract Object o(Intent intent, int resultCode);
}
