/*
 * Shows the songs of HomeActivity.currentFolder: a title, a track count, a backdrop image taken
 * from the first song's file, a scrolling list, a play-all button and a banner ad. onAttach stores
 * the host as the FolderActionListener and creates the image loader. onViewCreated binds the views
 * and wires the helper listeners in this package, which call back into the host through that
 * listener or into the activity. onResume scrolls to the top and, half a second later, animates
 * the play-all button. The folder's name and songs and the theme color come from static
 * HomeActivity fields, so the folder must be chosen there before this view is built.
 */
package apps.ee.folder.musicplayer.fragments.FolderContentFragment;

import android.annotation.SuppressLint;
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

import apps.ee.folder.musicplayer.R;
import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.ee.folder.musicplayer.fragments.LocalMusicFragments.SongAdapter;
import apps.ee.folder.musicplayer.model.SongInfo;
import apps.ee.folder.musicplayer.utils.DensityUtils;
import apps.ee.folder.musicplayer.imagecache.ImageLoader;
import apps.playlists.folder.musicplayer.activities.AccessGate;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FolderContentFragment extends Fragment {

    RecyclerView recyclerView;
    FloatingActionButton playAllButton;
    ImageView addToQueueIcon;
    TextView titleText, tracksText;
    SongAdapter adapter;
    LinearLayoutManager layoutManager;
    ImageLoader imageLoader;
    ImageView backButton, backdrop;

    /**
     * Set in onAttach from the host; the add-to-queue, play-all and row-tap handlers all call
     * through it.
     */
    FolderActionListener listener;
    public RelativeLayout adsLayout;
    AccessGate accessGate;
    View bottomMarginLayout;
    AdView adView;




    /**
     * Implemented by the host activity; onSongSelected receives the tapped row's index in the
     * folder's song list, not an index in the play queue.
     */
    public interface FolderActionListener{
        void onAddToQueue();
        void onPlayAll();
        void onSongSelected(int position);
    }

    /**
     * Needs the fragment to be attached, because it asks the activity for the connectivity
     * service; returns true while the active network is connected or still connecting, and false
     * when there is no active network.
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
        imageLoader = new ImageLoader(context);
        // If the host does not implement FolderActionListener, the ClassCastException is only
        // printed and listener stays null.
        try {
            listener = (FolderActionListener) context;
        } catch (ClassCastException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_folder_content, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // layoutManager is assigned in onViewCreated, which the fragment lifecycle runs before
        // onResume; every return to this screen jumps back to the first row.
        layoutManager.scrollToPositionWithOffset(0,0);
        // A Handler created here binds to the main thread's looper, so FabAnimator runs on the UI
        // thread 500 ms later.
        new Handler().postDelayed(new FabAnimator(FolderContentFragment.this),500);
    }

    @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adsLayout = view.findViewById(R.id.layout_adsview);
        adView = (AdView)view.findViewById(R.id.banner_adView);
        // The banner is requested only when a network is present; the ad listener and the themed
        // background are set either way.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new FolderAdListener(this));
        adsLayout.setBackgroundColor(HomeActivity.themeColor);
        accessGate = new AccessGate(getActivity());

        bottomMarginLayout = view.findViewById(R.id.bottom_margin_layout);
        playAllButton = view.findViewById(R.id.folder_play_all_fab);
        titleText = view.findViewById(R.id.folder_title);
        backButton = view.findViewById(R.id.folder_content_back_btn);
        addToQueueIcon = view.findViewById(R.id.add_folder_to_queue_icon);
        backdrop = view.findViewById(R.id.folder_backdrop);
        recyclerView = view.findViewById(R.id.folder_content_recycler);
        tracksText = view.findViewById(R.id.folder_tracks_text);

        titleText.setText(HomeActivity.currentFolder.getName());

        // The bottom spacer is 65 dp tall while the player is shown and collapses to zero while
        // the player is hidden.
        if (HomeActivity.isPlayerHidden) {
            bottomMarginLayout.getLayoutParams().height = 0;
        } else {
            bottomMarginLayout.getLayoutParams().height = DensityUtils.dpToPx(65, getContext());
        }
        String tracks;
        // The plural is used only above one: 3 songs give "3 Songs" and 1 song gives "1 Song".
        if(HomeActivity.currentFolder.getSongs().size() > 1){
            tracks = "Songs";
        }else {
            tracks = "Song";
        }

        tracksText.setText(HomeActivity.currentFolder.getSongs().size()+" "+tracks);
        backButton.setOnClickListener(new BackClickListener(this));
        addToQueueIcon.setOnClickListener(new AddToQueueClickListener(this));

        // get(0) requires the folder to hold at least one song. The list shown and the taps both
        // use currentFolder.getSongs().
        SongInfo firstSong = HomeActivity.currentFolder.getSongs().get(0);
        imageLoader.display(firstSong.getFilePath(),backdrop);
        adapter = new SongAdapter(HomeActivity.currentFolder.getSongs(),getContext());
        layoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new FolderItemTouchListener(this,recyclerView));
        playAllButton.setBackgroundTintList(ColorStateList.valueOf(HomeActivity.themeColor));
        playAllButton.setOnClickListener(new PlayAllClickListener(this));
    }
}
