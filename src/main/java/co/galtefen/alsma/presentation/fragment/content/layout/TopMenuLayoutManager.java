/*
 * Builds a horizontally scrollable strip of top menu items and adds it at the top of the toolbar
 * layout. setMenuConfiguration has to be called before initView, because initView only inflates
 * the strip when a configuration is present. After that, setMenuItems and setCurrentMenuItem work
 * on the inflated binding. setMenuItems rebuilds one item binding for each menu item that does not
 * go to the popup and records it in mMenuBindings. setCurrentMenuItem walks that list to mark the
 * selected item and scroll it into view. TopMenuConfiguration carries style, background, padding,
 * margin and text size, and the strip and every item binding share it.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;
import co.galtefen.alsma.presentation.fragment.content.layout.menu.IMenuLayout;
import co.galtefen.alsma.presentation.fragment.content.layout.menu.MenuConfiguration;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.view.drawable.ConfigurableColorDrawable;
import co.galtefen.databinding.ItemTopMenuBinding;
import co.galtefen.databinding.LayoutTopMenuLayoutManagerBinding;

import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.List;

public class TopMenuLayoutManager extends ToolbarLayoutManager implements IMenuLayout {
    private LayoutTopMenuLayoutManagerBinding mBinding;
    private TopMenuConfiguration mMenuConfiguration;
    /**
     * Item bindings in the order they were added to the container; setMenuItems rebuilds the list
     * and setCurrentMenuItem uses it to find the selection.
     */
    private List<ItemTopMenuBinding> mMenuBindings = new ArrayList<>();

    public void setMenuConfiguration(TopMenuConfiguration menuConfiguration) {
        mMenuConfiguration = menuConfiguration;
    }

    @Override
    public void setMenuItemClickListener(IMenuItemClickListener menuItemClickListener) {
        // The listener is held by the configuration rather than by this manager, so it is dropped
        // when no configuration has been set yet.
        if (mMenuConfiguration != null) {
            mMenuConfiguration.setMenuItemClickListener(menuItemClickListener);
        }
    }

    public View getTopMenuView() {
        // Null until initView has inflated the strip, which also means null whenever no
        // configuration was set before initView.
        return mBinding == null ? null: mBinding.scrollableView;
    }

    @Override
    public void setMenuItems(List<MenuItem> menuItems, Predicate<MenuItem> filterForPopup) {
        // Does nothing before initView or when no configuration was set, since the strip then does
        // not exist.
        if (mBinding != null) {
            // Removing the views and clearing the bindings together keeps mMenuBindings in step
            // with the container's children.
            mBinding.menuContainer.removeAllViews();
            mMenuBindings.clear();

            final LayoutInflater layoutInflater = LayoutInflater.from(mBinding.menuContainer.getContext());
            for (MenuItem menuItem : menuItems) {
                // Items the predicate accepts belong to the popup menu and get no entry in the
                // strip.
                if (filterForPopup.test(menuItem)) {
                    continue;
                }

                ItemTopMenuBinding itemBinding;
                // With a non-zero start margin, the item is inflated detached and added with
                // explicit LinearLayout params (wrap width, match height, margin) so the margin
                // takes effect; otherwise it is attached with the params from its own layout.
                if (mMenuConfiguration.marginStart != 0) {
                    itemBinding = ItemTopMenuBinding.inflate(layoutInflater, mBinding.menuContainer, false);
                    ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ((LinearLayout.LayoutParams) layoutParams).setMarginStart(mMenuConfiguration.marginStart);
                    mBinding.menuContainer.addView(itemBinding.getRoot(), layoutParams);
                } else {
                    itemBinding = ItemTopMenuBinding.inflate(layoutInflater, mBinding.menuContainer, true);
                }

                itemBinding.setItem(menuItem);
                itemBinding.setMenuConfiguration(mMenuConfiguration);
                mMenuBindings.add(itemBinding);
            }

            // The strip is hidden when the list was empty or every item was filtered out for the
            // popup.
            mBinding.setIsVisible(!mMenuBindings.isEmpty());
        }
    }

    @Override
    public void setCurrentMenuItem(MenuItem currentMenuItem) {
        for (ItemTopMenuBinding menuBinding : mMenuBindings) {

            // Items are matched by id, and the flag is written on every binding, so the previously
            // selected item is cleared in the same pass.
            menuBinding.setSelected(menuBinding.getItem().getId() == currentMenuItem.getId());
            if (menuBinding.getSelected()) {
                final int scrollX = mBinding.scrollableView.getScrollX();
                final int menuLeft = menuBinding.getRoot().getLeft();
                final int menuRight = menuBinding.getRoot().getRight();
                // Scrolls only as far as needed. With scrollX 100 and width 300, an item at
                // 50..120 scrolls by -50 to show its left edge. An item at 350..450 exceeds 400,
                // so it scrolls by 450-300-100 = 50 and its right edge lines up with the visible
                // right edge.
                if (menuLeft < scrollX) {
                    mBinding.scrollableView.smoothScrollBy(menuLeft - scrollX, 0);
                } else if (menuRight > scrollX + mBinding.scrollableView.getWidth()){
                    mBinding.scrollableView.smoothScrollBy(menuRight - mBinding.scrollableView.getWidth() - scrollX, 0);
                }
            }
        }
    }

    @Override
    public void initView(Context context, @Nullable ViewGroup parent) {
        super.initView(context, parent);
        // The strip is created only when a configuration exists; the root is passed as parent for
        // layout params but the view is attached through addTop.
        if (mMenuConfiguration != null) {
            mBinding = LayoutTopMenuLayoutManagerBinding.inflate(LayoutInflater.from(context), (ViewGroup)this.getRoot(), false);
            addTop(mBinding.getRoot());
            mBinding.setMenuConfiguration(mMenuConfiguration);
        }
    }

    @Override
    public void setItemNotificationCount(MenuItem menuItem, Integer notificationCount) {

    }

    /**
     * Shared settings for the strip and each item binding, which read them through the getters.
     */
    public static class TopMenuConfiguration extends MenuConfiguration {
        private final int mMenuItemLayoutId;
        private final ConfigurableColorDrawable mBackground;
        private Rect padding;
        private int marginStart = 0;
        private float textSize;
        private boolean isSocialNetwork;
        private final MenuStyle menuStyle;

        public TopMenuConfiguration(MenuStyle menuStyle,
                                    @LayoutRes int menuItemLayoutId,
                                    ConfigurableColorDrawable background) {
            mMenuItemLayoutId = menuItemLayoutId;
            mBackground = background;
            // The style's item background color selector is applied to the drawable as soon as the
            // configuration is built.
            mBackground.setBackgroundColorRes(menuStyle.getItemBackgroundColorSelector());
            this.menuStyle = menuStyle;
        }

        public void setMarginStart(int marginStart) {
            this.marginStart = marginStart;
        }

        public ConfigurableColorDrawable getBackground() {
            return mBackground;
        }

        public Drawable getItemBackgroundDrawable() {
            // Returns the shared drawable made mutable, so that state changes on it are not shared
            // with other drawables from the same constant state.
            return mBackground.mutate();
        }

        public Rect getPadding() {
            // Null until setPadding has been called.
            return padding;
        }

        public void setPadding(int left, int top, int right, int bottom) {
            this.padding = new Rect(left, top, right, bottom);
        }

        public boolean isSocialNetwork() {
            return isSocialNetwork;
        }

        public void setSocialNetwork(boolean socialNetwork) {
            isSocialNetwork = socialNetwork;
        }

        public void setTextSize(float textSize) {
            this.textSize = textSize;
        }

        public float getTextSize() {
            return textSize;
        }

        public MenuStyle getMenuStyle() {
            return menuStyle;
        }
    }
}
