package apps.ee.folder.musicplayer.custombottomsheets;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.ee.folder.musicplayer.R;
import apps.ee.folder.musicplayer.model.QueueItem;
import apps.ee.folder.musicplayer.model.SongInfo;
import apps.playlists.folder.musicplayer.activities.HomeActivity;

/**
 * Long-press options for a local song: play next, add to queue, add to playlist and edit tags.
 * setSong must be called before the sheet is shown; the host must be a HomeActivity.
 */
public class CustomLocalBottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    int position;
    SongInfo song;
    /** The list the song comes from: "Local" or "Album". */
    String source;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSong(SongInfo song) {
        this.song = song;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_options, container, false);
        TextView header = view.findViewById(R.id.sheet_header);
        TextView editTags = view.findViewById(R.id.sheet_extra_option);
        header.setText(song.getTitle());
        editTags.setText("Edit tags");
        editTags.setVisibility(View.VISIBLE);
        view.findViewById(R.id.sheet_play_next).setOnClickListener(this);
        view.findViewById(R.id.sheet_add_to_queue).setOnClickListener(this);
        view.findViewById(R.id.sheet_add_to_playlist).setOnClickListener(this);
        editTags.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        HomeActivity host = (HomeActivity) getActivity();
        int id = view.getId();
        if (id == R.id.sheet_play_next) {
            host.addNext(new QueueItem(true, song, null));
        } else if (id == R.id.sheet_add_to_queue) {
            host.addToQueue(new QueueItem(true, song, null));
        } else if (id == R.id.sheet_add_to_playlist) {
            host.addToPlaylist(new QueueItem(true, song, null));
        } else if (id == R.id.sheet_extra_option) {
            host.editSong(song);
        }
        dismiss();
    }
}
