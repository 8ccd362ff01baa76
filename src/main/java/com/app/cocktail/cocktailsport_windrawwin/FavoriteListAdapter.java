/*
 * Backs the favorites list with the activity's favoriteArray, where each element is a JSON string
 * holding "web_name" and "url". Rows show the title on alternating white and transparent
 * backgrounds and open the page when clicked. A drag reorders the array in place. A swipe removes
 * the entry from both the favorites set and the array, saves, and offers an undo through a
 * snackbar. The array and the set must hold the same entries, because removal rebuilds the array
 * from the set.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.content.res.Resources;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.ch;
import android.support.v7.widget.dg;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.cocktail.cocktailsport_windrawwin.common.ItemTouchHelperAdapter;
import com.app.cocktail.cocktailsport_windrawwin.common.ToolbarActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavoriteListAdapter extends ch
        implements ItemTouchHelperAdapter {

    final FavoriteActivity activity;

    public FavoriteListAdapter(FavoriteActivity act) {
        activity = act;
    }

    @Override
    public int a() {
        // The row count is the length of the favorites array.
        return activity.favoriteArray.length;
    }

    @Override
    public dg
    a(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override
    public void a(final dg holder, int position) {
        bindFavorite((FavoriteViewHolder) holder, position);
    }

    public void bindFavorite(final FavoriteViewHolder holder, int position) {
        try {
            // If an entry fails to parse, the holder keeps whatever text and click listener it had
            // before.
            final JSONObject json = new JSONObject(activity.favoriteArray[position]);
            holder.titleView.setText(json.getString("web_name"));
            holder.a.setOnClickListener(new FavoriteItemClickListener(this, json));
            Resources res = activity.getResources();
            // Even positions get white and odd ones get 0, a fully transparent color. The value is
            // stored on the holder so the drag highlight can be undone on release.
            holder.backgroundColor = position % 2 == 0 ? res.getColor(R.color.white) : 0;
            holder.a.setBackgroundColor(holder.backgroundColor);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The array follows the view, so rows bound later show and open the entry moved there.
        List<String> list = new ArrayList<>(Arrays.asList(activity.favoriteArray));
        // Example: moving from 0 to 2 in [A,B,C] first removes A, leaving [B,C], then inserts it
        // at 2, giving [B,C,A].
        list.add(toPosition, list.remove(fromPosition));
        // Only the array changes here: the favorites set has no order, and nothing is saved by
        // this method.
        activity.favoriteArray = list.toArray(new String[list.size()]);
        a(fromPosition, toPosition);
        return true;
    }

    public FavoriteViewHolder
    createViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_favorite_list, parent, false);
        return new FavoriteViewHolder(this, v);
    }

    @Override
    public void onItemDismiss(int position) {
        try {
            JSONObject json = new JSONObject(activity.favoriteArray[position]);
            // The undo listener is built before the removal, so it can copy the entry at this
            // position while the entry is still in the array.
            Snackbar snackbar = Snackbar.a(activity.favoriteList, json.getString("web_name") + activity.getString(R.string.is_deleted), Snackbar.LENGTH_LONG)
                    .a(R.string.undo,
                            new UndoDeleteListener(this, position));

            View view = snackbar.a();
            view.setBackgroundColor(activity.getResources().getColor(R.color.primary_dark));
            snackbar.b();

            // The array is rebuilt from the set, so the remaining entries take the set's iteration
            // order, which may differ from the order left by dragging.
            activity.favorites.remove(activity.favoriteArray[position]);
            activity.favoriteArray = activity.favorites.toArray(new String[activity.favorites.size()]);
            activity.saveFavorites();
            d(position);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(ToolbarActivity.TAG, "delete no a json");
        }

    }

}
