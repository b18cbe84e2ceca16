/*
 * Builds the album library screen from the static HomeActivity.albums list and the theme color.
 * onAttach takes the host as an AlbumListener. onViewCreated requests the banner ad, logs the
 * analytics event, binds the grid and its touch handling, and chooses between the grid and the
 * empty text. onResume returns the grid to its top, and notifyAdapter lets callers ask the grid to
 * rebind its rows.
 */
package apps.ee.folder.musicplayer.fragments.LocalMusicFragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apps.ee.folder.musicplayer.R;
import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.playlists.folder.musicplayer.activities.AccessGate;
import apps.playlists.folder.musicplayer.activities.AnalyticsBundles;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Shows HomeActivity.albums in a two-column grid, with an empty-state text and a banner ad. An
 * analytics event is logged every time the view is created.
 */
public class AlbumFragment extends Fragment {

    public RecyclerView recyclerView;
    public AlbumAdapter adapter;
    TextView emptyText;
    public RelativeLayout adsLayout;
    AccessGate accessGate;
    AdView adView;
    private FirebaseAnalytics analytics;

    GridLayoutManager layoutManager;
    public interface AlbumListener{

        void onAlbumsLoaded();
    }



    public AlbumListener listener;

    /**
     * Requires an attached activity; returns true only when an active network exists and is
     * connected or connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    /**
     * Does nothing until onViewCreated has created the adapter. It rebinds the rows but leaves the
     * empty-text choice made in onViewCreated unchanged.
     */
    public void notifyAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host does not implement AlbumListener, the cast failure is only printed and
        // listener stays null.
        try {
            listener = (AlbumListener) context;
        } catch (ClassCastException exception) {
            exception.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_album, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // layoutManager is created in onViewCreated, which the lifecycle runs first, so every
        // resume shows the first row of the grid.
        layoutManager.scrollToPositionWithOffset(0,0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adsLayout = view.findViewById(R.id.layout_adsview);
        adView = (AdView)view.findViewById(R.id.banner_adView);
        // No ad is requested without a network; the ad listener and the themed background are
        // still set.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new AlbumAdListener(this));
        adsLayout.setBackgroundColor(HomeActivity.themeColor);
        accessGate = new AccessGate(getActivity());

        analytics = FirebaseAnalytics.getInstance(getActivity());
        // Any exception from building or logging the event is printed and swallowed, so an
        // analytics problem does not stop the grid below from being set up.
        try {
            Bundle bundle = AnalyticsBundles.buildItemBundle("2.2", "ALBUM_LIBRARY", "MUSIC_LIBRARY_ACTIVITY");
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            analytics.setAnalyticsCollectionEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView = view.findViewById(R.id.albums_recycler);
        emptyText = view.findViewById(R.id.txt_nofound_album_fragment);
        adapter = new AlbumAdapter(HomeActivity.albums, getContext());
        // Two spans per row, so five albums, for example, fill three rows and the last row holds
        // one album.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Visibility is decided once, from the album count at view creation.
        if (HomeActivity.albums.size() == 0)
        {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
        else
        {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }

        recyclerView.addOnItemTouchListener(new AlbumItemTouchListener(this,recyclerView));

    }


}
