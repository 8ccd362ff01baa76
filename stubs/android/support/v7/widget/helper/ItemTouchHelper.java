/*
 * Stand-in for the support library's ItemTouchHelper (no registry serves it): it swipes a
 * list's rows sideways, where the callback's swipe flags allow it. While a row moves the callback
 * draws it at the finger's offset; let go past half the row's width it is dismissed, else it goes
 * back; either way the callback then clears it. Drag is not carried out.
 */
package android.support.v7.widget.helper;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.a.g;
import android.support.v7.widget.dg;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class ItemTouchHelper implements View.OnTouchListener, ViewGroup.OnHierarchyChangeListener {
    private static final int ACTION_STATE_SWIPE = 1;
    private static final int LEFT = 4, RIGHT = 8, START = 16, END = 32;

    private final g callback;
    private RecyclerView recyclerView;
    private float downX;
    private dg swiped;

    public ItemTouchHelper(g callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setOnHierarchyChangeListener(this);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildAt(i).setOnTouchListener(this);
        }
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        child.setOnTouchListener(this);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }

    @Override
    public boolean onTouch(View row, MotionEvent event) {
        float dX = event.getRawX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (swiped == null) {
                    dg holder = recyclerView.getChildViewHolder(row);
                    int swipeFlags = callback.a(recyclerView, holder) >> 8;
                    int direction = dX < 0 ? LEFT | START : RIGHT | END;
                    if (!callback.b() || (swipeFlags & direction) == 0
                            || Math.abs(dX) < ViewConfiguration.get(row.getContext()).getScaledTouchSlop()) {
                        return false;
                    }
                    swiped = holder;
                    row.setPressed(false);
                    row.cancelLongPress();
                    callback.b(holder, ACTION_STATE_SWIPE);
                }
                callback.a(new Canvas(), recyclerView, swiped, dX, 0, ACTION_STATE_SWIPE, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dg holder = swiped;
                if (holder == null) {
                    return false;
                }
                swiped = null;
                // Only distance decides here, at a fixed half of the row's width. The library
                // instead asks the callback for its swipe threshold and also dismisses a row on a
                // fast enough fling.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dX) > row.getWidth() / 2f) {
                    callback.a(holder, dX < 0 ? START : END);
                } else {
                    // The row snaps straight back with no animation here, unlike the library,
                    // which animates its return.
                    callback.a(new Canvas(), recyclerView, holder, 0, 0, ACTION_STATE_SWIPE, false);
                }
                callback.c(recyclerView, holder);
                return true;
            default:
                return false;
        }
    }
}
