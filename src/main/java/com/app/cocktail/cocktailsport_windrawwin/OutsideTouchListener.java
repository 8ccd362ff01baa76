/*
 * Touch listener that asks the activity to close the favorite panel and returns false, so the
 * touch still reaches the view's normal handling.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
    final CocktailActivity activity;

    OutsideTouchListener(CocktailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideFavoritePanel();
        return false;
    }
}
