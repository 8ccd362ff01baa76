/*
 * Slides the activity's loading bar in from the left as page progress rises, and hides it at 100.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

	final CocktailActivity activity;
	
	ProgressChromeClient(CocktailActivity act) {
		activity = act;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.loadingBar.setVisibility(View.VISIBLE);
		Log.d(CocktailActivity.TAG, "progress = " + newProgress);
		// The offset is the progress percent of the width minus the width. For example, a width of
		// 400 at 25% gives 100 − 400 = −300, leaving a quarter visible.
		activity.loadingBar.setTranslationX(newProgress*0.01f*activity.loadingBar.getWidth() - activity.loadingBar.getWidth());
		if (newProgress == 100) activity.loadingBar.setVisibility(View.GONE);
	}

}
