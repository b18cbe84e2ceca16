/*
 * Clears the song selection when the clear-selected text is tapped: it notifies the host, redraws
 * the list and resets the counter label.
 */
package apps.media.folder.musicplayer.fragments.NewPlaylistFragment;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final NewPlaylistFragment fragment;
    CancelClickListener(NewPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.listener.onCancel();
        // Rebinding after onCancel makes every checkbox reflect whatever
        // HomeActivity.selectedSongs holds once the host has handled the cancel.
        fragment.adapter.notifyDataSetChanged();
        // The count is reset before the label is rebuilt, so the text always reads "0 selected".
        fragment.selectedCount = 0;
        fragment.selectedCountText.setText(String.valueOf(fragment.selectedCount)+" selected");
    }
}
