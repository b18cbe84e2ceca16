/*
 * Bottom sheet of actions for one queue item. Its creator sets the item, its source list and its
 * position. onCreateView shows the item's title and wires the buttons, and each tap forwards the
 * item to the HomeActivity host and closes the sheet. The shared extra-option row is enabled here
 * only for the recents list; the local-song subclass takes over that same row for edit tags.
 */
package apps.ee.folder.musicplayer.custombottomsheets;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.ee.folder.musicplayer.R;
import apps.ee.folder.musicplayer.model.QueueItem;
import apps.playlists.folder.musicplayer.activities.HomeActivity;

/**
 * Long-press options for a queue item, local or remote: play next, add to queue, add to playlist
 * and, for the recents list only, remove from recents. setSong must be called before the sheet is
 * shown; the host must be a HomeActivity.
 */
public class CustomGeneralBottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /** The item's index in the list named by sourceId. */
    int position;
    /**
     * Read by onCreateView for the header, so it must be set before the view is built.
     */
    QueueItem song;
    /** The list the item comes from: "Folder" or "Recents". */
    String sourceId;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSong(QueueItem song) {
        this.song = song;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_options, container, false);
        TextView header = view.findViewById(R.id.sheet_header);
        TextView removeRecent = view.findViewById(R.id.sheet_extra_option);
        // isSelected means local, so the title comes from the SongInfo; otherwise it comes from
        // the RemoteSong.
        header.setText(song.isSelected() ? song.getSong().getTitle() : song.getRemote().getTitle());
        // With the constant first, a null sourceId is a plain mismatch instead of a
        // NullPointerException.
        if ("Recents".equals(sourceId)) {
            removeRecent.setText("Remove from recents");
            removeRecent.setVisibility(View.VISIBLE);
            removeRecent.setOnClickListener(this);
        }
        // All three common actions share this sheet as their listener; onClick tells them apart by
        // view id.
        view.findViewById(R.id.sheet_play_next).setOnClickListener(this);
        view.findViewById(R.id.sheet_add_to_queue).setOnClickListener(this);
        view.findViewById(R.id.sheet_add_to_playlist).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Unchecked cast: a host that is not a HomeActivity throws ClassCastException here.
        HomeActivity host = (HomeActivity) getActivity();
        int id = view.getId();
        if (id == R.id.sheet_play_next) {
            host.addNext(song);
        } else if (id == R.id.sheet_add_to_queue) {
            host.addToQueue(song);
        } else if (id == R.id.sheet_add_to_playlist) {
            host.addToPlaylist(song);
        } else if (id == R.id.sheet_extra_option) {
            // The index is found by looking the item up in recentsQueue with indexOf, which
            // compares by equals, instead of using the position field.
            host.removeRecent(HomeActivity.recentsQueue.getTracks().indexOf(song));
        }
        // Reached after every branch, so the sheet closes after any of its actions.
        dismiss();
    }
}
