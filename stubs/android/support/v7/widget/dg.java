/*
 * Stand-in for the support library's RecyclerView row holder (no registry serves it): field a is
 * the row's view, e() its adapter position, g() its view type.
 */
package android.support.v7.widget;

import android.view.View;

public abstract class dg {
    public final View a;
    int position = -1;

    public dg(View itemView) {
        a = itemView;
    }

    public final int e() {
        return position;
    }

    /** Every row of the stand-in list has view type 0. */
    public final int g() {
        return 0;
    }
}
