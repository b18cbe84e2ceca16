/*
 * Binds the shared HomeActivity.playQueue track list to queue rows and applies drag and swipe
 * edits to that same list, keeping HomeActivity.queuePosition on the playing track. Each
 * ItemTouchAdapter callback changes the list first, then adjusts queuePosition, then notifies this
 * adapter and the fragment's snappyRecyclerView adapter, and finally starts a PlaybackInfoTask.
 * Rows read the static list on every bind, so a change made elsewhere shows only after refresh.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import apps.ee.folder.musicplayer.R;
import apps.ee.folder.musicplayer.model.QueueItem;
import apps.ee.folder.musicplayer.recycler.ItemTouchAdapter;
import apps.ee.folder.musicplayer.recycler.ItemTouchViewHolder;
import apps.playlists.folder.musicplayer.activities.HomeActivity;

/**
 * The player's queue list: drag to reorder, swipe to remove. The playing index follows its track.
 */
class QueueAdapter extends RecyclerView.Adapter<QueueAdapter.QueueViewHolder> implements ItemTouchAdapter {
    final PlayerFragment fragment;

    QueueAdapter(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public QueueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QueueViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(QueueViewHolder holder, int position) {
        // isSelected chooses which of the item's two sources the row reads, getSong or getRemote.
        QueueItem item = HomeActivity.playQueue.getTracks().get(position);
        // Both branches set every view, so a recycled holder keeps nothing from its previous row.
        if (item.isSelected()) {
            fragment.imageLoader.display(item.getSong().getFilePath(), holder.art);
            holder.title.setText(item.getSong().getTitle());
            holder.subtitle.setText(item.getSong().getArtist());
        } else {
            holder.art.setImageResource(R.drawable.ic_defaultmusic);
            holder.title.setText(item.getRemote().getTitle());
            holder.subtitle.setText("");
        }
        // Only the row at queuePosition gets the translucent white tint; every other row is reset
        // to transparent, which recycled holders need.
        holder.itemView.setBackgroundColor(position == HomeActivity.queuePosition ? Color.parseColor("#33ffffff") : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return HomeActivity.playQueue.getTracks().size();
    }

    @Override
    public void onItemMove(int from, int to) {
        // Removing and then inserting at to moves a single track; e.g. moving 1 to 4 shifts the
        // tracks at 2 to 4 up by one.
        List<QueueItem> tracks = HomeActivity.playQueue.getTracks();
        tracks.add(to, tracks.remove(from));
        // queuePosition follows the playing track: playing 3, moving 1 to 4 makes it 2, moving 5
        // to 2 makes it 4, and a move that stays on one side of it leaves it unchanged.
        if (HomeActivity.queuePosition == from) {
            HomeActivity.queuePosition = to;
        } else if (from < HomeActivity.queuePosition && to >= HomeActivity.queuePosition) {
            HomeActivity.queuePosition--;
        } else if (from > HomeActivity.queuePosition && to <= HomeActivity.queuePosition) {
            HomeActivity.queuePosition++;
        }
        notifyItemMoved(from, to);
        // The snappyRecyclerView adapter gets a full refresh after this adapter's own move
        // notification.
        fragment.snappyRecyclerView.getAdapter().notifyDataSetChanged();
        new HomeActivity.PlaybackInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onItemDismiss(int position) {
        List<QueueItem> tracks = HomeActivity.playQueue.getTracks();
        tracks.remove(position);
        // A removal before the playing row shifts it up one, e.g. removing 1 while playing 3 makes
        // it 2; a removal after it changes nothing.
        if (position < HomeActivity.queuePosition) {
            HomeActivity.queuePosition--;
        }
        notifyItemRemoved(position);
        fragment.snappyRecyclerView.getAdapter().notifyDataSetChanged();
        // An empty queue resets queuePosition to 0 and asks the fragment's callback to dismiss;
        // nothing is played.
        if (tracks.isEmpty()) {
            HomeActivity.queuePosition = 0;
            fragment.callback.onDismiss();
        } else if (position == HomeActivity.queuePosition) {
            // The playing row went: the row now in its place plays, the new last row after the last.
            HomeActivity.queuePosition = Math.min(position, tracks.size() - 1);
            // e.g. removing the playing last row of 5 leaves 4 rows and plays index min(4, 3) = 3.
            fragment.homeActivity.playSong(HomeActivity.queuePosition);
        }
        // Running on THREAD_POOL_EXECUTOR keeps the task from waiting behind AsyncTasks on the
        // default serial executor.
        new HomeActivity.PlaybackInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Holds the art and two text views of list_item_2; the ItemTouchViewHolder hooks dim the row
     * to 60% opacity while selected for a touch action and restore it on clear.
     */
    class QueueViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        final ImageView art;
        final TextView title, subtitle;

        QueueViewHolder(View view) {
            super(view);
            art = view.findViewById(R.id.img_2);
            title = view.findViewById(R.id.title_2);
            subtitle = view.findViewById(R.id.url_2);
        }

        @Override
        public void onItemSelected() {
            itemView.setAlpha(0.6f);
        }

        @Override
        public void onItemClear() {
            itemView.setAlpha(1f);
        }
    }
}
