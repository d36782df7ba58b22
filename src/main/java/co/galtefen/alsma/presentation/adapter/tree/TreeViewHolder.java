package co.galtefen.alsma.presentation.adapter.tree;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.TreeItem;
import co.galtefen.databinding.ItemHierarchyViewHolderBinding;

/**
 * A row of a hierarchy (tree) list, drawn by item_hierarchy_view_holder. The static helpers are
 * what the layout's binding uses to draw a row.
 */
public class TreeViewHolder extends RecyclerView.ViewHolder {

    private final ItemHierarchyViewHolderBinding mBinding;

    public TreeViewHolder(ItemHierarchyViewHolderBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
        mBinding.setHolder(this);
    }

    public void bind(TreeItem item) {
        mBinding.setTreeItem(item);
        mBinding.executePendingBindings();
    }

    /**
     * A picked item's name is bold while the list is in selection mode.
     */
    public static Typeface provideTypeface(Context context, TreeItem item, boolean selectionMode) {
        return selectionMode && item != null && item.isPicked() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
    }

    /**
     * The "explore more" button is offered for an item outside selection mode.
     */
    public static boolean hasActionView(TreeItem item, boolean selectionMode) {
        return item != null && !selectionMode;
    }

    /**
     * The expand icon of an item; an empty row shows none.
     */
    public static void provideItemImageResource(ImageView icon, TreeItem item) {
        if (item == null) {
            icon.setImageDrawable(null);
        } else {
            icon.setImageResource(R.drawable.ic_url_plus);
        }
    }

    /**
     * Receives a tap on a row's expand icon.
     */
    public interface ToggleCollapseClickListener {
        void onToggleCollapseClick(TreeViewHolder holder);
    }
}
