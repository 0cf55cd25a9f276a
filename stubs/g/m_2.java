// Stand-in for the app-compat activity base: back dispatcher and activity-result launchers, on android.app.Activity.
package g;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

public class m_2 extends Activity {
    private final BackDispatcher backDispatcher = new BackDispatcher(this);
    private final HashMap<Integer, d.c_2> resultCallbacks = new HashMap<>();
    // Result request codes run 0x100..0x3fff (then wrap); j6.f_2 uses 0x4000 and up for permissions.
    private static final int FIRST_CODE = 0x100, LAST_CODE = 0x3fff;
    private int nextRequestCode = FIRST_CODE;

    /** The back dispatcher: a(callback) adds one, c() presses back. */
    public BackDispatcher v() {
        return backDispatcher;
    }

    /** Registers a result callback and returns the launcher that starts activities for it. */
    public d.g_2 j(d.c_2 callback, b6.u_2 contract) {
        int requestCode = nextRequestCode;
        nextRequestCode = requestCode == LAST_CODE ? FIRST_CODE : requestCode + 1;
        resultCallbacks.put(requestCode, callback);
        return new d.g_2(this, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        d.c_2 callback = resultCallbacks.get(requestCode);
        if (callback != null) {
            callback.a(new d.b_2(resultCode, data));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        backDispatcher.c();
    }

    public static final class BackDispatcher {
        private final Activity activity;
        private final ArrayList<d.a_2> callbacks = new ArrayList<>();

        BackDispatcher(Activity activity) {
            this.activity = activity;
        }

        public void a(d.a_2 callback) {
            callbacks.add(callback);
        }

        /** Runs the newest enabled callback; with none, finishes the activity. */
        public void c() {
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                d.a_2 callback = callbacks.get(i);
                if (callback.a) {
                    callback.a();
                    return;
                }
            }
            activity.finish();
        }
    }
}
