package com.app.cocktail.cocktailsport_windrawwin.common;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ba;
import android.support.v7.widget.dg;

/**
 * Forwards moves and dismissals to the adapter and notifies holders that implement
 * ItemTouchHelperViewHolder.
 */
public class ItemTouchHelperCallback extends android.support.v7.widget.a.g {

    private final ItemTouchHelperAdapter adapter;

    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public int a(RecyclerView recyclerView, dg viewHolder) {
        if (recyclerView.getLayoutManager() instanceof ba) {
            // Set movement flags based on the layout manager
            final int dragFlags = 15; // up, down, left, right
            final int swipeFlags = 0;
            return b(dragFlags, swipeFlags);
        } else {
            final int dragFlags = 0;
            final int swipeFlags = 48; // start, end
            return b(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean b(RecyclerView recyclerView, dg source, dg target) {
        // A move between holders whose g() values differ is refused, and the adapter is not told.
        if (source.g() != target.g()) {
            return false;
        }
        // Notify the adapter of the move
        adapter.onItemMove(source.e(), target.e());
        return true;
    }

    /**
     * The int argument is ignored. Only the holder's e() value is passed on.
     */
    @Override
    public void a(dg viewHolder, int i) {
        // Notify the adapter of the dismissal
        adapter.onItemDismiss(viewHolder.e());
    }

    @Override
    public void b(dg viewHolder, int actionState) {
        // any state other than idle
        if (actionState != 0) {
            // A state of 0 skips this. Holders are notified before the superclass call.
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                // Let the view holder know that this item is being moved or dragged
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.b(viewHolder, actionState);
    }

    @Override
    public void c(RecyclerView recyclerView, dg viewHolder) {
        super.c(recyclerView, viewHolder);

        // Undoes the fade applied while swiping, so the view is fully opaque again.
        viewHolder.a.setAlpha(1.0F);

        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            // Tell the view holder it's time to restore the idle state
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

    @Override
    public void a(Canvas c, RecyclerView recyclerView, dg viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        // swipe state
        if(actionState == 1){

            // actionState 1 is drawn here rather than by the superclass.
            final float ALPHA_FULL = 1.0f;

            // Fade out the view as it is swiped out of the parent's bounds
            final float alpha = ALPHA_FULL - Math.abs(dX) / (float) viewHolder.a.getWidth();
            viewHolder.a.setAlpha(alpha);
            viewHolder.a.setTranslationX(dX);

        } else {
            super.a(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
