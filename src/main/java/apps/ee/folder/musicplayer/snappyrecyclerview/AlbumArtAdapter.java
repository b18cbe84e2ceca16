/*
 * Feeds queue items into a SnappyRecyclerView, one album-art page per item. During binding, a
 * selected item has its embedded picture read from the song file and decoded on the calling
 * thread. Unselected items, and selected ones whose file has no usable picture, show the
 * placeholder layout instead.
 */
package apps.ee.folder.musicplayer.snappyrecyclerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import apps.ee.folder.musicplayer.R;
import apps.ee.folder.musicplayer.imagecache.ImageLoader;
import apps.ee.folder.musicplayer.model.QueueItem;

import java.util.List;

/**
 * Shows the album art of queue items. The caller's list is kept as is, not copied, so getItemCount() follows
 * its size.
 */
public class AlbumArtAdapter extends RecyclerView.Adapter<AlbumArtAdapter.AlbumViewHolder> {

    List<QueueItem> items;
    Context context;
    SnappyRecyclerView recyclerView;
    ImageLoader artLoader;

    public AlbumArtAdapter(Context context, SnappyRecyclerView recyclerView, List<QueueItem> items) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.items = items;
        artLoader = new ImageLoader(context);
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = layoutInflater.inflate(R.layout.custom_visualizer_element, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        QueueItem q = items.get(position);

        // Both visibilities are set in every branch because holders are recycled. A holder that
        // showed art for one item must hide it again when rebound to another.
        if (q.isSelected()) {
            Bitmap bitmap = extractAlbumArt(q.getSong().getFilePath());
            if (bitmap != null) {
                holder.placeholder.setVisibility(View.GONE);
                holder.albumArt.setVisibility(View.VISIBLE);
                // FIT_XY stretches the bitmap to the view bounds without keeping its aspect ratio.
                holder.albumArt.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.albumArt.setImageBitmap(bitmap);
            } else {
                holder.placeholder.setVisibility(View.VISIBLE);
                holder.albumArt.setVisibility(View.GONE);
            }
        } else {
            holder.placeholder.setVisibility(View.VISIBLE);
            holder.albumArt.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the art view and placeholder so binding does not search the layout again.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder {

        public ImageView albumArt;
        RelativeLayout placeholder;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            albumArt = (ImageView) itemView.findViewById(R.id.album_art_container_v);
            placeholder = (RelativeLayout) itemView.findViewById(R.id.layout_defaultmusic_player);
        }
    }

    /**
     * Returns null when the file has no embedded picture, when BitmapFactory cannot decode the
     * bytes, or when any Throwable is raised, such as for a path the retriever cannot open.
     */
    public Bitmap extractAlbumArt(String path) {

        try {

            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(path);
            byte[] art = mediaMetadataRetriever.getEmbeddedPicture();
            mediaMetadataRetriever.release();
            if (art != null) {
                return BitmapFactory.decodeByteArray(art, 0, art.length);
            } else {
                return null;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

}
