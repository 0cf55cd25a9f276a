// Stand-in for the activity-result launcher: starts the activity for result under its request code.
package d;

import android.app.Activity;
import android.content.Intent;

public final class g_2 {
    private final Activity activity;
    private final int requestCode;

    public g_2(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void a(Intent intent) {
        activity.startActivityForResult(intent, requestCode);
    }
}
