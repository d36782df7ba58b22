/*
 * Shows a toolbar overflow menu as a popup window directly below an anchor view, listing menu
 * items that each have an optional tinted icon and a localized title. The caller builds the popup
 * once with a selection listener, then calls show with the anchor and the items. The RecyclerView
 * adapter and view holders report a tap as an adapter position, the adapter turns it into a
 * MenuItem, and the popup passes that item, together with itself, to the caller's listener.
 */
package co.galtefen.alsma.presentation.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.transition.Fade;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.databinding.DialogToolbarOverflowBinding;
import co.galtefen.databinding.ItemToolbarMenuOverflowBinding;

import java.util.List;

import rx.functions.Action1;

public class ToolbarOverflowMenu extends PopupWindow {

    /**
     * Sentinel for MenuItem.icon meaning the item has no icon; bind skips all icon handling when
     * it sees this value.
     */
    public static final int EMPTY = -1;

    private final ItemSelectionListener mSelectionListener;
    private final InnerItemsSelectionListener mInnerSelectionListener;
    private DialogToolbarOverflowBinding mBinding;

    public ToolbarOverflowMenu(Context context, ItemSelectionListener onSelect) {
        mSelectionListener = onSelect;
        // The adapter only knows the inner one-argument listener, so this lambda adds the popup
        // itself back in, letting the caller dismiss or inspect the menu that was tapped.
        mInnerSelectionListener = item -> mSelectionListener.onItemSelected(this, item);
        // Inflated once with no parent; every show call reuses this same root as the content view
        // and only swaps the adapter.
        mBinding = DialogToolbarOverflowBinding.inflate(LayoutInflater.from(context), null);
        // Fade enter and exit transitions are set only on API 23 and above, where PopupWindow's
        // transition setters are available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Fade fade = new Fade();
            setEnterTransition(fade);
            setExitTransition(fade);
        }
    }

    /**
     * Each call builds a fresh adapter over the given list, so showing again with a different list
     * replaces the items rather than adding to them.
     */
    public void show(View anchor, List<MenuItem> items) {
        Context context = anchor.getContext();
        ItemsAdapter adapter = new ItemsAdapter(items, mInnerSelectionListener);
        mBinding.setAdapter(adapter);
        mBinding.setLayoutManager(new LinearLayoutManager(context));

        // Making the popup focusable and outside-touchable lets it take key focus and react to
        // touches outside its bounds.
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(mBinding.getRoot());
        // Bindings are flushed before the popup is shown so the list already has its adapter and
        // layout manager when it first lays out.
        mBinding.executePendingBindings();

        // Place the popup directly below the anchor view
        int[] location = new int[2];
        // With NO_GRAVITY the x and y are offsets in the window. For example, an anchor at window
        // position (40, 100) with a measured height of 56 puts the popup's top-left corner at (40,
        // 156).
        anchor.getLocationInWindow(location);
        showAtLocation(anchor,
                Gravity.NO_GRAVITY,
                location[0],
                location[1] + anchor.getMeasuredHeight());
    }


    public interface ItemSelectionListener {
        void onItemSelected(ToolbarOverflowMenu dialog, MenuItem menuItem);
    }

    private interface InnerItemsSelectionListener {
        void onItemSelected(MenuItem menuItem);
    }

    public static class MenuItem {
        public int menuId;
        public int icon;
        public SR text;

        public MenuItem(int menuId, int icon, SR text) {
            this.menuId = menuId;
            this.icon = icon;
            this.text = text;
        }
    }

    private static class ItemsAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        private final InnerItemsSelectionListener mSelectListener;
        private final List<MenuItem> mMenuItems;

        public ItemsAdapter(List<MenuItem> items, InnerItemsSelectionListener onSelect) {
            mSelectListener = onSelect;
            mMenuItems = items;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return ItemViewHolder.newInstance(parent, p -> mSelectListener.onItemSelected(mMenuItems.get(p)));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.bind(mMenuItems.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty menu instead of failing.
            return mMenuItems == null ? 0 : mMenuItems.size();
        }
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final ItemToolbarMenuOverflowBinding mBinding;
        private final IStringResources mStringResources;

        public static ItemViewHolder newInstance(ViewGroup parent, Action1<Integer> onClick) {
            return new ItemViewHolder(ItemToolbarMenuOverflowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), onClick);
        }

        private ItemViewHolder(ItemToolbarMenuOverflowBinding binding, Action1<Integer> onClick) {
            super(binding.getRoot());
            mBinding = binding;
            // The position is read when the click happens rather than when the holder is created,
            // because a holder can be rebound to different items.
            mBinding.getRoot().setOnClickListener(v -> {
                Integer position = getAdapterPosition();
                onClick.call(position);
            });
            mStringResources = App.getApplication(binding.getRoot().getContext()).getStringResources();
        }

        public void bind(MenuItem item) {
            mBinding.setTitle(mStringResources.getString(item.text));
            Context context = mBinding.getRoot().getContext();
            // Items marked EMPTY skip the icon branch entirely. If the drawable lookup returns
            // null, a null icon is still passed to the binding.
            if (item.icon != EMPTY) {
                Drawable icon = ResourcesUtils.getDrawableCompat(context, item.icon);
                if (icon != null) {
                    // mutate gives this drawable its own state, so the color filter does not tint
                    // other users of the same drawable resource.
                    icon.mutate();
                    icon.setColorFilter(ResourcesUtils.getColorCompat(context, R.color.item_toolbar_menu_content_color), PorterDuff.Mode.SRC_ATOP);
                    int size = context.getResources().getDimensionPixelSize(R.dimen.item_toolbar_overflow_menu_icon_size);
                    // The tinted icon is wrapped at a fixed square size taken from the icon-size
                    // dimension, so every row's icon has the same bounds.
                    icon = new DrawablePlaceholder(size, size, icon);
                }
                mBinding.setIcon(icon);
            }
            mBinding.executePendingBindings();
        }
    }
}
