package com.app.cocktail.cocktailsport_windrawwin.ui;

/**
 * Receives positions taken from e() on the moved or dismissed view holder.
 */
public interface ItemTouchAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
