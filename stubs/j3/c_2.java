// Stand-in for the ad SDK's native ad loader builder: b is the loader delegate, a() builds the loader.
package j3;

import android.content.Context;

public class c_2 {
    public final p3.d0_2 b = new p3.d0_2();

    public c_2(Context context, String adUnitId) {
    }

    public d_2 a() {
        return new d_2(b);
    }
}
