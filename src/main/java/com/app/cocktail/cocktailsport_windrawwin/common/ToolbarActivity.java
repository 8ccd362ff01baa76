/*
 * Abstract base activity that manages a toolbar's title and its options menu. A subclass should
 * call setToolbar before showBackButton and before the menu is built. onCreateOptionsMenu inflates
 * the menu, then restoreActionBar applies the title to the object g() returns, or directly to the
 * toolbar when g() is null. A null or empty title falls back to the app name.
 */
package com.app.cocktail.cocktailsport_windrawwin.common;

import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;

import com.app.cocktail.cocktailsport_windrawwin.R;

public abstract class ToolbarActivity extends BaseActivity {

    public static final String TAG = ToolbarActivity.class.getSimpleName();

    private CharSequence title;

    private int menuResId;

    private Toolbar toolbar;

    public void inflateMenu(int menuRes, Menu menu) {
        // A resource id of 0 means no menu was chosen, so the default menu_main is inflated.
        if (menuRes == 0) {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        } else {
            getMenuInflater().inflate(menuRes, menu);
        }
        restoreActionBar();
    }

    public void setToolbarTitle(CharSequence title) {
        this.title = title;
    }

    public void setToolbar(Toolbar toolbar) {
        // The toolbar is stored before the call below, so showBackButton and restoreActionBar can
        // use it later.
        this.toolbar = toolbar;
        this.a(this.toolbar);
    }

    public void showBackButton(boolean value) {

        // This needs both g() to be non-null and setToolbar to have run. Otherwise it only logs.
        if (g() != null && toolbar != null) {
            g().b(value);
            g().a(value);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        } else {
            Log.d(TAG, "getSupportActionBar is null");
        }

    }

    public void restoreActionBar() {
        android.support.v7.app.a actionBar = g();
        // The app_name fallback is stored in the field, so later calls reuse it.
        if (title == null || title.length() == 0) {
            title = getString(R.string.app_name);
        }

        if (actionBar != null) {
            Log.d(TAG, "restore action bar");
            Log.d(TAG, "mTitle = " + title);
            // standard navigation mode
            actionBar.a(0);
            actionBar.c(true);
            actionBar.a(title);
        } else {
            Log.d(TAG, "restore toolbar");
            // When g() is null, this branch needs setToolbar to have set toolbar.
            toolbar.setTitle(title);
        }
    }

    /**
     * Declared final, so subclasses cannot override it. Each call goes through inflateMenu, which
     * also reapplies the title every time the menu is created.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        inflateMenu(menuResId, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
