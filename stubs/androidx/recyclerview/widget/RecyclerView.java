// Stand-in for androidx RecyclerView: a horizontal scrolling row holding one made-and-bound view per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class RecyclerView extends HorizontalScrollView {
    /** Suppressed: callers skip scrolling while set. */
    public boolean mLayoutSuppressed;
    public LayoutManager mLayout;
    private Adapter adapter;
    private final LinearLayout row;
    private int pendingPosition = -1;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        mLayout = layoutManager;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        rebuildRows();
    }

    /** Drops every row and makes and binds one per adapter item again. */
    private void rebuildRows() {
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            row.addView(holder.itemView);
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

    /** Makes and binds the rows: getItemCount() items, notifyDataSetChanged() makes them again. */
    public abstract static class Adapter {
        /** The view showing this adapter, set by setAdapter. */
        private RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.rebuildRows();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Brings an item into view. */
    public abstract static class LayoutManager {
        public void smoothScrollToPosition(RecyclerView recyclerView, int position) {
            recyclerView.scrollToPosition(position);
        }
    }
}
