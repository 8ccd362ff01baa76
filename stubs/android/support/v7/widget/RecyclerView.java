/*
 * Stand-in for the support library's RecyclerView (no registry serves it): a vertical
 * LinearLayout that shows one row per adapter item, made and bound by the adapter (ch), and
 * builds its rows again whenever the adapter reports a change. It does not scroll or recycle.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    private final List<dg> holders = new ArrayList<>();
    private ch adapter;
    private LinearLayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Only a hint to the real list; every row here is laid out anyway. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setAdapter(ch adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        showRows();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** The holder of a row that this list shows. */
    public dg getChildViewHolder(View row) {
        return holders.get(indexOfChild(row));
    }

    void showRows() {
        removeAllViews();
        holders.clear();
        for (int position = 0; position < adapter.a(); position++) {
            // View type is always 0; the real list asks the adapter's getItemViewType.
            dg holder = adapter.a(this, 0);
            holder.position = position;
            adapter.a(holder, position);
            holders.add(holder);
            addView(holder.a);
        }
    }
}
