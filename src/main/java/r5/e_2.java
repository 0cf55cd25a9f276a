package r5;

import android.app.Activity;

/**
 * Built and dropped by the creations screen with nothing reading it: it does nothing.
 */
public final class e_2 {
    public e_2(Activity activity) {
    }
}
