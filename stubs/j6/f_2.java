// Stand-in for the runtime-permission helper: asks via Activity.requestPermissions, answers the waiting callback.
package j6;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.HashMap;

public final class f_2 {
    // Permission request codes; AppCompatActivity's result launchers use 0x100 and up.
    private static final int FIRST_CODE = 0x4000;
    private static final HashMap<Integer, a_2> waiting = new HashMap<>();
    private static int nextCode = FIRST_CODE;

    /** Answers cb.a(TRUE) at once when all are granted else asks and waits for a(...). */
    public static void b(Activity activity, String[] permissions, a_2 callback) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            callback.a(Boolean.TRUE);
            return;
        }
        int code;
        synchronized (waiting) {
            code = nextCode;
            nextCode = nextCode == 0x7fff ? FIRST_CODE : nextCode + 1;
            waiting.put(code, callback);
        }
        activity.requestPermissions(permissions, code);
    }

    /** Called from onRequestPermissionsResult: hands the answer to the callback waiting on that code. */
    public static void a(int requestCode, String[] permissions, int[] grantResults) {
        a_2 callback;
        synchronized (waiting) {
            callback = waiting.remove(requestCode);
        }
        if (callback == null) {
            return;
        }
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        callback.a(Boolean.valueOf(allGranted));
    }
}
