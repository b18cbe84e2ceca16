/*
 * Displays one song group from HomeActivity.albumSongs: a header with name, song count and the
 * first song's art, a SongAdapter list, a back button, an add-to-queue icon, a play-all button and
 * a banner ad. onAttach creates the image loader and casts the host; onViewCreated finds the
 * views, sizes the bottom spacer and wires listener classes that each get this fragment. onResume
 * then scrolls to the top and, half a second later, runs ScaleInRunnable. onResume uses
 * layoutManager, so it relies on onViewCreated having run before it.
 */
package apps.ee.folder.musicplayer.fragments.ViewAlbumFragment;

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
import apps.ee.folder.musicplayer.fragments.LocalMusicFragments.SongAdapter;
import apps.ee.folder.musicplayer.imagecache.ImageLoader;
import apps.ee.folder.musicplayer.model.SongInfo;
import apps.ee.folder.musicplayer.utils.DensityUtils;
import apps.playlists.folder.musicplayer.activities.HomeActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Shows the songs of HomeActivity.albumSongs (an album or an artist), which must be set before the
 * view is created. The host must be a HomeActivity implementing PlayerCallback.
 */
public class ViewAlbumFragment extends Fragment {

    RecyclerView recyclerView;
    SongAdapter adapter;
    LinearLayoutManager layoutManager;
    ImageLoader imageLoader;
    TextView titleText, tracksText;
    ImageView backButton, addToQueueIcon, backdrop;
    RelativeLayout actionContainer;
    View bottomMarginLayout;
    /** The play-all button; starts at scale 0 and is popped in by ScaleInRunnable. */
    FloatingActionButton popInView;

    public PlayerCallback playerCallback;
    HomeActivity homeActivity;

    public RelativeLayout adsLayout;
    AdView adView;

    public interface PlayerCallback {
        /** The tapped song was put at HomeActivity.queuePosition: play it. */
        void playSelectedSong();

        /** The queue was replaced by the group's songs: play it from the start. */
        void playQueue();

        /** Add the group's songs to the end of the queue. */
        void onControlClicked();
    }

    /**
     * Decides only whether a banner ad is requested: true while the active network is connected or
     * connecting, false with no active network; getActivity() must be non-null, so call it only
     * while attached.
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
        // A new ImageLoader is made on each attach; it draws the backdrop in onViewCreated.
        imageLoader = new ImageLoader(context);
        try {
            // The HomeActivity cast runs first, so a host that isn't one leaves both homeActivity
            // and playerCallback null; the failure is only printed, not thrown.
            homeActivity = (HomeActivity) context;
            playerCallback = (PlayerCallback) context;
        } catch (ClassCastException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_album, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume returns the list to its first song with no offset.
        layoutManager.scrollToPositionWithOffset(0, 0);
        // A Handler made here posts to the main thread, so ScaleInRunnable runs there 500 ms after
        // each resume and grows popInView from the scale 0 set in onViewCreated.
        new Handler().postDelayed(new ScaleInRunnable(this), 500);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adsLayout = view.findViewById(R.id.layout_adsview);
        adView = view.findViewById(R.id.banner_adView);
        // Offline no ad is requested, but the ad listener and theme colour are still applied.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new ViewAlbumAdListener(this));
        adsLayout.setBackgroundColor(HomeActivity.themeColor);

        actionContainer = view.findViewById(R.id.album_action_container);
        backButton = view.findViewById(R.id.album_back_btn);
        addToQueueIcon = view.findViewById(R.id.add_album_to_queue_icon);
        titleText = view.findViewById(R.id.album_title);
        tracksText = view.findViewById(R.id.album_tracks_text);
        backdrop = view.findViewById(R.id.album_backdrop);
        recyclerView = view.findViewById(R.id.album_recycler);
        popInView = view.findViewById(R.id.album_play_fab);
        bottomMarginLayout = view.findViewById(R.id.bottom_margin_layout);

        actionContainer.setBackgroundColor(HomeActivity.themeColor);
        // The bottom spacer is 0 high when the player is hidden and 65 dp otherwise, converted to
        // pixels for this screen's density.
        if (HomeActivity.isPlayerHidden) {
            bottomMarginLayout.getLayoutParams().height = 0;
        } else {
            bottomMarginLayout.getLayoutParams().height = DensityUtils.dpToPx(65, getContext());
        }

        // The same songs list feeds the header count, the backdrop and the SongAdapter below.
        List<SongInfo> songs = HomeActivity.albumSongs.getSongs();
        titleText.setText(HomeActivity.albumSongs.getName());
        // e.g. 1 gives "1 Song", while 0 or 12 give "0 Songs" and "12 Songs".
        tracksText.setText(songs.size() + (songs.size() == 1 ? " Song" : " Songs"));
        // A null path shows the default art.
        imageLoader.display(songs.isEmpty() ? null : songs.get(0).getFilePath(), backdrop);

        // The click and touch handlers are separate classes that each take this fragment and reach
        // its state through it.
        backButton.setOnClickListener(new BackButtonListener(this));
        addToQueueIcon.setOnClickListener(new PlayerControlListener(this));

        adapter = new SongAdapter(songs, getContext());
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Row touches are handled by an item touch listener added to the recycler, built with both
        // the fragment and the recycler.
        recyclerView.addOnItemTouchListener(new AlbumItemTouchListener(this, recyclerView));

        // Scale 0 hides the play button until ScaleInRunnable runs from onResume; its tint follows
        // the theme colour like the header and ad bar.
        popInView.setScaleX(0f);
        popInView.setScaleY(0f);
        popInView.setBackgroundTintList(ColorStateList.valueOf(HomeActivity.themeColor));
        popInView.setOnClickListener(new QueueAlbumListener(this));
    }
}
