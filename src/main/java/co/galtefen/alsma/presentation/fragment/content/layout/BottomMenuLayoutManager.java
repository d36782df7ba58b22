/*
 * Adds a bar of menu items to the toolbar layout. setMenuConfiguration must come before initView,
 * which adds the bar only when a configuration is present. setMenuItems then rebuilds the bar's
 * buttons from the items that do not go to the popup, and the selection and counter setters update
 * those buttons by item id. Every button's binding gets the same configuration object, which
 * carries the click listener.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;
import co.galtefen.alsma.presentation.fragment.content.layout.menu.IMenuLayout;
import co.galtefen.alsma.presentation.fragment.content.layout.menu.MenuConfiguration;
import co.galtefen.databinding.ItemBottomMenuBinding;
import co.galtefen.databinding.LayoutBottomMenuLayoutManagerBinding;

import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the menu items as a bar under the content, each taking an equal share of the width. The
 * bar exists only when a configuration was set before initView.
 */
public class BottomMenuLayoutManager extends ToolbarLayoutManager implements IMenuLayout {

    /**
     * Shared by every item of the bar: the click listener and the marker colour of the selected
     * item.
     */
    public static class BottomMenuConfiguration extends MenuConfiguration {
        private final int mSelectedColor;

        public BottomMenuConfiguration(int selectedColor) {
            mSelectedColor = selectedColor;
        }

        public int getSelectedColor() {
            return mSelectedColor;
        }
    }

    private BottomMenuConfiguration mMenuConfiguration;
    private LayoutBottomMenuLayoutManagerBinding mBinding;
    /**
     * Bindings of the buttons now in the bar, in bar order; replaced on each setMenuItems call and
     * searched by the selection and counter updates.
     */
    private final List<ItemBottomMenuBinding> mMenuBindings = new ArrayList<>();

    public void setMenuConfiguration(BottomMenuConfiguration menuConfiguration) {
        mMenuConfiguration = menuConfiguration;
    }

    @Override
    public void initView(Context context, @Nullable ViewGroup parent) {
        // The parent layout is built first so getRoot has a root to inflate against; the bar is
        // inflated without attaching and then placed by addBottom.
        super.initView(context, parent);
        if (mMenuConfiguration != null) {
            mBinding = LayoutBottomMenuLayoutManagerBinding.inflate(LayoutInflater.from(context), (ViewGroup) getRoot(), false);
            addBottom(mBinding.getRoot());
        }
    }

    @Override
    public void setMenuItemClickListener(IMenuItemClickListener menuItemClickListener) {
        if (mMenuConfiguration != null) {
            mMenuConfiguration.setMenuItemClickListener(menuItemClickListener);
        }
    }

    @Override
    public void setMenuItems(List<MenuItem> menuItems, Predicate<MenuItem> filterForPopup) {
        // mBinding exists only when a configuration was set before initView; the loop reads that
        // configuration for every button.
        if (mBinding == null) {
            return;
        }
        LinearLayout container = mBinding.container;
        // Old buttons and their bindings are dropped together, so the bar always matches the last
        // list passed in.
        container.removeAllViews();
        mMenuBindings.clear();
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (MenuItem menuItem : menuItems) {
            // Items the predicate accepts belong to the popup menu and get no button here.
            if (filterForPopup.test(menuItem)) {
                continue;
            }
            ItemBottomMenuBinding itemBinding = ItemBottomMenuBinding.inflate(inflater, container, false);
            // Zero width with weight 1 splits the bar equally: with four buttons, each gets a
            // quarter.
            container.addView(itemBinding.getRoot(), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            itemBinding.setItem(menuItem);
            itemBinding.setMenuConfiguration(mMenuConfiguration);
            itemBinding.setSelectedColor(mMenuConfiguration.getSelectedColor());
            mMenuBindings.add(itemBinding);
        }
        // When the list was empty or every item went to the popup, the bar is hidden rather than
        // left as an empty strip.
        mBinding.getRoot().setVisibility(mMenuBindings.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setCurrentMenuItem(MenuItem currentMenuItem) {
        for (ItemBottomMenuBinding binding : mMenuBindings) {
            // Every button is set, so the previous selection is cleared; when the current item
            // went to the popup, no button ends up selected.
            binding.setSelected(binding.getItem() != null && binding.getItem().getId() == currentMenuItem.getId());
        }
    }

    /**
     * A null count hides the item's counter.
     */
    @Override
    public void setItemNotificationCount(MenuItem menuItem, Integer notificationCount) {
        for (ItemBottomMenuBinding binding : mMenuBindings) {
            if (binding.getItem() != null && binding.getItem().getId() == menuItem.getId()) {
                // A null count is passed as 0. Every button with that id is updated, and calls
                // made before setMenuItems find no buttons and do nothing.
                binding.setNotificationCount(notificationCount == null ? 0 : notificationCount);
            }
        }
    }
}
