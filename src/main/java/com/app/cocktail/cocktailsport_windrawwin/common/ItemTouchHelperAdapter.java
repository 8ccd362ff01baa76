/*
 * Callbacks an adapter implements so ItemTouchHelperCallback can pass on item moves and dismissals
 * by adapter position.
 */
package com.app.cocktail.cocktailsport_windrawwin.common;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
