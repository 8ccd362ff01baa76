/*
 * Stand-in for the ad SDK's banner view (ads are not rebuilt here): an empty view that takes ad
 * requests and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing in this stub, unlike the ad SDK, which loads and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
