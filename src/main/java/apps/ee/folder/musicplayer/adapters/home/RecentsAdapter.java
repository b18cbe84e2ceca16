package apps.ee.folder.musicplayer.adapters.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import apps.ee.folder.musicplayer.R;
import apps.ee.folder.musicplayer.imagecache.ImageLoader;
import apps.ee.folder.musicplayer.model.QueueItem;

/**
 * The home screen's recents row: local songs show their art and title, remote tracks their title
 * and the default art.
 */
public class RecentsAdapter extends RecyclerView.Adapter<RecentsAdapter.ViewHolder> {
    private final List<QueueItem> items;
    private final ImageLoader imageLoader;

    public RecentsAdapter(List<QueueItem> items, Context context) {
        this.items = items;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QueueItem item = items.get(position);
        if (item.isSelected()) {
            imageLoader.display(item.getSong().getFilePath(), holder.art);
            holder.title.setText(item.getSong().getTitle());
        } else {
            holder.art.setImageResource(R.drawable.ic_defaultmusic);
            holder.title.setText(item.getRemote().getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView art;
        final TextView title;

        ViewHolder(View view) {
            super(view);
            art = (ImageView) view.findViewById(R.id.home_row_art);
            title = (TextView) view.findViewById(R.id.home_row_title);
        }
    }
}
