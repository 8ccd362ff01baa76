/*
 * Stand-in for the support library's action bar (no registry serves it): hands each call on to
 * the framework's android.app.ActionBar.
 */
package android.support.v7.app;

import android.app.ActionBar;

public class a {
    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Navigation mode. */
    public void a(int mode) {
        actionBar.setNavigationMode(mode);
    }

    /** Title. */
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }

    /** Home button enabled. */
    public void a(boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }

    /** Home shown as up. */
    public void b(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Title shown. */
    public void c(boolean showTitle) {
        actionBar.setDisplayShowTitleEnabled(showTitle);
    }
}
