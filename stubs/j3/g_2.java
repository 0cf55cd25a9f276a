// Stand-in for the ad SDK's ad size: a(ctx, widthDp) gives an adaptive banner size of that width.
package j3;

import android.content.Context;

public class g_2 {
    private final int widthDp;

    private g_2(int widthDp) {
        this.widthDp = widthDp;
    }

    public static g_2 a(Context context, int widthDp) {
        return new g_2(widthDp);
    }
}
