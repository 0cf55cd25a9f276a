// Stand-in for androidx RecyclerView: a horizontal scrolling row holding one made-and-bound view per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import k1.e1_2;
import k1.f0_2;
import k1.o0_2;

public class RecyclerView extends HorizontalScrollView {
    /** Frozen: callers skip scrolling while set. */
    public boolean N;
    /** The layout manager. */
    public o0_2 z;
    private f0_2 adapter;
    private final LinearLayout row;
    private int pendingPosition = -1;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(o0_2 layoutManager) {
        z = layoutManager;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setAdapter(f0_2 adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        rebuildRows();
    }

    /** Drops every row and makes and binds one per adapter item again. */
    public void rebuildRows() {
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.a();
        for (int i = 0; i < count; i++) {
            e1_2 holder = adapter.e(this);
            adapter.d(holder, i);
            row.addView(holder.a);
        }
    }

    /** Scrolls so the item's left edge is at the left; waits for the next layout when one is due. */
    public void scrollToPosition(int position) {
        if (isLaidOut() && !isLayoutRequested()) {
            scrollToItem(position);
        } else {
            pendingPosition = position;
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingPosition >= 0) {
            int position = pendingPosition;
            pendingPosition = -1;
            scrollToItem(position);
        }
    }

    private void scrollToItem(int position) {
        if (position >= 0 && position < row.getChildCount()) {
            scrollTo(row.getChildAt(position).getLeft(), 0);
        }
    }
}
