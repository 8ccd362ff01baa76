/*
 * Opens the favorites screen for a result with request code 99 when any favorites exist. Otherwise
 * it shows a no-favorites message.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.content.Intent;
import android.view.View;

class OpenFavoriteClickListener implements View.OnClickListener {
    final CocktailActivity activity;

    OpenFavoriteClickListener(CocktailActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        if (activity.favorites.size() > 0) {
            Intent intent = new Intent(CocktailActivity.instance, FavoriteActivity.class);
            // A chosen favorite comes back as an OK result carrying its URL in the "url" extra.
            activity.startActivityForResult(intent, 99);
        } else {
            activity.showMessage(R.string.no_favorite);
        }

    }

}
