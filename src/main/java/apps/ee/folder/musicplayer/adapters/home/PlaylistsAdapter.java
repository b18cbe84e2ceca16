package apps.ee.folder.musicplayer.adapters.home;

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
import apps.ee.folder.musicplayer.model.Album;
import apps.ee.folder.musicplayer.model.QueueItem;

/**
 * The home screen's saved playlists row: one card per playlist with its title and the art of its
 * first track. An empty playlist, or one starting with a remote track, shows the default art.
 */
public class PlaylistsAdapter extends RecyclerView.Adapter<PlaylistsAdapter.ViewHolder> {
    private final List<Album> playlists;
    private final ImageLoader imageLoader;

    public PlaylistsAdapter(List<Album> playlists, Context context) {
        this.playlists = playlists;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Album playlist = playlists.get(position);
        List<QueueItem> tracks = playlist.getTracks();
        QueueItem first = tracks.isEmpty() ? null : tracks.get(0);
        imageLoader.display(first != null && first.isSelected() ? first.getSong().getFilePath() : null, holder.art);
        holder.title.setText(playlist.getTitle());
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView art;
        final TextView title;

        ViewHolder(View view) {
            super(view);
            art = (ImageView) view.findViewById(R.id.home_row_art);
            title = (TextView) view.findViewById(R.id.home_row_title);
        }
    }
}
