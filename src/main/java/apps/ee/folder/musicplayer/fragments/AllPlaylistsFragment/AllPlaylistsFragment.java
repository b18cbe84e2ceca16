package apps.ee.folder.musicplayer.fragments.AllPlaylistsFragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import apps.ee.folder.musicplayer.utils.DensityUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

//This Fragment is called for the Display of all the playlists
//in pager Adapter and has its own layout file.

public class AllPlaylistsFragment extends Fragment {
	
	//Defining the Layout Objects of the Fragment
	public RecyclerView recyclerView;
	/**
	 * Read by PlaylistMenuListener after a delete. It is null until onViewCreated runs.
	 */
	public PlaylistAdapter adapter;

	LinearLayout emptyContent;
	/**
	 * Set from the host in onAttach. It stays null if the host is not a PlaylistActionListener.
	 */
	PlaylistActionListener listener;
	LinearLayoutManager layoutManager;

	FloatingActionButton newPlaylistButton;
	/**
	 * Cast from the host in onAttach. PlaylistMenuListener uses its playlistsAdapter when a
	 * playlist is deleted.
	 */
	HomeActivity homeActivity;
	View bottomMarginLayout;

	ImageView backButton;
	RelativeLayout actionContainer;
	public RelativeLayout adsContainer;

	// Instance of the ImageLoader Class to display caches of the images/Album Art of playlists
	ImageLoader imageLoader;

	//Instance of the AccessGate Class for activity related functions
	AccessGate accessGate;

	// Creating the Instance of the FireBase For Analytics Track
	private FirebaseAnalytics analytics;

	//Defining the Ad Objects
	AdView adView;

	//Function for the Check of the Internet Connection
	public boolean isNetworkAvailable() {
		// Needs the fragment to be attached, because getActivity() returns null otherwise.
		ConnectivityManager connectivityManager
				= (ConnectivityManager) this.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	// onAttach() callback function is called when the instance of the Fragment
	// is associated with an instance of the FragmentActivity .
	// We also associate the Home Activity with the Fragment and get the playlist action listener from it
	@Override
	public void onAttach(Context activity) {

		super.onAttach(activity);
		// homeActivity is cast first. If the host is not a HomeActivity, both homeActivity and
		// listener stay null and the exception is only printed.
		try {

			// Getting the Instance of the ImageLoader Class for caches of the images and setting it for playlists
			imageLoader = new ImageLoader(activity);
			imageLoader.artMode = "all_playlist";

			// Associating the Home Activity with the Fragment
			homeActivity = (HomeActivity) activity;
			listener = (PlaylistActionListener) activity;

		}catch (ClassCastException e) {
			e.printStackTrace();
		}
	}

	//Function called to create the View of the Fragment and its main layout file as defined
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the view itself.
		return layoutInflater.inflate(R.layout.fragment_allplaylist, viewGroup, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// layoutManager is assigned in onViewCreated, which runs before onResume.
		layoutManager.scrollToPositionWithOffset(0,0);
	}

	//Function called to set the component and some actions of different objects of the Fragment
	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);


		adsContainer=(RelativeLayout)v.findViewById(R.id.layout_adsview);
		adView=(AdView)v.findViewById(R.id.banner_adView);
		// No ad is requested while offline. The listener and the container colour are still set
		// either way.
		if(isNetworkAvailable()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}

		adView.setAdListener(new PlaylistAdListener(this));
		adsContainer.setBackgroundColor(HomeActivity.themeColor);


		// Getting the instance of the helper class
		accessGate = new AccessGate(getActivity());

		// Getting the instance of the FirebaseAnalytics Class
		analytics = FirebaseAnalytics.getInstance(getActivity());
		// Analytics errors are printed and swallowed so they cannot stop the view setup below.
		// Collection is re-enabled on every view creation.
		try {

			//Adding the Analytics Tracking Events for the Fragment
			Bundle bundle = AnalyticsBundles.buildItemBundle("6", "ALL_PLAYLISTS", "ALL_PLAYLISTS_ACTIVITY");
			//log an event
			analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
			analytics.setAnalyticsCollectionEnabled(true);

		}
		catch(Exception e){
			e.printStackTrace();
		}

		actionContainer = (RelativeLayout) v.findViewById(R.id.all_playlist_action_container);//Getting the relative layout object of the action container from the layout
		backButton = (ImageView) v.findViewById(R.id.all_playlist_back_btn); //Getting the back button from the layout
		bottomMarginLayout = v.findViewById(R.id.bottom_margin_layout); // Getting the layout object which hides the extra view space below the navigation bar layout
		recyclerView = (RecyclerView) v.findViewById(R.id.all_playlists_recycler); //Getting the recycler View from the layout
		emptyContent = (LinearLayout) v.findViewById(R.id.noPlaylistContent); //Getting the empty view from the layout
		newPlaylistButton = (FloatingActionButton) v.findViewById(R.id.new_playlist_fab); //Getting the new playlist button from the layout

		actionContainer.setBackgroundColor(HomeActivity.themeColor); //Setting the color of background of the action container view
		newPlaylistButton.setBackgroundTintList(ColorStateList.valueOf(HomeActivity.themeColor)); //Setting the color of background of the floating button view

		backButton.setOnClickListener(new PlaylistBackClickListener(this)); // Setting the OnClickListener for the back button

		// Setting the bottom extra spacing according to the home activity's flag
		if (HomeActivity.isPlayerHidden) {
			// A height of 0 collapses the spacer. Otherwise it reserves 65dp, converted to pixels.
			bottomMarginLayout.getLayoutParams().height = 0;
		} else {
			bottomMarginLayout.getLayoutParams().height = DensityUtils.dpToPx(65,getContext());
		}


		newPlaylistButton.setOnClickListener(new AddPlaylistClickListener(this)); // Setting the OnClickListener for the NewPlaylist Button

		
		//Setting the visibility of the content according to the number of the playlists
		if (HomeActivity.albumList.getAlbums().size() == 0) {
			// INVISIBLE keeps the list's space in the layout, unlike the GONE used for folders.
			recyclerView.setVisibility(View.INVISIBLE);
			emptyContent.setVisibility(View.VISIBLE);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			emptyContent.setVisibility(View.INVISIBLE);
		}
		
		// Getting the Instance of Different Objects that are required for the Implementation of
		// the Recycler View for the Playlists
		adapter = new PlaylistAdapter(HomeActivity.albumList.getAlbums(),getContext());
		layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);
		// A tap selects a playlist. A long press opens the popup menu.
		recyclerView.addOnItemTouchListener(new PlaylistTouchListener(this,recyclerView));
	}


	// The PlaylistActionListener interface is used to interact with the Home Activity for selecting, playing, adding and renaming playlists
	public interface PlaylistActionListener {

		/**
		 * Called with the tapped row's position in HomeActivity.albumList's albums.
		 */
		void onPlaylistSelected(int position);

		/**
		 * Called after the play queue has been rebuilt and queuePosition reset to 0.
		 */
		void onPlayRequested();

		void onAddPlaylistRequested();

		/**
		 * Called after HomeActivity.selectedPlaylistIndex holds the playlist to rename.
		 */
		void onRenameRequested();

	}

	/**
	 * Does nothing while adapter is null, that is, before onViewCreated has run.
	 */
	public void onPlaylistChanged(int position) {
		if (null != adapter) {
			adapter.notifyItemChanged(position);
		}
	}

	/**
	 * Does nothing while adapter is null, that is, before onViewCreated has run.
	 */
	public void onPlaylistRemoved(int position) {
		if (null != adapter) {
			adapter.notifyItemRemoved(position);
		}
	}

	/**
	 * Only ever switches to showing the list. If the list is empty after a refresh, the visibility
	 * stays as it was.
	 */
	public void refreshPlaylists() {
		if (null != adapter) {
			adapter.notifyDataSetChanged();
			if (HomeActivity.albumList.getAlbums().size() > 0) {
				recyclerView.setVisibility(View.VISIBLE);
				emptyContent.setVisibility(View.INVISIBLE);
			}
		}
	}
}
