package apps.ee.folder.musicplayer.recycler;

//class is defined for recycler ItemTouchViewHolder
public interface ItemTouchViewHolder {
    // when an item is selected
    void onItemSelected();

    // when the current View has been cleared
    void onItemClear();
}
