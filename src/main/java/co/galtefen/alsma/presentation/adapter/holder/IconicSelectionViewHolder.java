/*
 * Binds an iconic selection item to its tile. The item goes into the data-bound layout, Glide
 * loads its image into the tile's image view, and the tap listener is stored in the binding.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import co.galtefen.alsma.data.model.IconicSelectionItem;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.databinding.ItemIconicSelectionBinding;

/**
 * A tile of the iconic selection: the item's icon and name; a tap selects the item.
 */
public class IconicSelectionViewHolder extends BaseViewHolder<IconicSelectionItem> {

    private final ItemIconicSelectionBinding mBinding;

    public static IconicSelectionViewHolder newInstance(ViewGroup parent) {
        return new IconicSelectionViewHolder(ItemIconicSelectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    private IconicSelectionViewHolder(ItemIconicSelectionBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    @Override
    public void bind(IconicSelectionItem item) {
        mBinding.setItem(item);
        // Glide loads from ImageData built from the item, and dontAnimate skips the fade-in each
        // time a recycled tile is bound again.
        Glide.with(mBinding.getRoot().getContext())
                .load(ImageData.ofImaginable(item))
                .dontAnimate()
                .into(mBinding.image);
        // Applies the bound variables now instead of on the next frame, so the tile shows the new
        // item as soon as it is laid out.
        mBinding.executePendingBindings();
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mBinding.setClickListener(clickListener);
    }

    /**
     * A selection tile has no activities.
     */
    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
    }
}
