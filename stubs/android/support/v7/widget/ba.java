/*
 * Stand-in for the support library's grid layout manager (no registry serves it): only its kind
 * is read, to choose drag over swipe.
 */
package android.support.v7.widget;

import android.content.Context;

public class ba extends LinearLayoutManager {

    public ba(Context context) {
        super(context);
    }
}
