/*
 * List adapter for the artists screen. Each NamedSongList becomes a row with the fixed default
 * image, the artist name and the number of its songs. Binding uses no image loader and reads no
 * files.
 */
package apps.ee.folder.musicplayer.fragments.LocalMusicFragments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import apps.ee.folder.musicplayer.R;
import apps.ee.folder.musicplayer.model.NamedSongList;

/**
 * One row per artist: the default art, the artist name and the song count.
 */
public class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.ArtistViewHolder> {
    /**
     * ArtistItemTouchListener indexes HomeActivity.artistList by the tapped position, so this list
     * must be in that same order.
     */
    private final List<NamedSongList> artists;

    public ArtistAdapter(List<NamedSongList> artists) {
        this.artists = artists;
    }

    @Override
    public ArtistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares list_item_2 with SongAdapter, so the slot with id url_2 holds the song count
        // here.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_2, parent, false);
        return new ArtistViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ArtistViewHolder holder, int position) {
        NamedSongList artist = artists.get(position);
        int count = artist.getSongs().size();
        // Set on every bind, so a recycled row never keeps an image from another adapter's use of
        // the layout.
        holder.thumbnail.setImageResource(R.drawable.ic_defaultmusic);
        holder.titleView.setText(artist.getName());
        // Only a count of exactly 1 is singular: 1 gives "1 Song", while 0 and 3 give "0 Songs"
        // and "3 Songs".
        holder.subtitleView.setText(count + (count == 1 ? " Song" : " Songs"));
    }

    @Override
    public int getItemCount() {
        return artists.size();
    }

    public static class ArtistViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView titleView;
        TextView subtitleView;

        public ArtistViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.img_2);
            titleView = (TextView) view.findViewById(R.id.title_2);
            subtitleView = (TextView) view.findViewById(R.id.url_2);
        }
    }
}
