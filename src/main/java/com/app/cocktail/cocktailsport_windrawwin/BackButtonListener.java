/*
 * Click handler for the back control: steps the activity's WebView one page back in its history,
 * and does nothing when there is no earlier page.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.view.View;

class BackButtonListener implements View.OnClickListener{
    final CocktailActivity activity;

    BackButtonListener(CocktailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        }
    }
}
