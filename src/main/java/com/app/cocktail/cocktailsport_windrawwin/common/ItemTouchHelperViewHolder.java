/*
 * Hooks a view holder implements so ItemTouchHelperCallback can tell it when dragging or swiping
 * starts and ends.
 */
package com.app.cocktail.cocktailsport_windrawwin.common;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
