package apps.ee.folder.musicplayer.recycler;

//class is defined for use recycler IteamTouchHelper

public interface ItemTouchAdapter {


    /**
     * Called for each drag step with the positions of the dragged holder and the target holder.
     */
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

}
