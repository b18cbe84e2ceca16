/*
 * Builds the recents screen: a banner ad, a themed action bar with back and add-to-queue buttons,
 * a reorderable list of recently played tracks, and a play-all button. The package's click
 * listeners call the host's RecentsListener to open the queue, play a queue position or report a
 * new playback source. The list works directly on HomeActivity.recentsQueue, so swipes and drags
 * edit the shared recents, while taps and long presses go through RecentsItemTouchListener.
 * onViewCreated sets up the views and the layout manager that onResume later uses.
 */
package apps.ee.folder.musicplayer.fragments.RecentsFragment;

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
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import apps.ee.folder.musicplayer.R;
import apps.playlists.folder.musicplayer.activities.AccessGate;
import apps.playlists.folder.musicplayer.activities.AnalyticsBundles;
import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.ee.folder.musicplayer.imagecache.ImageLoader;
import apps.ee.folder.musicplayer.recycler.ItemTouchHelperCallback;
import apps.ee.folder.musicplayer.utils.DensityUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class RecentsFragment extends Fragment implements RecentsAdapter.DragListener, RecentsAdapter.ItemRemovedListener {
    /**
     * Callbacks the host activity provides. onPlaybackSourceChanged gets true for a local song and
     * false for a remote one, and onPlayPosition gets an index into HomeActivity.playQueue.
     */
    public interface RecentsListener {
        public void onQueueIconClicked();
        public void onPlaybackSourceChanged(boolean isLocal);
        public void onPlayPosition(int pos);
    }

    RecentsListener listener;
    ImageLoader imageLoader;
    AccessGate accessGate;
    RecyclerView recyclerView;
    public RecentsAdapter adapter;
    ItemTouchHelper itemTouchHelper;
    ImageView backButton, addToQueueIcon;
    FloatingActionButton playAllFab;
    RelativeLayout actionContainer;
    View bottomMargin;
    LinearLayoutManager layoutManager;
    LinearLayout noRecentsContent;
    AdView adView;
    private FirebaseAnalytics analytics;
    public RelativeLayout adsContainer;

    /**
     * Returns false when there is no active network, and otherwise true while that network is
     * connected or connecting.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    @Override
    public void onItemRemoved() {

    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the context is not a RecentsListener, the cast failure is caught and printed and
        // listener is not assigned, though imageLoader has already been created.
        try {
            imageLoader = new ImageLoader(context);
            listener = (RecentsListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recents, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onViewCreated runs before onResume, so layoutManager is already set here. Each resume
        // returns the list to its top row.
        layoutManager.scrollToPositionWithOffset(0,0);
        // A Handler created here is tied to the main thread's looper, so the animation starts on
        // the UI thread 500 ms later.
        new Handler().postDelayed(new FabAnimationRunnable(this), 500);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adsContainer = (RelativeLayout) view.findViewById(R.id.layout_adsview);
        adView = (AdView) view.findViewById(R.id.banner_adView);
        // An ad is requested only when a network is available. The ad listener and the container
        // color are set either way.
        if (isNetworkConnected()){
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        adView.setAdListener(new RecentsAdListener(this));
        adsContainer.setBackgroundColor(HomeActivity.themeColor);


        accessGate = new AccessGate(getActivity());

        analytics = FirebaseAnalytics.getInstance(getActivity());
        // Analytics failures are caught and printed so they cannot stop the view setup below.
        try {
            Bundle bundle = AnalyticsBundles.buildItemBundle("5","RECENTS","RECENTS_ACTIVITY");
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            analytics.setAnalyticsCollectionEnabled(true);
        } catch (Exception e){
            e.printStackTrace();
        }

        backButton = (ImageView) view.findViewById(R.id.recents_back_btn);
        addToQueueIcon = (ImageView) view.findViewById(R.id.add_recents_to_queue_icon);
        actionContainer = (RelativeLayout) view.findViewById(R.id.recents_action_container);
        bottomMargin = view.findViewById(R.id.bottom_margin_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.view_recent_recycler);
        playAllFab = (FloatingActionButton) view.findViewById(R.id.play_all_fab_recent);
        noRecentsContent = (LinearLayout) view.findViewById(R.id.no_recents_content);

        actionContainer.setBackgroundColor(HomeActivity.themeColor);
        backButton.setOnClickListener(new BackClickListener(this));

        addToQueueIcon.setOnClickListener(new QueueClickListener(this));

        // Below the list, 65 dp is kept free while the player is shown and none while it is
        // hidden.
        if (HomeActivity.isPlayerHidden) {
            bottomMargin.getLayoutParams().height = 0;
        } else {
            bottomMargin.getLayoutParams().height = DensityUtils.dpToPx(65, getContext());
        }

        // The adapter receives the live recents track list rather than a copy, so edits made
        // through it change HomeActivity.recentsQueue.
        adapter = new RecentsAdapter(HomeActivity.recentsQueue.getTracks(),this, getContext());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);

        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecentsItemTouchListener(this, recyclerView));
        // An empty recents list shows the placeholder content and hides play-all, which would have
        // nothing to play.
        if (HomeActivity.recentsQueue != null && HomeActivity.recentsQueue.getTracks().size() > 0) {
            noRecentsContent.setVisibility(View.INVISIBLE);
            playAllFab.setVisibility(View.VISIBLE);
        } else {
            noRecentsContent.setVisibility(View.VISIBLE);
            playAllFab.setVisibility(View.INVISIBLE);
        }
        playAllFab.setBackgroundTintList(ColorStateList.valueOf(HomeActivity.themeColor));
        playAllFab.setOnClickListener(new PlayAllClickListener(this));
        // The touch helper is attached last, after the adapter is set, so its gestures act on the
        // same list the rows show.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelperCallback(adapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }
}
