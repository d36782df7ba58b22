/*
 * Adds a toolbar row to the top of the container, built only when a ToolbarConfiguration was set
 * before initView. For a toolbar that is not nested, the current instance preferences can set its
 * height, its background through the configured style, and its bottom border color. A nested
 * toolbar keeps its inflated height and skips those settings. The configuration is then bound to
 * the layout and applied at once.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHolder;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.LayoutToolbarLayoutManagerBinding;

public class ToolbarLayoutManager extends ContainerLayoutManager {
    /**
     * Default height in dp, used when the preferences give no height or one that does not parse as
     * an integer.
     */
    private static final float sDefaultHeightDp = 50;

    private LayoutToolbarLayoutManagerBinding mBinding;

    /**
     * Must be set before initView; without it no toolbar is built and getToolbarView returns null.
     */
    private ToolbarConfiguration mConfiguration;

    public void setToolbarConfiguration(ToolbarConfiguration configuration) {
        mConfiguration = configuration;
    }

    public ToolbarHolder getToolbarView() {
        return mBinding == null ? null : mBinding.toolbarHolder;
    }

    @Override
    public void initView(Context context, @Nullable ViewGroup viewGroup) {
        super.initView(context, viewGroup);

        if (mConfiguration != null) {
            mBinding = LayoutToolbarLayoutManagerBinding.inflate(LayoutInflater.from(context), (ViewGroup) getRoot(), false);
            if (!mConfiguration.isNested) {
                int toolbarHeight = DeviceUtils.convertDpToPixel(sDefaultHeightDp, context);
                InstancePreferences instancePreferences = InstanceManager.getCurrentInstancePreferences();
                String firstLineHeight = instancePreferences.getFirstLineHeight();
                if (firstLineHeight != null) {
                    // A value like "60px" loses its suffix and the number is then taken as dp, so
                    // "60px" gives 60 dp. Anything else that remains and is not an integer, such
                    // as "60.5", leaves the default height.
                    firstLineHeight = firstLineHeight.replaceAll("px", "");
                    try {
                        toolbarHeight = DeviceUtils.convertDpToPixel(Integer.parseInt(firstLineHeight), context);
                    } catch (NumberFormatException e) {
                        toolbarHeight = DeviceUtils.convertDpToPixel(sDefaultHeightDp, context);
                    }
                }
                String firstLineColor = instancePreferences.getMobileNavigationBarBorderColor();
                String navigationColor = instancePreferences.getMobileNavigationBarColor();
                // Color.parseColor accepts strings such as "#RRGGBB" and throws
                // IllegalArgumentException for one it cannot read.
                if (navigationColor != null) {
                    ToolbarStyle toolbarStyle = mConfiguration.getToolbarStyle();
                    if (toolbarStyle != null) {
                        // Only the drawable is replaced and the style's stored background color
                        // stays as it was, so getBackgroundColor may no longer match
                        // getBackground.
                        toolbarStyle.setBackground(new ColorDrawable(Color.parseColor(navigationColor)));
                    }
                }
                if (firstLineColor != null) {
                    mBinding.toolbarHolder.setBottomBorderColor(Color.parseColor(firstLineColor));
                }
                // The layout params come from inflating against the root, so they exist here, and
                // the height is fixed before the row is added.
                mBinding.getRoot().getLayoutParams().height = toolbarHeight;
            }
            addTop(mBinding.getRoot());
            mBinding.setToolbarConfiguration(mConfiguration);
            // Applies the bound values now instead of on the next frame.
            mBinding.executePendingBindings();
        }
    }

    /**
     * Holds a background drawable plus the color it was built from; the no-argument constructor
     * leaves the drawable null and the color 0.
     */
    public static class ToolbarStyle {
        private Drawable background;
        private int mBackgroundColor;

        public ToolbarStyle() {

        }

        public ToolbarStyle(int backgroundColor) {
            mBackgroundColor = backgroundColor;
            background = new ColorDrawable(backgroundColor);
        }

        public void setBackground(Drawable backgroundColor) {
            background = backgroundColor;
        }

        public Drawable getBackground() {
            return background;
        }

        public int getBackgroundColor() {
            return mBackgroundColor;
        }
    }

    /**
     * The style and nesting flag are fixed at construction; a nested toolbar skips the
     * preference-based sizing and colors.
     */
    public static class ToolbarConfiguration {
        private ToolbarStyle toolbarStyle;
        private boolean isNested;

        public ToolbarConfiguration(ToolbarStyle toolbarStyle, boolean isNested) {
            this.toolbarStyle = toolbarStyle;
            this.isNested = isNested;
        }

        public boolean isNested() {
            return isNested;
        }

        public ToolbarStyle getToolbarStyle() {
            return toolbarStyle;
        }
    }
}
