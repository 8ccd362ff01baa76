/*
 * Toggles the favorites panel on click. It shows the panel unless the panel is already visible,
 * and otherwise hides it.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.view.View;

class ToggleBarClickListener implements View.OnClickListener {
    final CocktailActivity activity;

    ToggleBarClickListener(CocktailActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        if (activity.favoritePanel.getVisibility() != View.VISIBLE) {
            activity.showFavoritePanel();
        } else {
            activity.hideFavoritePanel();
        }
    }

}
