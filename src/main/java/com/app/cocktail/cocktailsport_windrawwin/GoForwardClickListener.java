/*
 * Moves the activity's web view one page forward in its history on click. It does nothing when
 * there is no forward page.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.view.View;

class GoForwardClickListener implements View.OnClickListener {

	final CocktailActivity activity;
	
	GoForwardClickListener(CocktailActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.webView.canGoForward()) activity.webView.goForward();
	}

}
