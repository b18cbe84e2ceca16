/*
 * Binds the recents list to RecyclerView rows and applies swipe and drag edits to that list. Each
 * QueueItem is shown either as a local song, with a thumbnail from its file path and the artist,
 * or as a remote song, with artwork fetched by Picasso. A dismissal removes the item and refreshes
 * the home screen's ten-item recents preview when the item was among the first ten. It then
 * notifies the fragment and saves the recents in the background. A move reorders the list and also
 * saves.
 */
package apps.ee.folder.musicplayer.fragments.RecentsFragment;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apps.ee.folder.musicplayer.R;
import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.ee.folder.musicplayer.imagecache.ImageLoader;
import apps.ee.folder.musicplayer.model.QueueItem;
import apps.ee.folder.musicplayer.model.RemoteSong;
import apps.ee.folder.musicplayer.model.SongInfo;
import apps.ee.folder.musicplayer.recycler.ItemTouchAdapter;
import apps.ee.folder.musicplayer.recycler.ItemTouchViewHolder;

import com.squareup.picasso.Picasso;

import java.util.List;

public class RecentsAdapter extends RecyclerView.Adapter<RecentsAdapter.RecentsViewHolder> implements ItemTouchAdapter {
    /**
     * The backing list, edited in place by onItemDismiss and onItemMove. RecentsFragment passes
     * the track list of HomeActivity.recentsQueue itself.
     */
    private List<QueueItem> items;
    private Context context;
    HomeActivity activity;

    public interface ItemRemovedListener {
        public void onItemRemoved();
    }

    public interface DragListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    private final DragListener dragListener;
    ImageLoader imageLoader;
    /**
     * Told after each dismissal, once the list and the home preview have been updated.
     */
    ItemRemovedListener itemRemovedListener;

    public RecentsAdapter(List<QueueItem> items, RecentsFragment fragment, Context context) {
        this.items = items;
        this.dragListener = fragment;
        this.itemRemovedListener = fragment;
        this.context = context;
        // The context must be a HomeActivity, otherwise this cast throws. onItemDismiss uses its
        // recentsAdapter.
        this.activity = (HomeActivity) context;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public RecentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_2, parent, false);
        return new RecentsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecentsViewHolder holder, int position) {
        QueueItem selection = items.get(position);
        // isSelected marks a local track carrying a SongInfo; otherwise the item carries a
        // RemoteSong.
        if (selection.isSelected()){
            SongInfo songInfo = selection.getSong();
            imageLoader.display(songInfo.getFilePath(), holder.thumbnail);
            holder.titleView.setText(songInfo.getTitle());
            holder.subtitleView.setText(songInfo.getArtist());
        } else {
            RemoteSong remoteSong = selection.getRemote();
            // Remote artwork is scaled to 100 by 100 pixels, and the default music icon shows
            // while it loads and if loading fails.
            Picasso.with(context).load(remoteSong.getArtworkUrl())
            .resize(100,100)
            .placeholder(R.drawable.ic_defaultmusic)
            .error(R.drawable.ic_defaultmusic).into(holder.thumbnail);
            holder.titleView.setText(remoteSong.getTitle());
            // The subtitle is cleared because a recycled holder may still show the artist of a
            // local track it bound earlier.
            holder.subtitleView.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onItemDismiss(int position) {
        // Removing first means the preview rebuild below already sees the shorter list when items
        // is the recentsQueue list. For example, dropping position 3 of 15 leaves 14, and the
        // preview takes items 0 to 9 of those.
        items.remove(position);
        notifyItemRemoved(position);
        // The home screen shows the first ten recents, so refresh it when one of them is removed.
        if (position < 10){
            HomeActivity.recentSongs.clear();
            // Math.min caps the copy at the list size, so a list left with 4 tracks fills only 4
            // preview slots.
            for (int i = 0; i < Math.min(10, HomeActivity.recentsQueue.getTracks().size()); i++){
                HomeActivity.recentSongs.add(HomeActivity.recentsQueue.getTracks().get(i));
            }
            activity.recentsAdapter.notifyDataSetChanged();
        }
        itemRemovedListener.onItemRemoved();
        new HomeActivity.SaveRecentsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onItemMove(int from, int to) {
        // Removing and re-adding keeps every item exactly once. For example, moving 1 to 4 in
        // A,B,C,D,E removes B to give A,C,D,E and then appends it, giving A,C,D,E,B.
        QueueItem song = items.remove(from);
        items.add(to, song);
        notifyItemMoved(from, to);
        new HomeActivity.SaveRecentsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * One track row. While dragged it turns light grey and is raised to Z 12, and onItemClear
     * clears the grey and drops the Z back to 0.
     */
    public class RecentsViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        ImageView thumbnail;
        TextView titleView;
        TextView subtitleView;


        public RecentsViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.img_2);
            titleView = (TextView) view.findViewById(R.id.title_2);
            subtitleView = (TextView) view.findViewById(R.id.url_2);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemView.setTranslationZ(0);
            }
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.parseColor("#ececec"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemView.setTranslationZ(12);
            }
        }
    }
}
