/*
 * Shows each playlist, held as an Album, as a row with its name, up to three track names and one
 * artwork image. The constructor keeps the list and context and creates one ImageLoader that every
 * row shares. onCreateViewHolder inflates the row and the holder looks up its views once;
 * onBindViewHolder then fills them for each position. A track's title and artwork come from its
 * local song when isSelected() is true, and otherwise from its remote entry. Rows with three or
 * more tracks show the more label, and shorter ones hide it.
 */
package apps.ee.folder.musicplayer.fragments.AllPlaylistsFragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apps.ee.folder.musicplayer.R;
import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.ee.folder.musicplayer.imagecache.ImageLoader;
import apps.ee.folder.musicplayer.model.Album;
import apps.ee.folder.musicplayer.model.QueueItem;

import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {
    /**
     * Held as passed, not copied, so getItemCount and onBindViewHolder read whatever the caller's
     * list holds at that moment.
     */
    List<Album> playlists;
    Context context;
    ImageLoader imageLoader;

    public PlaylistAdapter(List<Album> playlists, Context context) {
        this.playlists = playlists;
        this.context = context;
        // Every row's artwork goes through this one loader.
        imageLoader = new ImageLoader(context);
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, final int position) {
        // HomeActivity.themeColor is read on every bind, so a recycled row also gets the current
        // tint.
        holder.icon.getDrawable().setColorFilter(HomeActivity.themeColor, PorterDuff.Mode.SRC_ATOP);
        Album album = playlists.get(position);
        List<QueueItem> queueItems = album.getTracks();
        holder.title.setText(album.getTitle());

        // Slot i holds the name shown in nameViews[i].
        String titleNames[] = new String[3];

        // Only the first three tracks are listed; the artwork shows the last one loaded.
        if (queueItems.size() >= 3) {
            for (int i = 0; i < 3; i++) {
                // A track list of selected, not selected, selected gives names taken from song,
                // remote and song.
                if (queueItems.get(i).isSelected()) {
                    titleNames[i] = queueItems.get(i).getSong().getTitle();
                    imageLoader.display(queueItems.get(i).getSong().getFilePath(), holder.artwork);
                } else {
                    titleNames[i] = queueItems.get(i).getRemote().getTitle();
                    imageLoader.display(queueItems.get(i).getRemote().getArtworkUrl(), holder.artwork);
                }
                holder.nameViews[i].setText(titleNames[i]);
            }
            // With exactly three tracks the label still shows, because the test is size >= 3.
            holder.moreLabel.setVisibility(View.VISIBLE);
        } else {
            // With two tracks nameViews[0] and [1] are set and [2] is cleared. An empty playlist
            // clears every name and shows the default artwork.
            imageLoader.display(null, holder.artwork);
            for (int i = 0, size = queueItems.size(); i < size; i++) {
                if (queueItems.get(i).isSelected()) {
                    titleNames[i] = queueItems.get(i).getSong().getTitle();
                    imageLoader.display(queueItems.get(i).getSong().getFilePath(), holder.artwork);
                } else {
                    titleNames[i] = queueItems.get(i).getRemote().getTitle();
                    imageLoader.display(queueItems.get(i).getRemote().getArtworkUrl(), holder.artwork);
                }
                holder.nameViews[i].setText(titleNames[i]);
            }
            // A recycled row may still hold names from a longer playlist, so slots past the track
            // count must be blanked.
            for (int i = queueItems.size(); i < 3; i++) {
                holder.nameViews[i].setText("");
            }
            // GONE also removes the label from the layout, not just from view.
            holder.moreLabel.setVisibility(View.GONE);
        }
    }
    @Override
    public PlaylistViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent is passed so the
        // layout params still apply.
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_custom_row, parent, false);
        return new PlaylistViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }


    /**
     * As a non-static inner class, each holder keeps an implicit reference to its adapter.
     */
    public class PlaylistViewHolder extends RecyclerView.ViewHolder {
        ImageView icon, artwork;
        TextView title, moreLabel;
        /**
         * The three slots match name1 to name3, which bind fills by index 0 to 2.
         */
        TextView[] nameViews = new TextView[3];

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.image1);
            artwork = (ImageView) itemView.findViewById(R.id.image3);
            title = (TextView) itemView.findViewById(R.id.playlist_name);
            nameViews[0] = (TextView) itemView.findViewById(R.id.name1);
            nameViews[1] = (TextView) itemView.findViewById(R.id.name2);
            nameViews[2] = (TextView) itemView.findViewById(R.id.name3);
            moreLabel = (TextView) itemView.findViewById(R.id.name5);
        }
    }
}
