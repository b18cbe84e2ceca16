/*
 * Watches the touches a RecyclerView receives and reports taps and long presses on the row under
 * the finger. Every event goes to a GestureDetector whose listener finds the child under the touch
 * point. It then calls the subclass's onItemClick or onItemLongClick with that child, its adapter
 * position and its item id. onInterceptTouchEvent always returns false, so rows and scrolling
 * still get the full touch stream and this class only observes.
 */
package apps.ee.folder.musicplayer.listeners;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touches on a RecyclerView's rows into taps and long presses with the row's adapter
 * position.
 */
public abstract class ItemClickListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector gestureDetector;

    public ItemClickListener(final RecyclerView recyclerView) {
        // The detector must see every event of a gesture to tell a tap from a long press, which is
        // why it is fed from onInterceptTouchEvent, the one hook that sees all of them here.
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Touches over empty space find no child and are ignored. position is
                // RecyclerView.NO_POSITION for a row whose adapter position is not yet known, and
                // id is NO_ID when the adapter has no stable ids.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // The subclass's return value becomes the detector's result for the tap.
                return child != null && onItemClick(recyclerView, child,
                        recyclerView.getChildAdapterPosition(child), recyclerView.getChildItemId(child));
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    onItemLongClick(recyclerView, child,
                            recyclerView.getChildAdapterPosition(child), recyclerView.getChildItemId(child));
                }
            }
        });
    }

    public abstract boolean onItemClick(RecyclerView recyclerView, View view, int position, long id);

    public abstract boolean onItemLongClick(RecyclerView recyclerView, View view, int position, long id);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Never claiming the stream keeps onTouchEvent below unused and leaves the rows' own
        // handling intact.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
