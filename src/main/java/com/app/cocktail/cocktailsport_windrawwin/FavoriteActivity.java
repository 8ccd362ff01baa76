/*
 * Favorite list screen with a toolbar. It copies the stored favorite set from the same preference
 * CocktailActivity reads and takes an array snapshot of it. It then gives itself to a
 * FavoriteListAdapter shown in a RecyclerView, and routes touch gestures through
 * ItemTouchHelperCallback to that adapter. saveFavorites writes the current set back, and
 * CocktailActivity rereads it in onActivityResult.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.app.cocktail.cocktailsport_windrawwin.common.ItemTouchHelperCallback;
import com.app.cocktail.cocktailsport_windrawwin.common.ToolbarActivity;

import java.util.HashSet;
import java.util.Set;

public class FavoriteActivity extends ToolbarActivity {
    String[] favoriteArray;
    FavoriteActivity activity;
    RecyclerView favoriteList;
    Set<String> favorites;

    /**
     * Writes the whole set, replacing the stored list; apply saves it in the background.
     */
    final void saveFavorites() {
        SharedPreferences pref = activity.getSharedPreferences("favorite", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putStringSet("favorite_list", favorites);
        editor.apply();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        activity = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbar(toolbar);
        setToolbarTitle(getString(R.string.my_favorite));

        SharedPreferences pref = activity.getSharedPreferences("favorite", MODE_PRIVATE);
        favorites = new HashSet<String>(
                pref.getStringSet("favorite_list", new HashSet<String>()));
        // The snapshot follows HashSet iteration order, not the order entries were added, and does
        // not follow later changes to favorites.
        favoriteArray = favorites.toArray(new String[favorites.size()]);


        favoriteList = (RecyclerView) findViewById(R.id.favoriteList);
        favoriteList.setHasFixedSize(true);

        FavoriteListAdapter adapter = new FavoriteListAdapter(this);
        favoriteList.setAdapter(adapter);
        favoriteList.setLayoutManager(new LinearLayoutManager(this));
        ItemTouchHelperCallback callback =
                new ItemTouchHelperCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(favoriteList);

        showBackButton(true);
    }
}
