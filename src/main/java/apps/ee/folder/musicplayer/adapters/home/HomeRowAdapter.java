/*
 * Shared base for the home screen's horizontal rows. Subclasses supply only where an item's art
 * comes from and what its title is. This class inflates one home_row_item card per item and binds
 * both values, using one ImageLoader per adapter to load art from an audio file path.
 */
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

/**
 * A horizontal row of the home screen: one card per item with its art and title.
 */
abstract class HomeRowAdapter<T> extends RecyclerView.Adapter<HomeRowAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, so changes to the caller's list show once the adapter is
     * notified.
     */
    private final List<T> items;
    private final ImageLoader imageLoader;

    HomeRowAdapter(List<T> items, Context context) {
        this.items = items;
        imageLoader = new ImageLoader(context);
    }

    /**
     * The audio file whose art the card shows; null shows the default art.
     */
    abstract String artPath(T item);

    abstract String title(T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView passes positions below getItemCount, which is the list's size, so get never
        // runs past the end.
        T item = items.get(position);
        // Runs on every bind, so a recycled card always takes the current item's art rather than
        // keeping an earlier one.
        imageLoader.display(artPath(item), holder.art);
        holder.title.setText(title(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView art;
        final TextView title;

        ViewHolder(View view) {
            super(view);
            art = view.findViewById(R.id.home_row_art);
            title = view.findViewById(R.id.home_row_title);
        }
    }
}
