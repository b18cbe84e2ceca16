/*
 * Grid adapter for the album screen. Each SongGroup becomes one cell whose art is loaded from its
 * first song's file, with the album name and a song count. The list is bound in the order given,
 * and one ImageLoader per adapter loads the art.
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
import apps.ee.folder.musicplayer.model.SongGroup;

/**
 * One grid cell per album: the first song's art, the album name and its song count.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    /**
     * AlbumItemTouchListener looks taps up in HomeActivity.albums by position, so this list must
     * be in the same order.
     */
    private final List<SongGroup> albums;
    private final ImageLoader imageLoader;

    public AlbumAdapter(List<SongGroup> albums, Context context) {
        this.albums = albums;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.local_album_cell, parent, false);
        return new AlbumViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        SongGroup album = albums.get(position);
        // Computed once and used both to choose the art source and to build the count label.
        int count = album.getSongs().size();
        // A null path shows the default art, for an album without songs.
        imageLoader.display(count > 0 ? album.getSongs().get(0).getFilePath() : null, holder.art);
        holder.nameView.setText(album.getName());
        // A count of 1 gives "1 Song"; 0 gives "0 Songs" and 12 gives "12 Songs".
        holder.countView.setText(count + (count == 1 ? " Song" : " Songs"));
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        ImageView art;
        TextView nameView;
        TextView countView;

        public AlbumViewHolder(View view) {
            super(view);
            art = (ImageView) view.findViewById(R.id.local_album_cell_art);
            nameView = (TextView) view.findViewById(R.id.local_album_cell_name);
            countView = (TextView) view.findViewById(R.id.local_album_cell_count);
        }
    }
}
