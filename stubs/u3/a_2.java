// Stand-in for the ad SDK's interstitial ad: nothing ever fills, so each load reports a failure on the main thread.
package u3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    private l7.s_2 fullScreenCallback;

    public static void a(Context context, String adUnitId, j3.f_2 request, final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(w1.b_2.noFill());
            }
        });
    }

    public void b(l7.s_2 callback) {
        fullScreenCallback = callback;
    }

    /** Show: there is nothing to show, so the full-screen callback hears a failure. */
    public void c(Activity activity) {
        if (fullScreenCallback != null) {
            fullScreenCallback.C(w1.b_2.noFill());
        }
    }
}
