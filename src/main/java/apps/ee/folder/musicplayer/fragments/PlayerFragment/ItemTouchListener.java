/*
 * Handles touches on the queue list. A long press on any item toggles full-screen mode, and a
 * plain click is left alone. The full-screen state lives in the static HomeActivity.isFullScreen,
 * which the overflow menu's Full Screen item also uses. Each toggle ends by notifying the
 * callback.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.ee.folder.musicplayer.listeners.ItemClickListener;

class ItemTouchListener extends ItemClickListener {
    final PlayerFragment fragment;

    ItemTouchListener(PlayerFragment playerFragment, RecyclerView recyclerView) {
        super(recyclerView);
        fragment = playerFragment;
    }

    // A long press toggles full screen mode
    @Override
    public boolean onItemLongClick(RecyclerView parent, View view, int position, long id) {
        // Position and id are ignored; only the current flag decides the direction.
        if (HomeActivity.isFullScreen) {
            HomeActivity.isFullScreen = false;
            fragment.headerLayout.setVisibility(View.VISIBLE);
            fragment.titleLayout.setVisibility(View.VISIBLE);
            fragment.controlsLayout.setVisibility(View.VISIBLE);
            fragment.bottomLayout.setVisibility(View.VISIBLE);
            fragment.callback.onFullScreenToggled();
        } else {
            HomeActivity.isFullScreen = true;
            fragment.headerLayout.setVisibility(View.GONE);
            fragment.titleLayout.setVisibility(View.GONE);
            fragment.controlsLayout.setVisibility(View.GONE);
            // The bottom layout is only INVISIBLE, so it keeps its space.
            fragment.bottomLayout.setVisibility(View.INVISIBLE);
            fragment.callback.onFullScreenToggled();
        }
        return true;
    }

    @Override
    public boolean onItemClick(RecyclerView recyclerView, View view, int position, long id) {
        // Returning false means a plain tap gets no handling here.
        return false;
    }

    /**
     * Left empty, so requests to stop intercepting touches have no effect in this listener.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

}
