/*
 * Restores a favorite that was swiped away. The entry is copied when the listener is built, before
 * the adapter removes it. On click it is put back at its old index, and the set is then rebuilt
 * from the array and saved.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;

class UndoDeleteListener implements View.OnClickListener {

    String item;
    final FavoriteListAdapter adapter;
    final int position;

    UndoDeleteListener(FavoriteListAdapter a, int pos) {
        adapter = a;
        position = pos;
        item = adapter.activity.favoriteArray[position];
    }

    @Override
    public void onClick(View view) {
        // put the removed item back at its old position
        String[] favArray = new String[adapter.activity.favoriteArray.length + 1];
        // Example: with old position 1, current array [A,C] and item B, i=0 copies A, i=1 takes B,
        // and i=2 copies C from index 1, giving [A,B,C].
        for (int i = 0; i < favArray.length; i++) {
            if (i < position) favArray[i] = adapter.activity.favoriteArray[i];
            else if (i == position) favArray[i] = this.item;
            else favArray[i] = adapter.activity.favoriteArray[i - 1];
        }
        adapter.activity.favoriteArray = favArray;
        adapter.activity.favorites = new HashSet<>(Arrays.asList(adapter.activity.favoriteArray));
        adapter.activity.saveFavorites();
        adapter.c(position);
    }
}
