// Stand-in for the ad SDK's native ad loader: nothing ever fills, so each load reports a failure to the ad listener.
package j3;

import android.os.Handler;
import android.os.Looper;

public class d_2 {
    private final p3.d0_2 delegate;

    public d_2(p3.d0_2 delegate) {
        this.delegate = delegate;
    }

    public void a(f_2 request) {
        final p3.s2_2 listener = delegate.adListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a.b(w1.b_2.noFill());
            }
        });
    }
}
