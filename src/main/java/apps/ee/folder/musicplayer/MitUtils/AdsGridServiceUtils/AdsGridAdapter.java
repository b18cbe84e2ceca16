/*
 * Binds a list of ad entries to grid cells, each showing the entry's name and an icon fetched by
 * URL through the app-wide Volley image loader. Rows are recycled through a view holder stored as
 * the row's tag, so inflation and view lookup happen only when the grid supplies no old row.
 */
package apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import apps.ee.folder.musicplayer.R;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;

public class AdsGridAdapter extends ArrayAdapter<AdsItem> {
    ArrayList<AdsItem> items=new ArrayList<>();
    private int layoutResId;
    Context context;

    /**
     * Keeps the same list that ArrayAdapter was given, so getView reads the same entries the
     * adapter counts.
     */
    public AdsGridAdapter(Context context, int layoutResourceId,ArrayList<AdsItem> items) {
        super(context, layoutResourceId, items);
        layoutResId = layoutResourceId;
        this.context = context;
        this.items=items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        if (row == null) {
            // The context must be an Activity, or this cast throws when the first row is inflated.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);
            holder = new ViewHolder();

            holder.icon=(NetworkImageView) row.findViewById(R.id.appicon);
            holder.name=(TextView) row.findViewById(R.id.txt_grid_appname);
            holder.name.setSelected(true);
            row.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)row.getTag();
        }

        AdsItem item = items.get(position);
        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        Log.e("TAG","url"+ item.getIcon());
        // Passing the shared loader lets an icon whose URL was seen before come from its bitmap
        // cache.
        holder.icon.setImageUrl(item.getIcon(),imageLoader);
        holder.name.setText(item.getName());
        return row;
    }

    private class ViewHolder {
        TextView name;
        NetworkImageView icon;
    }
}
