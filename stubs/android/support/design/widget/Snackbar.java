/*
 * Stand-in for the design library's Snackbar (no registry serves it): a bar at the bottom of the
 * screen with the message and the action's word; the action runs its listener and hides the bar,
 * which is gone after its duration anyway.
 */
package android.support.design.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_LONG = 0;
    private static final long LONG_MILLIS = 2750;

    private final ViewGroup parent;
    private final LinearLayout bar;

    private Snackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        bar = new LinearLayout(parent.getContext());
        bar.setPadding(24, 24, 24, 24);
        bar.addView(label(text), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    private TextView label(CharSequence text) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        return view;
    }

    /** Makes a bar over the screen that holds the view. */
    public static Snackbar a(View view, CharSequence text, int duration) {
        // The duration is ignored and every bar hides after 2750 ms; the design library's Snackbar
        // honours the duration given.
        return new Snackbar((ViewGroup) view.getRootView().findViewById(android.R.id.content), text);
    }

    /** Adds the action. */
    public Snackbar a(int actionText, final View.OnClickListener listener) {
        TextView action = label(parent.getResources().getText(actionText));
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                hide();
            }
        });
        bar.addView(action);
        return this;
    }

    /** The bar's view. */
    public View a() {
        return bar;
    }

    /** Shows the bar. */
    public void b() {
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, LONG_MILLIS);
    }

    private void hide() {
        parent.removeView(bar);
    }
}
