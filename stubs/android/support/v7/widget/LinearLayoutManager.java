/*
 * Stand-in for the support library's list layout manager (no registry serves it): it names the
 * vertical list that RecyclerView lays out itself.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
