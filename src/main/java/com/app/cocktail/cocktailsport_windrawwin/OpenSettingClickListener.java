/*
 * Starts the settings screen on click. The Intent is built from the static
 * CocktailActivity.instance, not from the held activity.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.content.Intent;
import android.view.View;

class OpenSettingClickListener implements View.OnClickListener {
    final CocktailActivity activity;

    OpenSettingClickListener(CocktailActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(CocktailActivity.instance, SettingActivity.class);
        activity.startActivity(intent);
    }

}
