/*
 * Click listener that sends a tap on the toolbar navigation icon to the activity's onBackPressed;
 * ToolbarActivity.showBackButton attaches it.
 */
package com.app.cocktail.cocktailsport_windrawwin.common;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {

    final ToolbarActivity activity;

    NavigationClickListener(ToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
