/*
 * Reloads the current page in the activity's web view each time the view is clicked.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

	final CocktailActivity activity;
	
	ReloadClickListener(CocktailActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.webView.reload();
	}

}
