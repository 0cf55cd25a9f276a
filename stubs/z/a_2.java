// Stand-in for a compat permission-rationale check: hands on to Activity.shouldShowRequestPermissionRationale.
package z;

import android.app.Activity;

public final class a_2 {
    public static boolean c(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
