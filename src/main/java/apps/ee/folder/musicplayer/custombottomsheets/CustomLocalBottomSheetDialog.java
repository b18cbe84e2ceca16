/*
 * Local-song variant of the option sheet. setSong wraps the SongInfo in a local QueueItem so the
 * inherited actions work on it, and also keeps the SongInfo for edit tags. After the parent builds
 * the view, the extra-option row is relabelled and rewired as edit tags. onClick handles that row
 * itself and passes every other tap up to the parent.
 */
package apps.ee.folder.musicplayer.custombottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.ee.folder.musicplayer.R;
import apps.ee.folder.musicplayer.model.QueueItem;
import apps.ee.folder.musicplayer.model.SongInfo;
import apps.playlists.folder.musicplayer.activities.HomeActivity;

/**
 * Long-press options for a local song: the general sheet's options plus edit tags.
 * setSong must be called before the sheet is shown; the host must be a HomeActivity.
 */
public class CustomLocalBottomSheetDialog extends CustomGeneralBottomSheetDialog {

    /**
     * Kept next to the wrapped QueueItem because editSong takes the SongInfo itself.
     */
    SongInfo localSong;

    public void setSong(SongInfo song) {
        localSong = song;
        // The argument is a QueueItem, so this calls the parent's setSong(QueueItem) and does not
        // recurse. The true flag marks the item local, and its remote half is null.
        setSong(new QueueItem(true, song, null));
    }

    /**
     * The list the song comes from: "Local" or "Album".
     */
    public void setSource(String source) {
        setSourceId(source);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built by the parent first, so the header and common listeners exist before the extra row
        // is overwritten.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        TextView editTags = view.findViewById(R.id.sheet_extra_option);
        editTags.setText("Edit tags");
        editTags.setVisibility(View.VISIBLE);
        editTags.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Checked before super.onClick, because the parent's own branch for this id would remove
        // the item from recents instead.
        if (view.getId() == R.id.sheet_extra_option) {
            ((HomeActivity) getActivity()).editSong(localSong);
            dismiss();
        } else {
            super.onClick(view);
        }
    }
}
