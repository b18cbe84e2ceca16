/*
 * Applies the palette color at its stored grid position as the app theme when a color cell is
 * tapped, through the adapter's owning settings fragment.
 */
package apps.ee.folder.musicplayer.fragments.SettingsFragment;

import android.view.View;

class ColorItemClickListener implements View.OnClickListener {
    final SettingsFragment.ColorAdapter adapter;
    final int position;

    ColorItemClickListener(SettingsFragment.ColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.getFragment().applyThemeColor(adapter.colors.get(position));
    }
}
