/*
 * Stand-in for the support library's notification builder (no registry serves it): hands each
 * call on to the framework's android.app.Notification.Builder.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class bo {
    private final Notification.Builder builder;

    public bo(Context context) {
        builder = new Notification.Builder(context);
    }

    /** Small icon. */
    public bo a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** Title. */
    public bo a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** Text. */
    public bo b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** Style. */
    public bo a(bn style) {
        builder.setStyle(style.style);
        return this;
    }

    /** Cancelled when tapped. */
    public bo a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    /** What a tap opens. */
    public bo a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    /** Builds the notification. */
    public Notification a() {
        return builder.build();
    }
}
