/*
 * Lets a host hand its PlayerFragment to code that needs it.
 */
package apps.ee.folder.musicplayer.callbacks;

import apps.ee.folder.musicplayer.fragments.PlayerFragment.PlayerFragment;

public interface PlayerProvider {
    PlayerFragment getPlayerFragment();
}
