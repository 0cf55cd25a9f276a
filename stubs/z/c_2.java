// Stand-in for a compat permission-rationale check: hands on to Activity.shouldShowRequestPermissionRationale.
package z;

import android.app.Activity;

public final class c_2 {
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
