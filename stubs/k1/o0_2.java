// Stand-in for RecyclerView's layout manager base: x0 brings an item into view.
package k1;

import androidx.recyclerview.widget.RecyclerView;

public abstract class o0_2 {
    public void x0(RecyclerView recyclerView, int position) {
        recyclerView.scrollToPosition(position);
    }
}
