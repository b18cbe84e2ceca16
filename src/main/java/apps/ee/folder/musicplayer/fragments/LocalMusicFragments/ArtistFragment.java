/*
 * Shows the artist library: a vertical list built from the static HomeActivity.artistList, a text
 * shown in its place when that list is empty, and a banner ad on a theme-colored strip. On view
 * creation it also logs a select-content analytics event for the artist library. onAttach takes
 * the host as an ArtistListener, onViewCreated does all the view setup, onResume scrolls back to
 * the top, and notifyAdapter asks the list to rebind its rows.
 */
package apps.ee.folder.musicplayer.fragments.LocalMusicFragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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

public class ArtistFragment extends Fragment {

    public RelativeLayout adsLayout;
    public RecyclerView recyclerView;
    public ArtistAdapter adapter;
    public ArtistListener listener;
    LinearLayoutManager layoutManager;
    TextView emptyText;
    AccessGate accessGate;
    AdView adView;
    private FirebaseAnalytics analytics;

    public interface ArtistListener{

        void onArtistsLoaded();
    }


    /**
     * Needs the fragment to be attached to reach the connectivity service; returns false when
     * there is no active network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    /**
     * Does nothing until onViewCreated creates the adapter; the empty-text visibility is not
     * re-evaluated here.
     */
    public void notifyAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host does not implement ArtistListener, the cast failure is only printed and
        // listener stays null.
        try {
            listener = (ArtistListener) context;
        } catch (ClassCastException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_artist, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on onViewCreated having created layoutManager, which the fragment lifecycle
        // guarantees before onResume.
        layoutManager.scrollToPositionWithOffset(0,0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adsLayout = view.findViewById(R.id.layout_adsview);
        adView = (AdView)view.findViewById(R.id.banner_adView);
        // Only the ad request depends on connectivity; the listener, the background and the gate
        // are set regardless.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new ArtistAdListener(this));
        adsLayout.setBackgroundColor(HomeActivity.themeColor);
        accessGate = new AccessGate(getActivity());
        analytics = FirebaseAnalytics.getInstance(getActivity());
        // Exceptions here are printed and swallowed so the list below is still built; collection
        // is enabled only after the event has been logged.
        try {
            Bundle bundle = AnalyticsBundles.buildItemBundle("2.3", "ARTIST_LIBRARY", "MUSIC_LIBRARY_ACTIVITY");
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            analytics.setAnalyticsCollectionEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView = view.findViewById(R.id.artists_recycler);
        emptyText = view.findViewById(R.id.txt_nofound_artist_fragment);
        // Unlike the album and song adapters, this adapter is built from the list alone, without a
        // context.
        adapter = new ArtistAdapter(HomeActivity.artistList);
        layoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // For example, an empty artistList hides the list and shows the empty text, while one or
        // more artists do the reverse.
        if (HomeActivity.artistList.size() == 0){
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }


        recyclerView.addOnItemTouchListener(new ArtistItemTouchListener(this,recyclerView));




    }


}
