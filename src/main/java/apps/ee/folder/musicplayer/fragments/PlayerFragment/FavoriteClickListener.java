/*
 * Toggles the current track's favourite state on click. It flips isFavorite, swaps the heart icon
 * between filled and outlined, and calls the fragment's add or remove method.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.os.AsyncTask;
import android.view.View;

import apps.ee.folder.musicplayer.R;
import apps.playlists.folder.musicplayer.activities.HomeActivity;

class FavoriteClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    FavoriteClickListener(PlayerFragment playerFragment) {
        fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isFavorite) {
            fragment.favoriteButton.setImageResource(R.drawable.ic_borderfavorite_player);
            fragment.isFavorite = false;
            fragment.removeFromFavorites();
        } else {
            fragment.favoriteButton.setImageResource(R.drawable.ic_fillfavorite_player);
            fragment.isFavorite = true;
            fragment.addToFavorites();
        }
        // Runs in both branches and starts the host's FavoritesTask on the thread pool after the
        // change.
        new HomeActivity.FavoritesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
