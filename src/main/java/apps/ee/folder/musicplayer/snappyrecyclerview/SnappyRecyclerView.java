/*
 * A horizontal RecyclerView that snaps one item to the screen centre and reports the settled
 * position to HomeActivity. fling() replaces the default fling with a smoothScrollBy computed from
 * the screen width. When scrolling goes idle, onScrollStateChanged centres an item still left
 * off-centre and then calls refreshCurrentPosition. That method compares the last visible position
 * with HomeActivity.queuePosition and calls onPositionSnapped. A LinearLayoutManager is required,
 * and setActivity must be called before a scroll settles.
 */
package apps.ee.folder.musicplayer.snappyrecyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import apps.playlists.folder.musicplayer.activities.HomeActivity;

public class SnappyRecyclerView extends RecyclerView {

    Context context;
    /**
     * Last position found by refreshCurrentPosition or given to setCurrentPosition;
     * setTransparency uses it.
     */
    private int currentPosition;
    HomeActivity activity;

    public SnappyRecyclerView(Context context) {
        super(context);
        this.context = context;
    }

    public SnappyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SnappyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Requires setActivity() first. It reports only when the position differs from
     * HomeActivity.queuePosition; an equal position does nothing.
     */
    public void refreshCurrentPosition() {

        currentPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();


        if (currentPosition > HomeActivity.queuePosition) {
            getAdapter().notifyDataSetChanged();
            activity.onPositionSnapped(currentPosition);
        } else if (currentPosition < HomeActivity.queuePosition) {
            getAdapter().notifyDataSetChanged();
            activity.onPositionSnapped(currentPosition);
        }

    }

    @Override
    public boolean fling(int velocityX, int velocityY) {

        final LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        // This is the full screen width, not this view's width, so centring is right only when the
        // view spans the screen.
        final int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        final View lv = lm.findViewByPosition(lm.findFirstVisibleItemPosition());
        final View rv = lm.findViewByPosition(lm.findLastVisibleItemPosition());
        // Worked example: width 1080, items 600 wide gives centredLeft 240 and centredRight 840,
        // the centred left and right edges.
        final int centredLeft = (width - lv.getWidth()) / 2;
        final int centredRight = ((width - rv.getWidth()) / 2) + rv.getWidth();

        final int l = lv.getLeft();
        final int r = rv.getRight();
        // With width 1080 and 600-wide items, l=300 gives lx=60, and smoothScrollBy(60) moves that
        // item left to 240. r=900 gives rx=-60, and smoothScrollBy(60) brings the right item's
        // edge to 840.
        final int lx = l - centredLeft;
        final int rx = centredRight - r;

        // Slow flings snap to the item covering the centre, fast ones move to the next item
        if (Math.abs(velocityX) < 1000) {
            // With width 1080 the middle is 540. If the first item starts right of it, the last
            // item is centred; if the last ends left of it, the first is centred. Only otherwise
            // does the direction decide.
            if (l > width / 2) {
                smoothScrollBy(-rx, 0);
            } else if (r < width / 2) {
                smoothScrollBy(lx, 0);
            } else if (velocityX > 0) {
                smoothScrollBy(-rx, 0);
            } else {
                smoothScrollBy(lx, 0);
            }

        } else {
            // A positive velocityX centres the right-hand item, a negative one the left-hand item.
            if (velocityX > 0) {
                smoothScrollBy(-rx, 0);

            } else {
                smoothScrollBy(lx, 0);
            }
        }
        // Returning true tells RecyclerView the fling was handled, so its own fling does not run.
        return true;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void onScrollStateChanged(int state) {

        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {

            final LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
            final int width = Resources.getSystem().getDisplayMetrics().widthPixels;
            final View lv = lm.findViewByPosition(lm.findFirstVisibleItemPosition());
            final View rv = lm.findViewByPosition(lm.findLastVisibleItemPosition());
            final int centredLeft = (width - lv.getWidth()) / 2;
            final int centredRight = ((width - rv.getWidth()) / 2) + rv.getWidth();

            final int l = lv.getLeft();
            final int r = rv.getRight();
            final int lx = l - centredLeft;
            final int rx = centredRight - r;
            // Only the two off-centre cases are corrected. Otherwise an item already covers the
            // middle and is left where it is.
            if (l > width / 2) {
                smoothScrollBy(-rx, 0);

            } else if (r < width / 2) {
                smoothScrollBy(lx, 0);

            }

            // A correction scroll above ends in another idle state, so this runs again. The repeat
            // is harmless because refreshCurrentPosition reports only a changed position.
            refreshCurrentPosition();

        }
    }

    public void setActivity(HomeActivity activity) {
        this.activity = activity;

    }

    /**
     * Sets the adapter again so every item is bound anew, and shows pos.
     */
    public void rebuild(int pos) {
        // Setting the same adapter again discards the current item views, so each one is created
        // and bound again.
        setAdapter(getAdapter());
        scrollToPosition(pos);
    }

    public void setCurrentPosition(int pos) {
        this.currentPosition = pos;

    }

    public void setTransparency() {
        // findViewHolderForAdapterPosition returns null when that position is not laid out, hence
        // the null checks. Both theme branches fade to 0.9; a null themeSettings does nothing.
        AlbumArtAdapter.AlbumViewHolder vHolder = (AlbumArtAdapter.AlbumViewHolder) findViewHolderForAdapterPosition(currentPosition);

        if (activity.themeSettings != null){
            if (activity.themeSettings.isEnabled()) {
                if (vHolder != null) {
                    if (vHolder.albumArt != null) {
                        vHolder.albumArt.animate().alpha(0.9f);
                    }
                }
            } else {
                if (vHolder != null) {
                    if (vHolder.albumArt != null) {
                        vHolder.albumArt.animate().alpha(0.9f);
                    }
                }
            }
        }
    }
}
