/*
 * Runs the settings screen: a theme color picker plus links to more apps, app rating and the
 * privacy policy, with a banner ad and one analytics event. onViewCreated finds the views, routes
 * their taps to onClick and fills the color grid with ColorAdapter. Each cell's
 * ColorItemClickListener calls applyThemeColor. That method saves the color, writes it into
 * HomeActivity's static state and views, notifies the host through ColorPickListener and tints the
 * status bar. onAttach must run first, because it stores the host references that applyThemeColor
 * uses.
 */
package apps.ee.folder.musicplayer.fragments.SettingsFragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import apps.ee.folder.musicplayer.R;
import apps.playlists.folder.musicplayer.activities.AccessGate;
import apps.playlists.folder.musicplayer.activities.AnalyticsBundles;
import apps.playlists.folder.musicplayer.activities.AppConstants;
import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.playlists.folder.musicplayer.activities.PrefsHelper;
import apps.ee.folder.musicplayer.data.ColorPalette;
import apps.ee.folder.musicplayer.utils.DensityUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class SettingsFragment extends Fragment implements View.OnClickListener {
    GridView colorGrid;

    View bottomMarginLayout;

    RelativeLayout themeCard;
    ImageView themeColorImage;

    RelativeLayout privacyPolicyLayout;
    RelativeLayout moreAppsLayout;
    RelativeLayout rateUsLayout;

    /**
     * Bottom sheet holding the color grid; the theme card toggles it, and back, close and a
     * successful color change hide it.
     */
    LinearLayout colorPickerSheet;
    Animation fadeOutAnimation;
    Animation fadeInAnimation;

    ImageView backButton;
    ImageView closeButton;

    /**
     * Decides whether the external-link rows may open anything; it is rebuilt on every
     * onViewCreated.
     */
    AccessGate accessGate;

    private FirebaseAnalytics analytics;

    //ads
    public RelativeLayout adsContainer;
    AdView adView;
    //ads
    RelativeLayout actionContainer;
    /**
     * Stays null when the host activity does not implement ColorPickListener.
     */
    ColorPickListener colorListener;
    /**
     * Host activity whose navigation icons applyThemeColor tints.
     */
    HomeActivity homeActivity;

    /**
     * Subtracts 25 from each channel, clamped at 0, and returns an opaque color. For example, red
     * 63, green 81, blue 181 becomes 38, 56, 156, and a channel of 10 becomes 0.
     */
    public int darkenColor(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        int v = 25;

        r = Math.max(r - v, 0);
        g = Math.max(g - v, 0);
        b = Math.max(b - v, 0);

        return Color.rgb(r, g, b);
    }

    /**
     * Returns false when there is no active network. It needs an attached activity to reach the
     * connectivity service.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Implemented by the host activity; applyThemeColor calls onThemeChanged after a new color is
     * in place.
     */
    public interface ColorPickListener {
        void onColorPicked(int color);

        void onThemeChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a HomeActivity, or this cast throws; only the listener cast below is
        // guarded.
        homeActivity = (HomeActivity) context;
        try {
            colorListener = (ColorPickListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, so any view registered with this fragment must have one of the
        // ids handled here.
        switch (v.getId()) {
            case R.id.settings_back_btn:
                getActivity().onBackPressed();

                // The sheet is hidden after back navigation, so it starts closed when this view is
                // shown again.
                colorPickerSheet.setVisibility(View.GONE);
                break;
            case R.id.btn_close_cp:
                colorPickerSheet.setVisibility(View.GONE);
                break;
            case R.id.layout_moreapps_st:
                // When the gate refuses, the tap does nothing; the same check guards the rating
                // and privacy rows.
                if (accessGate.isAllowed()) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.DEVELOPER_URL));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.layout_rateus_st:
                if (accessGate.isAllowed()) {
                    try {
                        // Tries the store app first. If no activity handles that scheme, the catch
                        // opens the same listing in a browser.
                        Intent rateApp = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=apps.ee.folder.musicplayer"));
                        startActivity(rateApp);
                    } catch (ActivityNotFoundException exception) {
                        Intent rateAppInBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=apps.ee.folder.musicplayer"));
                        startActivity(rateAppInBrowser);
                    }
                }
                break;
            case R.id.layout_privacypolicy_st:

                if (accessGate.isAllowed()) {
                    // The privacy address comes from a string resource; unlike the other two
                    // links, no exception is caught here.
                    String url = this.getString(R.string.privacy_url);
                    Intent privacyIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(privacyIntent);
                }
                break;
            case R.id.theme_card:
                // Any state other than GONE, including INVISIBLE, counts as open and gets hidden.
                if (colorPickerSheet.getVisibility() == View.GONE) {
                    colorPickerSheet.setVisibility(View.VISIBLE);
                } else {
                    colorPickerSheet.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // banner ads
        adsContainer = view.findViewById(R.id.layout_adsview);
        adView = view.findViewById(R.id.banner_adView);

        // An ad is requested only when a network is present, but the listener is set in both
        // cases.
        if (isOnline()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        adView.setAdListener(new SettingsAdListener(this));
        // banner ads
        adsContainer.setBackgroundColor(HomeActivity.themeColor);

        accessGate = new AccessGate(getActivity());

        analytics = FirebaseAnalytics.getInstance(getActivity());
        // Analytics failures are printed and do not stop the rest of the view setup.
        try {
            Bundle vBundle = AnalyticsBundles.buildItemBundle("11", "SETTINGS", "SETTINGS_ACTIVITY");
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, vBundle);
            analytics.setAnalyticsCollectionEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fadein);
        fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fadeout);

        // All views must be found before listeners are attached below, or the setOnClickListener
        // calls would hit null fields.
        colorGrid = view.findViewById(R.id.gridview_cp);
        colorPickerSheet = view.findViewById(R.id.layout_bottomsheet_colorpicker);
        backButton = view.findViewById(R.id.settings_back_btn);
        closeButton = view.findViewById(R.id.btn_close_cp);
        bottomMarginLayout = view.findViewById(R.id.bottom_margin_layout);
        themeCard = view.findViewById(R.id.theme_card);
        themeColorImage = view.findViewById(R.id.theme_color_img);

        actionContainer = view.findViewById(R.id.settings_action_container);
        privacyPolicyLayout = view.findViewById(R.id.layout_privacypolicy_st);
        moreAppsLayout = view.findViewById(R.id.layout_moreapps_st);
        rateUsLayout = view.findViewById(R.id.layout_rateus_st);

        //listeners
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        themeCard.setOnClickListener(this);

        privacyPolicyLayout.setOnClickListener(this);
        moreAppsLayout.setOnClickListener(this);
        rateUsLayout.setOnClickListener(this);

        // With an empty palette the grid gets no adapter and shows nothing.
        if (ColorPalette.getColors().size() != 0) {
            ColorAdapter colorAdapter = new ColorAdapter(getActivity(), ColorPalette.getColors());
            colorGrid.setAdapter(colorAdapter);
        }

        // bottom spacer: none when playback has ended, 65dp otherwise
        if (HomeActivity.isPlayerHidden) {
            bottomMarginLayout.getLayoutParams().height = 0;
        } else {
            // The 65 dp spacer is converted to pixels for the current screen density.
            bottomMarginLayout.getLayoutParams().height = DensityUtils.dpToPx(65, getContext());
        }

        // Initial tint comes from the shared static theme color; applyThemeColor later overwrites
        // these backgrounds.
        themeColorImage.setBackgroundColor(HomeActivity.themeColor);
        actionContainer.setBackgroundColor(HomeActivity.themeColor);
    }

    /**
     * Grid adapter over the palette's color strings. It keeps the list reference it was given
     * rather than a copy, so later changes to that list show up here.
     */
    public class ColorAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        ArrayList<String> colors;

        public ColorAdapter(Context context, ArrayList<String> paletteColors) {
            colors = paletteColors;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Lets the per-cell listener reach the outer fragment to apply a chosen color.
         */
        SettingsFragment getFragment() {
            return SettingsFragment.this;
        }

        @Override
        public int getCount() {
            return colors.size();
        }

        @Override
        public Object getItem(int position) {
            return colors.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, since the color strings carry no ids of their own.
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Reuses a recycled cell when the grid supplies one and inflates a new one only
            // otherwise.
            if (view == null) {
                view = inflater.inflate(R.layout.row_grid_color, null);
            }

            ImageView colorImage = view.findViewById(R.id.img_colorselection_row);
            colorImage.setImageResource(R.drawable.img_color);
            Log.e("=======", "=========" + colors.get(position));
            // MULTIPLY tints the base drawable with the palette color. Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            colorImage.setColorFilter(new
                    PorterDuffColorFilter(Color.parseColor(colors.get(position)), PorterDuff.Mode.MULTIPLY));
            // A fresh listener is bound on every getView, so a recycled cell always applies the
            // color for its current position.
            colorImage.setOnClickListener(new ColorItemClickListener(this,position));

            return view;
        }
    }

    /**
     * Parses first, so an unparseable string throws before anything is saved or changed. Any
     * exception is printed and leaves the later steps undone, so the sheet stays open.
     */
    final void applyThemeColor(String selectedColor) {
        try {
            int colorNew = Color.parseColor(selectedColor);

            // The color is persisted before the static state is updated.
            PrefsHelper.saveInt(PrefsHelper.THEME_COLOR_KEY, colorNew, getActivity());

            HomeActivity.themeSettings.setColor(colorNew);
            HomeActivity.headerLayout.setBackgroundColor(colorNew);

            // Updating the static field lets other screens read the new color when they next build
            // their views.
            HomeActivity.themeColor = colorNew;
            adsContainer.setBackgroundColor(colorNew);
            themeColorImage.setBackgroundColor(colorNew);
            actionContainer.setBackgroundColor(colorNew);
            HomeActivity.headerLayout.setBackgroundColor(colorNew);

            // SRC_ATOP replaces the icon's colors with the theme color while keeping the icon's
            // transparency.
            homeActivity.localIcon.getDrawable().setColorFilter(colorNew, PorterDuff.Mode.SRC_ATOP);
            homeActivity.recentsIcon.getDrawable().setColorFilter(colorNew, PorterDuff.Mode.SRC_ATOP);
            homeActivity.playlistIcon.getDrawable().setColorFilter(colorNew, PorterDuff.Mode.SRC_ATOP);
            homeActivity.foldersIcon.getDrawable().setColorFilter(colorNew, PorterDuff.Mode.SRC_ATOP);

            colorListener.onThemeChanged(); // send message to activities to change their color
            // setStatusBarColor only takes effect with the translucent-status flag cleared and
            // system bar backgrounds enabled, so both flags are set first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = ((Activity) getContext()).getWindow();

                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // The status bar uses a color 25 steps darker per channel than the theme, computed
                // by darkenColor.
                window.setStatusBarColor(darkenColor(colorNew));
            }
            colorPickerSheet.setVisibility(View.GONE);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

}
