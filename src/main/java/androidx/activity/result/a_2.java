package androidx.activity.result;

import android.content.Intent;

/**
 * An activity's result: the intent it returned and its result code.
 */
public final class a_2 {

    public final Intent intent;
    public final int resultCode;

    /**
     * Both values are stored as given; neither is checked for null.
     */
    public a_2(Intent intent, int resultCode) {
        this.intent = intent;
        this.resultCode = resultCode;
    }
}
