/*
 * Robolectric tests of the periodic page check. A copy of the site's page kept in prefs_scheduling
 * under html is compared with a newly fetched copy, and a notification is posted when the two
 * differ enough. storeOldPage runs before each test, seeding that copy and building the
 * SchedulingService to whose response listener check feeds new pages. Other tests watch requests
 * finish on the application's Volley queue to show that both launch and the alarm fetch HOME, and
 * they test the response handlers, the alarm interval and the longest common subsequence directly.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import static com.app.cocktail.cocktailsport_windrawwin.MainScreenTest.HOME;
import static com.app.cocktail.cocktailsport_windrawwin.MainScreenTest.launch;
import static com.app.cocktail.cocktailsport_windrawwin.SettingScreenTest.HOUR;
import static com.app.cocktail.cocktailsport_windrawwin.SettingScreenTest.alarms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.app.cocktail.cocktailsport_windrawwin.common.VolleyRequestQueue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class PageCheckTest {
    /**
     * The title text is four copies of a 24-character phrase, 96 characters in all, with spaces
     * inside it.
     */
    static final String TITLE = "<title>" + "tips for today and odds ".repeat(4) + "</title>";
    /**
     * A body of 200 letters.
     */
    static final String BODY = "abcdefghij".repeat(20);
    SchedulingService service;

    static String page(String head, String body) {
        return "<html>\n<head>" + head + "</head>\n<body>" + body + "</body>\n</html>";
    }

    /**
     * The copy stored by the last check, or null if there is none.
     */
    static String stored(Context context) {
        return context.getSharedPreferences("prefs_scheduling", Context.MODE_PRIVATE).getString("html", null);
    }

    /** Will hold the url of each request that the application's Volley queue finishes. */
    static List<String> finishedRequests() {
        // A thread-safe list, since the finish listener adds to it while the test's polling loop
        // reads it.
        List<String> urls = new CopyOnWriteArrayList<>();
        VolleyRequestQueue.getInstance().getRequestQueue().addRequestFinishedListener(request -> urls.add(request.getUrl()));
        return urls;
    }

    /** Waits for the first request to finish: here the proxy refuses it at once. */
    static List<String> waitFor(List<String> urls) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, about 5 seconds in all, and flushes the main looper
        // each time so delivered work runs; the list is returned even if still empty, leaving the
        // caller's assertion to fail.
        for (int i = 0; i < 100 && urls.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return urls;
    }

    @Before
    public void storeOldPage() {
        // The comparison's background task runs at once, on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The service is built only up to create; the tests call its listener and methods
        // themselves.
        service = Robolectric.buildService(SchedulingService.class).create().get();
        // Seeds the stored copy: the page with its newlines removed but its spaces kept.
        service.getSharedPreferences("prefs_scheduling", Context.MODE_PRIVATE).edit()
                .putString("html", page(TITLE, BODY).replace("\n", "")).commit();
    }

    /** The notifications that the page, fetched again, posts. */
    List<Notification> check(String newPage) {
        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears earlier notifications so that the list returned holds only those this response
        // posts.
        notifications.cancelAll();
        // Hands the page straight to the response listener, as if a fetch had just returned it.
        new SchedulingHtmlResponseListener(service).onResponse(newPage);
        return shadowOf(notifications).getAllNotifications();
    }

    @Test
    public void startStoresTheHomePageAndSetsTheAlarm() throws InterruptedException {
        // Listening starts before launch, so the start-up request is seen.
        List<String> requests = finishedRequests();
        CocktailActivity activity = launch();
        assertEquals(Arrays.asList(HOME), waitFor(requests));
        // A failed fetch leaves the stored copy as it was and sets no alarm.
        new ErrorResponseListener(activity).onErrorResponse(new VolleyError("down"));
        assertEquals(page(TITLE, BODY).replace("\n", ""), stored(activity));
        assertNull(alarms().peekNextScheduledAlarm());

        // A successful fetch stores the page with newlines and spaces removed, the tab too, so
        // "new \t" is kept as "new", and it sets a repeating alarm every 4 hours.
        new HtmlResponseListener(activity).onResponse(page(TITLE, "new \t" + BODY));
        assertEquals(page(TITLE, "new" + BODY).replace("\n", "").replace(" ", ""), stored(activity));
        assertEquals(4 * HOUR, alarms().getNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void alarmStartsTheServiceWhichAsksTheApplicationQueue() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Sets a one-minute alarm, since unit 1 is minutes, then fires it.
        new AlarmReceiver().setAlarm(app, 1, 1);
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        // Firing the alarm makes its receiver start SchedulingService.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SchedulingService.class.getName(), started.getComponent().getClassName());

        List<String> requests = finishedRequests();
        // onHandleIntent is called directly with the started intent; it must request HOME through
        // the application's queue.
        Robolectric.buildService(SchedulingService.class, started).create().get().onHandleIntent(started);
        assertEquals(Arrays.asList(HOME), waitFor(requests));
    }

    @Test
    public void aChangedPagePostsOneNotificationAndIsStored() {
        String changed = page(TITLE, BODY + "more news today");
        List<Notification> posted = check(changed);
        // One notification, titled app_name with noti_msg as both its text and big text; it
        // cancels itself when tapped and opens CocktailActivity.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(service.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals(service.getString(R.string.noti_msg), notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertEquals(service.getString(R.string.noti_msg), notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT));
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(CocktailActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The changed page replaces the stored copy, stripped of newlines and spaces.
        assertEquals(changed.replace("\n", "").replace(" ", ""), stored(service));
    }

    @Test
    public void theSamePagePostsNothingAndKeepsTheStoredOne() {
        String old = stored(service);
        // A leading space and a trailing tab and newline do not count as a change: nothing is
        // posted and the old copy stays.
        assertTrue(check(page(" " + TITLE, BODY + "\t\n")).isEmpty());
        assertEquals(old, stored(service));
    }

    @Test
    public void changesCountOnlyPastOneAndAHalfPercentOfLengthBodyOrHead() {
        // Grown by under 1.5%, with body and head nearly the same: nothing.
        assertTrue(check(page(TITLE, BODY + "xy")).isEmpty());
        // Same length, 5% of the body rewritten: found by the body's LCS.
        assertEquals(1, check(page(TITLE, "ABCDEFGHIJ" + BODY.substring(10))).size());
        // Same body, 5 letters of the head rewritten: found by the head's LCS.
        assertEquals(1, check(page(TITLE.replace("<title>tips ", "<title>TIPS "), "ABCDEFGHIJ" + BODY.substring(10))).size());
    }

    @Test
    public void longestCommonSubsequenceCountsEachCharacterOnce() {
        // Each character is matched at most once, so "aa" against "a" gives 1; "ABCBDAB" and
        // "BDCABA" share "BCBA", of length 4.
        assertEquals(1, SchedulingService.longestCommonSubsequence("aa", "a"));
        assertEquals(4, SchedulingService.longestCommonSubsequence("ABCBDAB", "BDCABA"));
    }
}
