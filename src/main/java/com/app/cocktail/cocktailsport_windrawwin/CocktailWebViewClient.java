/*
 * Keeps CocktailActivity's controls in step with the WebView. It calls updateControls on history
 * updates, page start, page finish and each URL override, and requests a new banner ad on every
 * override.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdRequest;

class CocktailWebViewClient extends WebViewClient {
    final CocktailActivity activity;

    CocktailWebViewClient(CocktailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        activity.updateControls();
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.updateControls();
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.updateControls();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d(CocktailActivity.TAG, "url = " + url);
        activity.updateControls();
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.adView.loadAd(adRequest);
        // Returns the default result, so the WebView still loads the link itself; this override
        // only refreshes the controls and the ad.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
