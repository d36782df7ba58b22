/*
 * Supplies the main screen toolbar: a logo image on the left, a menu button on the right and a
 * placeholder in the center. The logo is built once and cached, using the title-logo relative URL
 * from the current instance preferences when present and a bundled drawable otherwise. The menu
 * button and the placeholder are created fresh on every call, so the button re-reads the
 * preferences, colors and callback each time. The callback has to be set before the first
 * getLeftView for the logo click to be wired.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ProbablyPlaceholderView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.resources.CR;

public class MainToolbarModel implements IToolbarModel {

    @Nullable
    private ImageData mImageData;
    private MainToolbarModelCallBack mCallBack;
    private ImageToolbarView mLeft;
    /**
     * Fixed at construction; picks the hamburger icon instead of the default menu icon on the
     * right.
     */
    private boolean isSocialNetworkStyle;

    public interface MainToolbarModelCallBack {
        void onLogoClick(View view);
        void onMenuClick(View view);
        void onAppNameClick();
        void onAppModeClick();
    }

    public void setCallBack(MainToolbarModelCallBack callBack) {
        mCallBack = callBack;
    }

    public MainToolbarModel(boolean isSocialNetworkStyle){
        this.isSocialNetworkStyle = isSocialNetworkStyle;
    }

    @Override
    public ToolbarView getLeftView() {

        if (mLeft == null) {
            mLeft = new ImageToolbarView();
            InstancePreferences preferences = InstanceManager.getCurrentInstancePreferences();
            // Falls back to the bundled logo when there are no preferences or they carry no title
            // logo.
            if (preferences != null && preferences.getTitleLogo() != null) {
                mLeft.setImage(ImageData.ofRelativeUrl(preferences.getTitleLogo()));
            } else {
                mLeft.setImage(R.drawable.logo_app_action_bar_main);
            }
            mLeft.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            mLeft.setOverlayColorResource(R.color.app_logo_overlay_color);
            if (mCallBack != null) {
                // Logo clicks are reported as onAppNameClick, not onLogoClick.
                mLeft.setOnClickListener(v -> mCallBack.onAppNameClick());
            }
        }
        return mLeft;
    }
    @Override
    public ToolbarView getRightView() {
        // Read on every call, so a change in the current instance's preferences shows up the next
        // time the right view is requested.
        InstancePreferences preferences = InstanceManager.getCurrentInstancePreferences();

        ImageToolbarView right = new ImageToolbarView();
        right.setImage(isSocialNetworkStyle ? R.drawable.ic_social_network_hamburger : R.drawable.ic_main_menu);
        // Default tint taken from the app's color resources through the global context; replaced
        // just below when the preferences give a hamburger color.
        right.setOverlayColor(App.getApplication(AbsContext.getInstance().getContext()).getColorResources().getColorInt(CR.toolbar_content_color));
        right.setClearBackground(true);

        if (preferences != null && preferences.getSideMenuHamburgerNormalColor() != null) {
            // Color.parseColor accepts strings such as "#RRGGBB" and throws
            // IllegalArgumentException for a string it cannot parse.
            right.setOverlayColor(Color.parseColor(preferences.getSideMenuHamburgerNormalColor()));
        }

        if (mCallBack != null) {
            // The clicked view is handed on to the callback.
            right.setOnClickListener(v -> mCallBack.onMenuClick(v));
        }
        return right;
    }


    @Override
    public ToolbarView getCenterView() {
        // A new placeholder instance is returned on every call.
        return new ProbablyPlaceholderView();
    }

    @Override
    public ToolbarView getLangsSelectorView() {
        return null;
    }

    @Nullable
    @Override
    public Integer getHeight() {
        return null;
    }


    @Nullable
    @Override
    public Boolean isNotAtView() {
        return null;
    }
}
