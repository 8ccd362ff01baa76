/*
 * Stand-in for the support library's RecyclerView adapter (no registry serves it): a() counts
 * the items, a(ViewGroup, int) makes a row holder, a(dg, int) binds one; each change it reports
 * makes its list show its rows again.
 */
package android.support.v7.widget;

import android.view.ViewGroup;

public abstract class ch {
    RecyclerView recyclerView;

    public abstract int a();

    public abstract dg a(ViewGroup parent, int viewType);

    public abstract void a(dg holder, int position);

    /** Item moved. */
    public final void a(int fromPosition, int toPosition) {
        changed();
    }

    /** Item inserted. */
    public final void c(int position) {
        changed();
    }

    /** Item removed. */
    public final void d(int position) {
        changed();
    }

    /**
     * All rows are rebuilt; the real list updates one item.
     */
    private void changed() {
        if (recyclerView != null) {
            recyclerView.showRows();
        }
    }
}
