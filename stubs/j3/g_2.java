// Stand-in for the ad SDK's ad size: a(ctx, widthDp) gives a size, which the banner stand-in ignores.
package j3;

import android.content.Context;

public class g_2 {
    public static g_2 a(Context context, int widthDp) {
        return new g_2();
    }
}
