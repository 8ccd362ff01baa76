/*
 * Robolectric tests of the favourites list screen, driven the way a user would drive it. open
 * builds the main screen with MainScreenTest's helpers, adds pages with its add button, and starts
 * FavoriteActivity from the intent the main screen asked to start for a result. The static helpers
 * find views by their text, read background colours, and replay finger touches in window
 * coordinates so that swipes reach the list's rows. The main field is set by open, so a result
 * from the list can be handed back to the same main screen that started it; SettingScreenTest
 * reuses tapToolbarArrow.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import static com.app.cocktail.cocktailsport_windrawwin.MainScreenTest.HOME;
import static com.app.cocktail.cocktailsport_windrawwin.MainScreenTest.click;
import static com.app.cocktail.cocktailsport_windrawwin.MainScreenTest.launch;
import static com.app.cocktail.cocktailsport_windrawwin.MainScreenTest.storedFavorites;
import static com.app.cocktail.cocktailsport_windrawwin.MainScreenTest.visit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class FavoriteScreenTest {
    /**
     * Set anew by each call to open; tests that pass the list's result back need the very screen
     * that started the list.
     */
    CocktailActivity main;

    /** Adds the given pages with the main screen's add button, then opens the list from it. */
    FavoriteActivity open(String... pages) {
        main = launch();
        for (String page : pages) {
            visit(main, page);
            click(main, R.id.addFavorite);
        }
        click(main, R.id.favoriteList);
        // The list must have been started for a result; if nothing was recorded this is null and
        // reading its intent on the next line throws a NullPointerException.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // setup runs create, start and resume with the intent the main screen built, so the list
        // reads the favourites just stored by the add clicks.
        FavoriteActivity list = Robolectric.buildActivity(FavoriteActivity.class, started.intent).setup().get();
        // Runs whatever the list posted to the main looper during setup before the caller inspects
        // it.
        ShadowLooper.idleMainLooper();
        return list;
    }

    /** Taps the toolbar's back arrow; gives the toolbar's title. */
    static CharSequence tapToolbarArrow(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton among the toolbar's children; the tests expect the navigation
        // arrow to be one of them and its click to finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // The title is read after the click, so a caller can assert it and isFinishing together.
        return toolbar.getTitle();
    }

    static int color(View view) {
        // Works only for a plain colour background: any other drawable throws ClassCastException,
        // and a missing background throws NullPointerException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text, or null when none
     * matches; tests use null to assert that a message is gone.
     */
    static View find(View view, String text) {
        // contentEquals accepts any CharSequence, so styled text still matches by its characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The type test sits in the loop condition, so a leaf view skips the loop and falls
        // through to the null return.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger put on the row and moved sideways by the given share of its width. */
    static void touch(View row, int action, float share) {
        // The event is built in window coordinates: the parent's position in the window plus the
        // row's offset inside its parent.
        int[] at = new int[2];
        ((View) row.getParent()).getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // x starts 5% into the row and adds share of its width; y is the row's vertical middle.
        // For example, share 0.3 on a 1000-pixel row puts the finger 300 pixels right of where it
        // went down. Sending the event to the root view routes it through the hierarchy, as a real
        // touch would be.
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                at[0] + row.getLeft() + row.getWidth() * (0.05f + share), at[1] + row.getTop() + row.getHeight() / 2f, 0));
        // Lets any animation step or callback posted by the event run before the next event or
        // assertion.
        ShadowLooper.idleMainLooper();
    }

    /**
     * One whole gesture: down at the start point, a single move, and the lift at the same spot as
     * the move; a negative share moves left.
     */
    static void swipe(View row, float share) {
        touch(row, MotionEvent.ACTION_DOWN, 0);
        touch(row, MotionEvent.ACTION_MOVE, share);
        touch(row, MotionEvent.ACTION_UP, share);
    }

    @Test
    public void listShowsOneRowPerFavoriteUnderItsToolbar() {
        FavoriteActivity list = open(HOME, HOME + "tips/", HOME + "odds/");
        ViewGroup rows = list.favoriteList;
        // One row per stored favourite, so three distinct pages give three rows.
        assertEquals(3, rows.getChildCount());
        HashSet<String> titles = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.webTitle)).getText().toString());
            // Backgrounds alternate by position: rows 0 and 2 are white and row 1 is transparent,
            // a colour value of 0.
            assertEquals(i % 2 == 0 ? Color.WHITE : 0, color(rows.getChildAt(i)));
        }
        // The titles are compared as a set because favourites are stored in a string set whose
        // order is not fixed; each row's title equals its page's url here.
        assertEquals(new HashSet<>(Arrays.asList(HOME, HOME + "tips/", HOME + "odds/")), titles);

        // The toolbar must read my_favorite, and its back arrow must finish the list.
        assertEquals(list.getString(R.string.my_favorite), tapToolbarArrow(list).toString());
        assertTrue(list.isFinishing());
    }

    @Test
    public void tappingARowReturnsItsUrlToTheMainScreen() {
        FavoriteActivity list = open(HOME + "tips/");
        // Tapping a row finishes the list with RESULT_OK; Robolectric does not deliver the result
        // by itself, so the next call hands it to main.
        list.favoriteList.getChildAt(0).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // receiveResult gives main the result code and intent as its onActivityResult would
        // receive them; main must then load the url carried by the result.
        shadowOf(main).receiveResult(list.getIntent(), shadowOf(list).getResultCode(),
                shadowOf(list).getResultIntent());
        assertEquals(HOME + "tips/", main.webView.getUrl());
    }

    @Test
    public void aRowWithoutUrlShowsTheErrorAndClosesWithoutResult() {
        // Stores, straight into the preferences the add button writes, a favourite whose JSON has
        // a name but no url key.
        launch().getSharedPreferences("favorite", Context.MODE_PRIVATE).edit()
                .putStringSet("favorite_list", new HashSet<>(Arrays.asList("{\"web_name\":\"broken\"}"))).commit();
        // No pages are added, so the list shows only the entry stored above.
        FavoriteActivity list = open();
        list.favoriteList.getChildAt(0).performClick();
        // A row without a url shows loading_err, closes the list and leaves the result cancelled.
        assertEquals(list.getString(R.string.loading_err), ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
    }

    @Test
    public void swipeDeletesARowAndUndoPutsItBack() {
        FavoriteActivity list = open(HOME, HOME + "tips/");
        // A copy taken before the swipe, so the order that undo restores can be compared.
        String[] shown = list.favoriteArray.clone();
        // Swipes the second row left by 70% of its width, past halfway, which deletes it.
        swipe(list.favoriteList.getChildAt(1), -0.7f);

        assertEquals(1, list.favoriteList.getChildCount());
        // After the deletion, only the first entry remains in storage.
        assertEquals(new HashSet<>(Arrays.asList(shown[0])), storedFavorites(list));
        // Which page the second row holds depends on the set's order, so the expected name is
        // chosen from that row's stored JSON.
        String name = shown[1].contains("tips") ? HOME + "tips/" : HOME;
        View message = find(list.getWindow().getDecorView(), name + " is deleted");
        assertNotNull(message);
        // The deletion message is found by its text; its parent's background must be primary_dark.
        assertEquals(list.getResources().getColor(R.color.primary_dark), color((View) message.getParent()));

        // Undo must put the entry back at its old index, restore the row and the stored set, and
        // remove the message.
        find(list.getWindow().getDecorView(), "Undo").performClick();
        assertEquals(Arrays.asList(shown), Arrays.asList(list.favoriteArray));
        assertEquals(2, list.favoriteList.getChildCount());
        assertEquals(new HashSet<>(Arrays.asList(shown)), storedFavorites(list));
        assertEquals(null, find(list.getWindow().getDecorView(), "Undo"));
    }

    @Test
    public void aRowFadesWhileSwipedAndComesBackWhenLetGoBeforeHalfway() {
        FavoriteActivity list = open(HOME, HOME + "tips/");
        View row = list.favoriteList.getChildAt(0);
        // Moving the finger 30% of the width to the right, without lifting it, must fade and shift
        // the row and grey its background.
        touch(row, MotionEvent.ACTION_DOWN, 0);
        touch(row, MotionEvent.ACTION_MOVE, 0.3f);
        // Opacity is one minus the share swiped: 1 − 0.3 = 0.7.
        assertEquals(0.7f, row.getAlpha(), 0.02f);
        assertEquals(0.3f * row.getWidth(), row.getTranslationX(), 1f);
        assertEquals(Color.LTGRAY, color(row));

        // Letting go short of halfway restores full opacity, the row's position and its white
        // background, and deletes nothing.
        touch(row, MotionEvent.ACTION_UP, 0.3f);
        assertEquals(1f, row.getAlpha(), 0f);
        assertEquals(0f, row.getTranslationX(), 0f);
        assertEquals(Color.WHITE, color(row));
        assertEquals(2, list.favoriteList.getChildCount());
        assertEquals(2, storedFavorites(list).size());
        // A swipe that comes back leaves the list open; only a row tap closes it.
        assertFalse(list.isFinishing());
    }
}
