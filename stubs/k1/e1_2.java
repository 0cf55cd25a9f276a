// Stand-in for RecyclerView's view holder: a is the item view.
package k1;

import android.view.View;

public class e1_2 {
    public final View a;

    public e1_2(View itemView) {
        this.a = itemView;
    }
}
