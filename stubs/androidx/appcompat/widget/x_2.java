// Stand-in for an app-compat text widget: the framework's TextView.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.TextView;

public class x_2 extends TextView {
    public x_2(Context context) {
        super(context);
    }
}
