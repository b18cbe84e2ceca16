/*
 * Shows each song's title, artist and thumbnail in a row with a checkbox. Each row's checked state
 * is read from HomeActivity.selectedSongs on every bind, so the adapter keeps no selection of its
 * own. It displays whatever list it was given, which the fragment filters in place.
 */
package apps.media.folder.musicplayer.fragments.NewPlaylistFragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import apps.ee.folder.musicplayer.R;
import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.ee.folder.musicplayer.imagecache.ImageLoader;
import apps.ee.folder.musicplayer.model.SongInfo;

import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.SongViewHolder> {

    private List<SongInfo> songs;
    private Context context;
    ImageLoader imageLoader;

    public PlaylistAdapter(List<SongInfo> songs, Context context) {
        // Keeps the caller's list reference, so in-place changes show after a notify call.
        this.songs = songs;
        this.context = context;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public void onBindViewHolder(final SongViewHolder holder, int position) {

        final SongInfo song= songs.get(position);

        holder.titleText.setText(song.getTitle() );
        holder.artistText.setText(song.getArtist() );

        // Both branches set the checkbox, so a recycled row never keeps a tick left from another
        // song.
        if (HomeActivity.selectedSongs.contains(song) ) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // The song's file path is the key for loading its thumbnail image.
        imageLoader.display(song.getFilePath(), holder.thumbnail);
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_5, parent, false);
        return new SongViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    /**
     * Caches the row's views once at creation so binding needs no further lookups.
     */
    public class SongViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView titleText;
        TextView artistText;

        CheckBox checkBox;

        public SongViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.img_2);
            titleText = (TextView) view.findViewById(R.id.title_2);
            artistText = (TextView) view.findViewById(R.id.url_2);

            checkBox = (CheckBox) view.findViewById(R.id.is_selected_checkbox);
        }
    }
}
