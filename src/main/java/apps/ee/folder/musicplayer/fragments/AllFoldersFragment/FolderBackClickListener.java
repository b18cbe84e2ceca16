/*
 * Makes the folder screen's back button act like the system back key by passing the click to the
 * host activity's onBackPressed.
 */
package apps.ee.folder.musicplayer.fragments.AllFoldersFragment;

import android.view.View;

// Setting the OnClickListener for the back button
class FolderBackClickListener implements View.OnClickListener
    {
        final FolderFragment fragment;

        FolderBackClickListener(FolderFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.getActivity().onBackPressed();
        }
    }
