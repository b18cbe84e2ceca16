/*
 * Opens a popup menu anchored to the overflow button and inflated from the player overflow menu
 * resource. Item choices go to a MenuItemClickListener that reaches the fragment through this
 * object.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.view.View;
import android.widget.PopupMenu;

import apps.ee.folder.musicplayer.R;

class OverflowMenuClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    OverflowMenuClickListener(PlayerFragment playerFragment) {
        fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(fragment.getContext(), fragment.overflowButton);
        popupMenu.getMenuInflater().inflate(R.menu.player_overflow_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this));
        popupMenu.show();
    }

}
