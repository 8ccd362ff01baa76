/*
 * Animation listener for the favorite panel's fade-out. It marks the activity as animating while
 * the fade runs, then at the end sets the panel to GONE and clears the flag.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.view.View;
import android.view.animation.Animation;

class FadeOutListener
        implements Animation.AnimationListener {
    final CocktailActivity activity;

    FadeOutListener(CocktailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The panel stays VISIBLE during the fade and is only removed from the layout here.
        activity.favoritePanel.setVisibility(View.GONE);
        activity.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.animating = true;
    }
}
