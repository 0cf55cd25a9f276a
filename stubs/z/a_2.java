// Stand-in for a compat permission-rationale check: hands on to Activity.shouldShowRequestPermissionRationale (API 23+).
package z;

import android.app.Activity;
import android.os.Build;

public final class a_2 {
    public static boolean c(Activity activity, String permission) {
        return Build.VERSION.SDK_INT >= 23 && activity.shouldShowRequestPermissionRationale(permission);
    }
}
