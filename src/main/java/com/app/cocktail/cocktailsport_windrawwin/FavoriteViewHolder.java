/*
 * Holds one favorites row's title view and its resting background color. While the row is dragged
 * or swiped it turns light gray. When released it goes back to the color stored by the adapter's
 * bind.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.graphics.Color;
import android.support.v7.widget.dg;
import android.view.View;
import android.widget.TextView;

import com.app.cocktail.cocktailsport_windrawwin.common.ItemTouchHelperViewHolder;

public class FavoriteViewHolder extends dg
        implements ItemTouchHelperViewHolder {

    public int backgroundColor;
    final FavoriteListAdapter adapter;

    public final TextView titleView;

    public FavoriteViewHolder(FavoriteListAdapter adap, View v) {
        super(v);
        adapter = adap;
        titleView = (TextView) v.findViewById(R.id.webTitle);
    }

    @Override
    public void onItemSelected() {
        a.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemClear() {
        a.setBackgroundColor(backgroundColor);
    }
}
