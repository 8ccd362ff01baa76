/*
 * Animation listener for the favorite panel's fade-in. It keeps the activity's animating flag true
 * while the fade runs, which stops hideFavoritePanel from starting a fade-out mid-animation.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.view.animation.Animation;

class FadeInListener
        implements Animation.AnimationListener {
    final CocktailActivity activity;

    FadeInListener(CocktailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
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
