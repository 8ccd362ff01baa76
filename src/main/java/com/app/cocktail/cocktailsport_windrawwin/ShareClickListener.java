package com.app.cocktail.cocktailsport_windrawwin;

import android.content.Intent;
import android.view.View;

/**
 * Reads the title and url from activity.webView at click time, so the page on screen is the one
 * shared.
 */
class ShareClickListener implements View.OnClickListener {

	final CocktailActivity activity;

	ShareClickListener(CocktailActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		// Shares the page shown: its title as the subject, its url as the text.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.webView.getTitle());
		intent.putExtra(Intent.EXTRA_TEXT, activity.webView.getUrl());
		// The page title also labels the chooser.
		activity.startActivity(Intent.createChooser(intent, activity.webView.getTitle()));
	}

}
