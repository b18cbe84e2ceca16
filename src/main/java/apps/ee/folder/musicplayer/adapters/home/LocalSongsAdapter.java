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
import apps.ee.folder.musicplayer.model.SongInfo;

/**
 * The home screen's local songs row: one card per song with its art and title.
 */
public class LocalSongsAdapter extends RecyclerView.Adapter<LocalSongsAdapter.ViewHolder> {
    private final List<SongInfo> songs;
    private final ImageLoader imageLoader;

    public LocalSongsAdapter(List<SongInfo> songs, Context context) {
        this.songs = songs;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SongInfo song = songs.get(position);
        imageLoader.display(song.getFilePath(), holder.art);
        holder.title.setText(song.getTitle());
    }

    @Override
    public int getItemCount() {
        return songs.size();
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
