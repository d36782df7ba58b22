package co.galtefen.alsma.presentation.adapter.tree;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredTreeItem;
import co.galtefen.databinding.ItemStructuredTreeViewHolderBinding;


/**
 * A row of a structured tree list, drawn by item_structured_tree_view_holder. The static helpers
 * are what the layout bindings use to draw a row.
 */
public class StructuredTreeViewHolder extends RecyclerView.ViewHolder {

    private final ItemStructuredTreeViewHolderBinding mBinding;

    public StructuredTreeViewHolder(ItemStructuredTreeViewHolderBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
        mBinding.setHolder(this);
    }

    public void bind(StructuredTreeItem item) {
        mBinding.setTreeItem(item);
        mBinding.executePendingBindings();
    }

    /**
     * Sets the view's start margin in pixels (used to indent a row by its level).
     */
    public static void setStartMargin(View view, float marginPx) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            marginParams.setMarginStart((int) marginPx);
            marginParams.leftMargin = (int) marginPx;
            view.setLayoutParams(marginParams);
        }
    }

    /**
     * The expand icon of an item; an empty row shows none.
     */
    public static void provideItemImageResource(ImageView icon, StructuredTreeItem item) {
        if (item == null) {
            icon.setImageDrawable(null);
        } else {
            icon.setImageResource(R.drawable.ic_url_plus);
        }
    }

    /**
     * Receives a tap on a row's expand control.
     */
    public interface ToggleCollapseClickListener {
        void onToggleCollapseClick(StructuredTreeViewHolder holder);
    }
}
