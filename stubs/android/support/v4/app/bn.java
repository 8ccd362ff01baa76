/*
 * Stand-in for the support library's big-text notification style (no registry serves it):
 * hands on to the framework's android.app.Notification.BigTextStyle.
 */
package android.support.v4.app;

import android.app.Notification;

public class bn {
    final Notification.BigTextStyle style = new Notification.BigTextStyle();

    /** Big text. */
    public bn a(CharSequence text) {
        style.bigText(text);
        return this;
    }
}
