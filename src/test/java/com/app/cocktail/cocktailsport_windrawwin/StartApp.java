/*
 * Prints the app's first screen as an indented tree of its visible views. main runs the single
 * test through JUnit and turns its result into the exit code. The test builds the launcher
 * activity from the package manager's launch intent, then walks its window's decor view, labelling
 * each view with its resource name, its text or its page address.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric as Android would (the manifest's Application, then its launcher
 * activity) and prints what its first screen shows. The start, not a test: run it with
 * mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so its layout is attached
        // before the tree is printed.
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        System.out.println(context.getClass().getSimpleName() + " started " + main.getSimpleName()
                + ", titled \"" + activity.getTitle() + "\"");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = context(view) + view.getClass().getSimpleName();
        if (view instanceof TextView) {
            name += " \"" + ((TextView) view).getText() + "\"" + (view.isEnabled() ? "" : " (disabled)");
        } else if (view instanceof WebView) {
            name += " showing " + ((WebView) view).getUrl();
        }
        System.out.println(indent + name);
        // A WebView is also a ViewGroup, but only its line with the URL is printed, not its inner
        // views.
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String context(View view) {
        // Only app resources, whose ids carry 0x7f in the top byte, get a name prefix: 0x7f0a0012
        // >>> 24 is 0x7f, while framework ids and View.NO_ID (-1) get none.
        return view.getId() > 0 && view.getId() >>> 24 == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) + ": " : "";
    }
}
