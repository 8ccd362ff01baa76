/*
 * Stand-in for the support library's Toolbar (no registry serves it): the framework's own
 * android.widget.Toolbar under the support library's name, usable in layouts.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
