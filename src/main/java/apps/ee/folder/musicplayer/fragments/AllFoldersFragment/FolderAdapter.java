package apps.ee.folder.musicplayer.fragments.AllFoldersFragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apps.ee.folder.musicplayer.R;
import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.ee.folder.musicplayer.imagecache.ImageLoader;
import apps.ee.folder.musicplayer.model.Playlist;
import apps.ee.folder.musicplayer.model.SongInfo;

import java.util.List;

/**
 * Each row shows a folder's name and the titles of at most its first three songs.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
	
	//Defining the Lists of the objects required for adapter
	List<Playlist> folders;
	Context context;
	ImageLoader imageLoader;
	
	public class FolderViewHolder extends RecyclerView.ViewHolder{

		//Defining the View objects of the view holders
		ImageView coverView;
		TextView[] nameViews;
		TextView titleView;
		TextView moreView;
		
		//Defining View Holder objects and getting the instances of objects from the layouts
		public FolderViewHolder(View itemView) {
			super(itemView);
			// Three slots match the three title views. Binding never writes past index 2.
			nameViews = new TextView[3];
			
			((ImageView) itemView.findViewById(R.id.image1)).getDrawable().setColorFilter(HomeActivity.themeColor, PorterDuff.Mode.SRC_ATOP);
			
			coverView = (ImageView) itemView.findViewById(R.id.image3);
			titleView = (TextView) itemView.findViewById(R.id.playlist_name);
			nameViews[0] = (TextView) itemView.findViewById(R.id.name1);
			nameViews[1] = (TextView) itemView.findViewById(R.id.name2);
			nameViews[2] = (TextView) itemView.findViewById(R.id.name3);
			moreView = (TextView) itemView.findViewById(R.id.name5);
		}
	}
	
	
	//Function called to create a Instance of Class and getting the instance of the other classes
	public FolderAdapter(List<Playlist> folders, Context context) {
		this.folders = folders;
		this.context = context;
		// This loader is separate from the fragment's imageLoader.
		imageLoader = new ImageLoader(context);
	}

	
	//Function called to bind the view holder to the adapter class
	@Override
	public void onBindViewHolder(FolderViewHolder holder, int position) {
		List<SongInfo> songs = folders.get(position).getSongs();
		holder.titleView.setText(folders.get(position).getName());
		// Example: with 5 songs, titles 0 to 2 are shown, the cover view gets three display calls
		// with the third song's last, and the "more" view is made visible. With 2 songs, slots 0
		// and 1 are written, slot 2 is cleared and the "more" view is hidden.
		if (songs.size() >= 3) {
			String[] songNames = new String[3];
			for (int track = 0; track < 3; track++) {
				songNames[track] = songs.get(track).getTitle();
				imageLoader.display(songs.get(track).getFilePath(), holder.coverView);
				holder.nameViews[track].setText(songNames[track]);
			}
			holder.moreView.setVisibility(View.VISIBLE);
		} else {
			String[] songNames = new String[songs.size()];
			for (int track = 0, songCnt = songs.size(); track < songCnt; track++) {
				songNames[track] = songs.get(track).getTitle();
				imageLoader.display(songs.get(track).getFilePath(), holder.coverView);
				holder.nameViews[track].setText(songNames[track]);
			}
			for (int track = songs.size(); track < 3; track++) {
				holder.nameViews[track].setText("");
			}
			holder.moreView.setVisibility(View.GONE);
		}

	}

	
	//Function called to create the View holder with the help of layout file
	@Override
	public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself.
		View playlistRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_custom_row, parent, false);
 
		return new FolderViewHolder(playlistRow);
	}

	
	//Function called to get the number of items available in the list
	@Override
	public int getItemCount() {
		// Reads the size of the list passed in, so the count follows that list as it changes.
		return folders.size();
	}
}
