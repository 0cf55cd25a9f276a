// Stand-in for a compat permission-rationale check: hands on to Activity.shouldShowRequestPermissionRationale.
package z;

import android.app.Activity;

public final class b_2 {
    public static boolean b(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
