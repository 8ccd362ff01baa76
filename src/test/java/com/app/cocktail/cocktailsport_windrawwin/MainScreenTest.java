/*
 * Robolectric tests of the main browsing screen. Each test begins with launch, which builds the
 * launcher activity and makes its web view keep a history and call its client on every load.
 * visit, click and animate act as a user would and flush the main looper after each step so that
 * posted work has run; the other test classes reuse these helpers together with HOME and
 * storedFavorites. The tests cover start-up settings and the offline cache mode, the loading bar,
 * navigation and the back key, sharing, the favourites panel and list, the settings button, and
 * connectivity broadcasts.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The page the main screen opens at start; other pages in the tests are built by appending
     * paths to it.
     */
    static final String HOME = "http://www.windrawwin.com/";

    /** Starts the manifest's launcher activity, as the launcher would. */
    static CocktailActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // The same intent the launcher sends, so the activity starts exactly as it would from the
        // home screen.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        CocktailActivity activity =
                Robolectric.buildActivity(CocktailActivity.class, intent).setup().get();
        // From here on the web view keeps a history and calls its client as pages load.
        shadowOf(activity.webView).performSuccessfulPageLoadClientCallbacks();
        // The shadow's history starts empty; the first page is pushed here so a later back step
        // has somewhere to return to.
        shadowOf(activity.webView).pushEntryToHistory(HOME);
        return activity;
    }

    /** Opens a page, as a link followed would: the web view's history takes it. */
    static void visit(CocktailActivity activity, String url) {
        // Goes through the activity's own loadUrl instead of the web view's, then records the page
        // in the history as a followed link would.
        activity.loadUrl(url);
        shadowOf(activity.webView).pushEntryToHistory(url);
        // Runs the callbacks posted by the load, such as the client's, before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the favourites panel's fade from its start to its end, as drawing frames would. */
    static void animate(CocktailActivity activity) {
        // The panel's current fade, set by the last show or hide; if none was started, this is
        // null and the next lines throw.
        Animation fade = activity.favoritePanel.getAnimation();
        long now = AnimationUtils.currentAnimationTimeMillis();
        // Asking for the state at the start and again 500 ms later stands in for the frames in
        // between; a fade longer than 500 ms would not reach its end here.
        fade.getTransformation(now, new Transformation());
        fade.getTransformation(now + 500, new Transformation());
    }

    @Test
    public void startLoadsTheSiteAndFallsBackToTheCacheOffline() {
        CocktailActivity activity = launch();
        assertTrue(activity.getApplication() instanceof CocktailApplication);
        WebView web = activity.findViewById(R.id.theWeb);
        // While online, the start page is loaded with JavaScript on, password saving off and the
        // default cache mode, and no toast is shown.
        assertEquals(HOME, web.getUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertFalse(web.getSettings().getSavePassword());
        assertEquals(WebSettings.LOAD_DEFAULT, web.getSettings().getCacheMode());
        assertNull(ShadowToast.getLatestToast());

        // Removing the active network makes the next launch see no connection.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // A second activity launched offline shows please_enable_network and reads from the cache
        // before the network.
        CocktailActivity offline = launch();
        assertEquals(activity.getString(R.string.please_enable_network), ShadowToast.getTextOfLatestToast());
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, offline.webView.getSettings().getCacheMode());

        // With shared storage mounted, the cache still stays in the app's own folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Runs the application's onCreate again with storage mounted; the cache directory must
        // still lie under the app's private data directory.
        activity.getApplication().onCreate();
        assertTrue(activity.getApplicationContext().getCacheDir().getPath()
                .startsWith(activity.getApplicationInfo().dataDir));
    }

    @Test
    public void loadingBarFollowsProgressAndHidesAtTheEnd() {
        CocktailActivity activity = launch();
        ShadowWebView web = shadowOf(activity.webView);
        // Progress is fed straight to the chrome client. At 40 the bar is visible and shifted left
        // by 60% of its width, since 0.4 × width − width = −0.6 × width.
        web.getWebChromeClient().onProgressChanged(activity.webView, 40);
        assertEquals(View.VISIBLE, activity.loadingBar.getVisibility());
        float width = activity.loadingBar.getWidth();
        assertEquals(0.4f * width - width, activity.loadingBar.getTranslationX(), 0.01f);
        web.getWebChromeClient().onProgressChanged(activity.webView, 100);
        // At 100 the bar is hidden.
        assertEquals(View.GONE, activity.loadingBar.getVisibility());
    }

    @Test
    public void backAndForwardFollowTheHistory() {
        CocktailActivity activity = launch();
        View back = activity.findViewById(R.id.back);
        View forward = activity.findViewById(R.id.forward);
        // A link followed: the client asks for an ad and loads the page.
        assertFalse(shadowOf(activity.webView).getWebViewClient()
                .shouldOverrideUrlLoading(activity.webView, HOME + "tips/"));
        visit(activity, HOME + "tips/");
        // After one visit the history holds two pages with the current one last, so back is
        // enabled and forward is not.
        assertTrue(back.isEnabled());
        assertFalse(forward.isEnabled());

        // The clicks go to the buttons' background views, backBg and forwardBg, not to back and
        // forward themselves.
        click(activity, R.id.backBg);
        assertEquals(HOME, activity.webView.getUrl());

        click(activity, R.id.forwardBg);
        assertEquals(HOME + "tips/", activity.webView.getUrl());
    }

    @Test
    public void backKeyHidesThePanelThenGoesBackThenLeaves() {
        CocktailActivity activity = launch();
        visit(activity, HOME + "tips/");
        // Opens the favourites panel; animate runs its fade to the end.
        click(activity, R.id.starBg);
        animate(activity);

        // The first back press only hides the open panel; the page stays.
        activity.onBackPressed();
        animate(activity);
        assertEquals(View.GONE, activity.favoritePanel.getVisibility());
        assertEquals(HOME + "tips/", activity.webView.getUrl());

        // The second press goes back in the history without finishing the activity.
        activity.onBackPressed();
        assertEquals(HOME, activity.webView.getUrl());
        assertFalse(activity.isFinishing());

        // On the first page, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reloadReloadsThePage() {
        CocktailActivity activity = launch();
        click(activity, R.id.refreshBg);
        // Exactly one reload call; the refresh button must not also load a url.
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
    }

    @Test
    public void shareOffersThePageShown() {
        CocktailActivity activity = launch();
        click(activity, R.id.shareBg);
        // Share starts a chooser that wraps the ACTION_SEND intent, with the page's url as the
        // text and its title as the subject.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(HOME, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(activity.webView.getTitle(), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void starTogglesThePanelAndATouchOutsideHidesIt() {
        CocktailActivity activity = launch();
        click(activity, R.id.starBg);
        animate(activity);
        // The star toggles the panel: the first click shows it and the second hides it.
        assertEquals(View.VISIBLE, activity.favoritePanel.getVisibility());
        click(activity, R.id.starBg);
        animate(activity);
        assertEquals(View.GONE, activity.favoritePanel.getVisibility());

        click(activity, R.id.starBg);
        animate(activity);
        long now = SystemClock.uptimeMillis();
        // The touch is sent to the add button itself, so (1, 1) is inside that button; a touch
        // inside the panel keeps the panel open.
        activity.findViewById(R.id.addFavorite).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        animate(activity);
        assertEquals(View.VISIBLE, activity.favoritePanel.getVisibility());
        // A touch on the web view, outside the panel, hides it.
        activity.webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        animate(activity);
        assertEquals(View.GONE, activity.favoritePanel.getVisibility());
    }

    @Test
    public void addFavoriteStoresThePageOnceAndMarksTheStar() {
        CocktailActivity activity = launch();
        assertFalse(activity.starButton.isSelected());
        click(activity, R.id.addFavorite);
        // Adding the page selects the star and stores one JSON entry holding the url, with slashes
        // escaped as org.json writes them, and a web_name.
        assertTrue(activity.starButton.isSelected());
        assertEquals(1, storedFavorites(activity).size());
        String stored = storedFavorites(activity).iterator().next();
        assertTrue(stored, stored.contains("\"url\":\"http:\\/\\/www.windrawwin.com\\/\""));
        assertTrue(stored, stored.contains("\"web_name\""));

        click(activity, R.id.addFavorite);
        // Adding the same page again only shows already_add; the set still holds one entry.
        assertEquals(activity.getString(R.string.already_add), ShadowToast.getTextOfLatestToast());
        assertEquals(1, storedFavorites(activity).size());

        visit(activity, HOME + "tips/");
        // The star follows the page shown: a new page clears it, and going back to the stored page
        // sets it again.
        assertFalse(activity.starButton.isSelected());
        activity.onBackPressed();
        // Runs the callbacks from the back step, which the star's update waits on.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.starButton.isSelected());
    }

    /**
     * Reads the set that the add button writes, or an empty set when nothing is stored; the other
     * test classes share this helper.
     */
    static java.util.Set<String> storedFavorites(Context context) {
        return context.getSharedPreferences("favorite", Context.MODE_PRIVATE)
                .getStringSet("favorite_list", new java.util.HashSet<String>());
    }

    @Test
    public void favoriteListOpensOnlyWithFavoritesAndLoadsTheChosenUrl() {
        CocktailActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);
        click(activity, R.id.favoriteList);
        // With no favourites, the list button only shows no_favorite and starts nothing.
        assertEquals(activity.getString(R.string.no_favorite), ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());

        click(activity, R.id.addFavorite);
        click(activity, R.id.favoriteList);
        // Once a favourite is stored, FavoriteActivity is started for a result with request code
        // 99.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(FavoriteActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(99, started.requestCode);

        // A RESULT_OK carrying a url extra makes the main screen load that url.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("url", HOME + "odds/"));
        assertEquals(HOME + "odds/", activity.webView.getUrl());
    }

    @Test
    public void settingsButtonOpensSettings() {
        CocktailActivity activity = launch();
        click(activity, R.id.settingBg);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void connectionChangesSwitchTheCacheMode() {
        CocktailActivity activity = launch();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the network can be restored for the second half of the test.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        // After each change of the active network, a CONNECTIVITY_ACTION broadcast switches the
        // cache mode: cache first while there is no network, default once it is back.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, activity.webView.getSettings().getCacheMode());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(WebSettings.LOAD_DEFAULT, activity.webView.getSettings().getCacheMode());
    }
}
