// Stand-in for the ad SDK's banner view: a plain empty FrameLayout; a load never fills, so it stays empty.
package j3;

import android.content.Context;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    public i_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g_2 adSize) {
    }

    /** Load: no network and no fill, so nothing is added. */
    public void a(f_2 request) {
    }
}
