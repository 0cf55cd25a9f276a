// Stand-in for RecyclerView's adapter: a() count, e() makes a holder, d() binds it, c() data changed.
package k1;

import androidx.recyclerview.widget.RecyclerView;

public abstract class f0_2 {
    /** The view showing this adapter, set by RecyclerView.setAdapter. */
    public RecyclerView recyclerView;

    public abstract int a();

    public abstract e1_2 e(RecyclerView parent);

    public abstract void d(e1_2 holder, int position);

    /** Data changed: the rows are made and bound again. */
    public final void c() {
        if (recyclerView != null) {
            recyclerView.rebuildRows();
        }
    }
}
