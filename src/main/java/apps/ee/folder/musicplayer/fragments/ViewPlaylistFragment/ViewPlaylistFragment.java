/*
 * Lists the current playlist's tracks with a header, back button, play-all button and banner ad,
 * through its own TrackAdapter. onAttach takes the host's PlaybackListener; onViewCreated finds
 * the views, builds the adapter over the playlist's track list and calls refresh to fill the
 * header. onResume scrolls to the top and runs ScaleUpRunnable after 500 ms. refresh can also be
 * called whenever currentPlaylist changes, and does nothing before the view exists.
 */
package apps.ee.folder.musicplayer.fragments.ViewPlaylistFragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import apps.ee.folder.musicplayer.R;
import apps.ee.folder.musicplayer.imagecache.ImageLoader;
import apps.ee.folder.musicplayer.model.QueueItem;
import apps.ee.folder.musicplayer.utils.DensityUtils;
import apps.playlists.folder.musicplayer.activities.HomeActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Shows the tracks of HomeActivity.currentPlaylist, which must be set before the view is created.
 * The host must implement PlaybackListener.
 */
public class ViewPlaylistFragment extends Fragment {

    RecyclerView recyclerView;
    TrackAdapter adapter;
    LinearLayoutManager layoutManager;
    TextView titleText, tracksText;
    ImageView backButton;
    RelativeLayout actionContainer;
    View bottomMarginLayout;
    /** The play-all button; starts at scale 0 and is popped in by ScaleUpRunnable. */
    public FloatingActionButton fab;

    /**
     * Null if the host doesn't implement PlaybackListener, since onAttach only prints the cast
     * failure.
     */
    public PlaybackListener playbackListener;

    public RelativeLayout adsLayout;
    AdView adView;

    public interface PlaybackListener {
        /** The queue was replaced by the playlist's tracks: play it from queuePosition 0. */
        void startPlayback();
    }

    /**
     * Decides only whether a banner ad is requested; it calls getActivity(), so it needs an
     * attached activity.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            playbackListener = (PlaybackListener) context;
        } catch (ClassCastException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_playlist, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs layoutManager from onViewCreated; every resume returns the list to its first row.
        layoutManager.scrollToPositionWithOffset(0, 0);
        // Posted on the main thread, ScaleUpRunnable runs 500 ms after each resume and grows fab
        // from the scale 0 set in onViewCreated.
        new Handler().postDelayed(new ScaleUpRunnable(this), 500);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adsLayout = view.findViewById(R.id.layout_adsview);
        adView = view.findViewById(R.id.banner_adView);
        // Offline no ad is requested, but the ad bar still takes the theme colour; no ad listener
        // is set on this screen.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        adsLayout.setBackgroundColor(HomeActivity.themeColor);

        actionContainer = view.findViewById(R.id.playlist_action_container);
        backButton = view.findViewById(R.id.playlist_back_btn);
        titleText = view.findViewById(R.id.playlist_title);
        tracksText = view.findViewById(R.id.playlist_tracks_text);
        recyclerView = view.findViewById(R.id.playlist_recycler);
        fab = view.findViewById(R.id.playlist_play_fab);
        bottomMarginLayout = view.findViewById(R.id.bottom_margin_layout);

        actionContainer.setBackgroundColor(HomeActivity.themeColor);
        // The bottom spacer is 0 when the player is hidden, else 65 dp converted to pixels.
        if (HomeActivity.isPlayerHidden) {
            bottomMarginLayout.getLayoutParams().height = 0;
        } else {
            bottomMarginLayout.getLayoutParams().height = DensityUtils.dpToPx(65, getContext());
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes this screen the same way as the system back key.
                getActivity().onBackPressed();
            }
        });

        // The adapter keeps the list reference that getTracks returns here; refresh later swaps in
        // whatever getTracks returns then.
        adapter = new TrackAdapter(HomeActivity.currentPlaylist.getTracks(), getContext());
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Scale 0 keeps the play button hidden until ScaleUpRunnable runs; its tint matches the
        // theme colour.
        fab.setScaleX(0f);
        fab.setScaleY(0f);
        fab.setBackgroundTintList(ColorStateList.valueOf(HomeActivity.themeColor));
        fab.setOnClickListener(new PlayPlaylistClickListener(this));
        // refresh comes last because it returns early while adapter is null, so the header can
        // only be filled once the adapter exists.
        refresh();
    }

    /**
     * Re-reads the title, count and tracks of HomeActivity.currentPlaylist, e.g. after a rename.
     */
    public void refresh() {
        // adapter is null until onViewCreated has run, so a refresh before then is skipped and the
        // header is filled later by onViewCreated's own call.
        if (adapter == null) {
            return;
        }
        List<QueueItem> tracks = HomeActivity.currentPlaylist.getTracks();
        titleText.setText(HomeActivity.currentPlaylist.getTitle());
        // e.g. 1 track gives "1 Song", while 0 or 3 give "0 Songs" and "3 Songs".
        tracksText.setText(tracks.size() + (tracks.size() == 1 ? " Song" : " Songs"));
        // Replacing the reference picks up a playlist whose getTracks now returns a different
        // list; notifyDataSetChanged then rebinds every row.
        adapter.tracks = tracks;
        adapter.notifyDataSetChanged();
    }

    /**
     * One row per playlist track: a local song shows its art and artist, a remote one its title.
     */
    static class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.TrackHolder> {
        List<QueueItem> tracks;
        final Context context;
        /**
         * Each adapter makes its own ImageLoader from the context given at construction.
         */
        final ImageLoader imageLoader;

        TrackAdapter(List<QueueItem> tracks, Context context) {
            this.tracks = tracks;
            this.context = context;
            imageLoader = new ImageLoader(context);
        }

        @Override
        public TrackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_2, parent, false);
            return new TrackHolder(view);
        }

        @Override
        public void onBindViewHolder(TrackHolder holder, int position) {
            QueueItem item = tracks.get(position);
            // Both branches set all three views, so a recycled holder shows nothing stale; remote
            // rows clear the subtitle.
            if (item.isSelected()) {
                imageLoader.display(item.getSong().getFilePath(), holder.thumbnail);
                holder.titleView.setText(item.getSong().getTitle());
                holder.subtitleView.setText(item.getSong().getArtist());
            } else {
                holder.thumbnail.setImageResource(R.drawable.ic_defaultmusic);
                holder.titleView.setText(item.getRemote().getTitle());
                holder.subtitleView.setText("");
            }
        }

        @Override
        public int getItemCount() {
            return tracks.size();
        }

        /**
         * Holds the three views of list_item_2, found once per holder so binding doesn't search
         * the layout again.
         */
        static class TrackHolder extends RecyclerView.ViewHolder {
            final ImageView thumbnail;
            final TextView titleView;
            final TextView subtitleView;

            TrackHolder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.img_2);
                titleView = view.findViewById(R.id.title_2);
                subtitleView = view.findViewById(R.id.url_2);
            }
        }
    }
}
