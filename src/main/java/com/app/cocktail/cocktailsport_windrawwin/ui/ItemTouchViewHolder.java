package com.app.cocktail.cocktailsport_windrawwin.ui;

/**
 * onItemSelected fires for any non-idle action state. onItemClear fires after alpha is reset.
 */
public interface ItemTouchViewHolder {

    void onItemSelected();

    void onItemClear();
}
