/*
 * Drives drag-to-reorder and swipe-to-dismiss through ItemTouchHelper: allowed directions come
 * from HomeActivity's static queue flags, finished moves and swipes go to an ItemTouchAdapter by
 * adapter position, and selection start and end go to the view holder. Every view holder it
 * handles must implement ItemTouchViewHolder, since clearView and onSelectedChanged cast to it.
 */
package apps.ee.folder.musicplayer.recycler;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import apps.playlists.folder.musicplayer.activities.HomeActivity;

//class is defined for recycler ItemTouchHelperCallback
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchAdapter adapter;


    public ItemTouchHelperCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Set movement flags based on the view holder and the home activity's flags

        if((viewHolder.getLayoutPosition()==HomeActivity.queuePosition) && HomeActivity.pinNowPlaying) {
            // When pinned, the now-playing row can be dragged but not swiped; with queuePosition 2
            // and pinNowPlaying true, the row at layout position 2 gets UP and DOWN only.
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        else {

            // Other rows, or every row when not pinned, can only be swiped in swipeOnlyMode and
            // otherwise can be both dragged and swiped.
            if(HomeActivity.swipeOnlyMode)
            {
                final int dragFlags = 0;
                final int swipeFlags =ItemTouchHelper.START  | ItemTouchHelper.END;
                return makeMovementFlags(dragFlags, swipeFlags);
            }
            else {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = ItemTouchHelper.START  | ItemTouchHelper.END;
                return makeMovementFlags(dragFlags, swipeFlags);
            }
        }
    }


    @Override
    public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Notify the adapter of the move
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move took place, so the drag goes on from the
        // target's position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Notify the adapter of the dismissal
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        ((ItemTouchViewHolder) viewHolder).onItemClear();
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The idle state is skipped; the holder learns that a gesture ended through clearView
        // instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            ((ItemTouchViewHolder) viewHolder).onItemSelected();
        }

        super.onSelectedChanged(viewHolder, actionState);
    }


}
