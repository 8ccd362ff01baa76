/*
 * Main screen: a WebView showing the site, with back, forward, share, refresh, favorite and
 * setting controls wired to small listener classes, plus a banner ad. On creation it restores or
 * loads the page and sets the cache mode from the current connection. It also fetches the home
 * page separately through Volley, so HtmlResponseListener can store it and schedule the alarm.
 * Favorites are JSON strings with a url key, read from the favorite preferences; updateControls
 * uses them to select the star for the current URL. The favorite panel fades in and out, and the
 * animating flag blocks a fade-out from starting mid-animation.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.android.volley.toolbox.StringRequest;
import com.app.cocktail.cocktailsport_windrawwin.common.BaseActivity;
import com.app.cocktail.cocktailsport_windrawwin.common.VolleyRequestQueue;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CocktailActivity extends BaseActivity {
    public static final String TAG =
            CocktailActivity.class.getSimpleName();

    Set<String> favorites;
    AdView adView;
    WebView webView;
    private View backBg;
    private View backButton;
    private View forwardBg;
    private View forwardButton;
    private View shareButton;
    private View shareBg;
    private View refreshButton;
    private View refreshBg;
    private View starBg;
    ImageView starButton;
    private View addFavoriteButton;
    private View favoriteListButton;
    View favoritePanel;
    View loadingBar;
    boolean animating;
    /**
     * Last created activity, read by ConnectionChangeReceiver to change the cache mode; null when
     * none is alive.
     */
    static CocktailActivity instance;

    public static CocktailActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        instance = this;
        animating = false;

        SharedPreferences pref = getSharedPreferences("favorite", MODE_PRIVATE);
        // Copied into a new set because the set returned by getStringSet must not be modified.
        favorites = new HashSet<String>(
                pref.getStringSet("favorite_list", new HashSet<String>()));


        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        boolean isDataConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        // When offline only a message is shown. Loading still continues, and the cache mode set
        // below makes the WebView prefer cached pages.
        if (!isDataConnected) {
            showMessage(R.string.please_enable_network);
        }

        loadingBar = findViewById(R.id.loadingBar);
        // Starts one screen width to the left, fully out of view.
        loadingBar.setTranslationX(-getResources().getDisplayMetrics().widthPixels);

        // Look up the AdView as a resource and load a request.
        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        webView = (WebView) findViewById(R.id.theWeb);
        // A fresh start loads the home page. After recreation, the WebView's history and page come
        // back from the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            webView.loadUrl("http://www.windrawwin.com/");
        } else {
            webView.restoreState(savedInstanceState);
        }

        //cookie
        CookieManager.getInstance().setAcceptCookie(true);
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

        //cache
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(false);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // Must come after webView is assigned, since setCacheEnabled does nothing while webView is
        // null.
        setCacheEnabled(isDataConnected);

        backBg = findViewById(R.id.backBg);
        backButton = findViewById(R.id.back);
        backBg.setOnClickListener(new BackButtonListener(this));
        forwardBg = findViewById(R.id.forwardBg);
        forwardButton = findViewById(R.id.forward);
        forwardBg.setOnClickListener(new GoForwardClickListener(this));
        shareButton = findViewById(R.id.share);
        shareBg = findViewById(R.id.shareBg);
        shareBg.setOnClickListener(new ShareClickListener(this));
        refreshButton = findViewById(R.id.refresh);
        refreshBg = findViewById(R.id.refreshBg);
        refreshBg.setOnClickListener(new ReloadClickListener(this));

        webView.setWebChromeClient(new ProgressChromeClient(this));
        starBg = findViewById(R.id.starBg);
        starButton = (ImageView) findViewById(R.id.star);
        starBg.setOnClickListener(new ToggleBarClickListener(this));
        favoritePanel = findViewById(R.id.favorite);
        favoritePanel.setVisibility(View.GONE);
        addFavoriteButton = findViewById(R.id.addFavorite);
        addFavoriteButton.setOnClickListener(new AddFavoriteClickListener(this));
        favoriteListButton = findViewById(R.id.favoriteList);
        favoriteListButton.setOnClickListener(new OpenFavoriteClickListener(this));
        View settingButton = findViewById(R.id.settingBg);
        settingButton.setOnClickListener(new OpenSettingClickListener(this));

        // Every view in the layout gets a touch listener that closes the favorite panel.
        outsideTap(findViewById(R.id.rootLayout));

        webView.setWebViewClient(new CocktailWebViewClient(this));

        // This fetch is separate from the WebView load; it only feeds the stored HTML and the
        // alarm scheduling.
        loadHomePage();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer activity may already have replaced instance, so the field is cleared only when
        // it still points here.
        if (instance == this) {
            instance = null;
        }
    }

    private void loadHomePage() {
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET,
                "http://www.windrawwin.com/",
                new HtmlResponseListener(this),
                new ErrorResponseListener(this));

        VolleyRequestQueue.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Called on page start, page finish, history update and each URL override, so the back and
     * forward buttons follow the WebView's current history.
     */
    final void updateControls() {
        backBg.setEnabled(webView.canGoBack());
        backButton.setEnabled(webView.canGoBack());
        forwardBg.setEnabled(webView.canGoForward());
        forwardButton.setEnabled(webView.canGoForward());

        String url = webView.getUrl();
        starButton.setSelected(false);
        // Entries that are not valid JSON, or that lack a url key, throw JSONException and are
        // skipped. The star is selected only if some entry's url equals the current URL exactly,
        // and a null URL never matches.
        for (String favoriteStr : favorites) {
            try {
                JSONObject favo = new JSONObject(favoriteStr);
                if (favo.getString("url").equals(url)) {
                    starButton.setSelected(true);
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Any navigation closes an open favorite panel.
        hideFavoritePanel();
    }

    final void showFavoritePanel() {
        favoritePanel.setVisibility(View.VISIBLE);
        AlphaAnimation anim = new AlphaAnimation(0, 1);
        anim.setDuration(500);
        anim.setAnimationListener(new FadeInListener(this));
        favoritePanel.clearAnimation();
        favoritePanel.setAnimation(anim);
        anim.startNow();
    }

    final boolean hideFavoritePanel() {
        boolean consumed;
        // Ignored while a fade runs, so a tap during the fade-in cannot start a fade-out over it.
        // The return value tells onBackPressed whether the press was used.
        if (favoritePanel.getVisibility() == View.VISIBLE && !animating) {
            AlphaAnimation anim = new AlphaAnimation(1, 0);
            anim.setDuration(500);
            // FadeOutListener sets the panel to GONE when the fade ends; until then it stays
            // VISIBLE with fading alpha.
            anim.setAnimationListener(new FadeOutListener(this));
            favoritePanel.clearAnimation();
            favoritePanel.setAnimation(anim);
            anim.startNow();
            consumed = true;
        } else {
            consumed = false;
        }
        return consumed;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void setCacheEnabled(boolean isDataConnected) {
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            // Online, the normal caching rules apply. Offline, cached copies are used even if
            // stale, and the network is tried only when nothing is cached.
            if (isDataConnected) {
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 99 is handled. The set is reread from the favorite preference because
        // FavoriteActivity writes the same store and may have changed it.
        if (requestCode == 99) {
            SharedPreferences pref = getSharedPreferences("favorite", MODE_PRIVATE);
            favorites = new HashSet<String>(
                    pref.getStringSet("favorite_list", new HashSet<String>()));
            updateControls();

            // RESULT_OK carries the chosen page in the url extra.
            if (resultCode == RESULT_OK) {
                String url = data.getStringExtra("url");
                loadUrl(url);
            }
        }
    }

    public void outsideTap(View view) {
        view.setOnTouchListener(new OutsideTouchListener(this));
        // Recursion stops at the favorite container, so its children get no listener of their own.
        if (view instanceof ViewGroup && view.getId() != R.id.favoriteContainer) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                outsideTap(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the panel first, then steps back in web history, and leaves the activity
        // only when neither applies.
        if (!hideFavoritePanel()) {
            if (webView.canGoBack()) {
                webView.goBack();
                updateControls();
            } else {
                super.onBackPressed();
            }
        }
    }
}
