/*
 * List adapter for local songs. Each SongInfo becomes a row with art loaded from the song's file,
 * its title and its artist, in the list_item_2 layout shared with the artist list.
 * SongItemTouchListener reads HomeActivity.allSongs by position, so the bound list must be in the
 * same order.
 */
package apps.ee.folder.musicplayer.fragments.LocalMusicFragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import apps.ee.folder.musicplayer.R;
import apps.ee.folder.musicplayer.imagecache.ImageLoader;
import apps.ee.folder.musicplayer.model.SongInfo;

/**
 * One row per local song: embedded art, title and artist.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder> {
    /**
     * Held by reference; changes show after the adapter is notified.
     */
    private final List<SongInfo> songs;
    private final ImageLoader imageLoader;

    public SongAdapter(List<SongInfo> songs, Context context) {
        this.songs = songs;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_2, parent, false);
        return new SongViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        SongInfo song = songs.get(position);
        // Runs on every bind, so a recycled row's image is replaced by this song's art.
        imageLoader.display(song.getFilePath(), holder.thumbnail);
        holder.titleView.setText(song.getTitle());
        // The artist goes into the url_2 slot of the shared layout.
        holder.subtitleView.setText(song.getArtist());
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public static class SongViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView titleView;
        TextView subtitleView;

        public SongViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.img_2);
            titleView = (TextView) view.findViewById(R.id.title_2);
            subtitleView = (TextView) view.findViewById(R.id.url_2);
        }
    }
}
