package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.ee.folder.musicplayer.listeners.ItemClickListener;

/**
 * Same full screen toggle as the "Full Screen" menu item; change both together.
 */
class ItemTouchListener extends ItemClickListener {
    final PlayerFragment fragment;

    ItemTouchListener(PlayerFragment playerFragment, RecyclerView recyclerView) {
        super(recyclerView);
        fragment = playerFragment;
    }

    // A long press toggles full screen mode
    @Override
    public boolean onItemLongClick(RecyclerView parent, View view, int position, long id) {
        if (HomeActivity.isFullScreen) {
            HomeActivity.isFullScreen = false;
            // 0 is View.VISIBLE.
            fragment.headerLayout.setVisibility(0);
            fragment.titleLayout.setVisibility(0);
            fragment.controlsLayout.setVisibility(0);
            fragment.bottomLayout.setVisibility(0);
            // The callback runs only after the flag and all visibilities have changed.
            fragment.callback.onFullScreenToggled();
        } else {
            HomeActivity.isFullScreen = true;
            fragment.headerLayout.setVisibility(8);
            fragment.titleLayout.setVisibility(8);
            fragment.controlsLayout.setVisibility(8);
            // 8 is View.GONE; the bottom layout gets 4, View.INVISIBLE, so it keeps its space.
            fragment.bottomLayout.setVisibility(4);
            fragment.callback.onFullScreenToggled();
        }
        return true;
    }

    @Override
    public boolean onItemClick(RecyclerView recyclerView, View view, int position, long id) {
        // Returning false leaves plain taps unhandled.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

}
