/*
 * Binds a list item to its row and passes pick mode, delete mode and their listeners to the
 * data-bound layout, which decides what to show. The holder itself keeps no mode state, and its
 * view type is its layout id.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ListItem;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewHolder;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickableViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.databinding.ItemListItemBinding;

/**
 * A simple list row: the item's image and name, with a pick checkbox in pick mode or a delete
 * button in delete mode.
 */
public class ListItemViewHolder extends BasePickableViewHolder<ListItem> implements IDeleteViewHolder {

    private final ItemListItemBinding mBinding;

    public static ListItemViewHolder newInstance(ViewGroup parent) {
        return new ListItemViewHolder(ItemListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    private ListItemViewHolder(ItemListItemBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    @Override
    public void bind(ListItem item) {
        mBinding.setItem(item);
        // The image loads through Glide from ImageData built from the item; dontAnimate stops the
        // fade-in on each rebind.
        Glide.with(mBinding.getRoot().getContext())
                .load(ImageData.ofImaginable(item))
                .dontAnimate()
                .into(mBinding.image);
        // Makes the item's name and other bound values appear now instead of on the next frame.
        mBinding.executePendingBindings();
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mBinding.setClickListener(clickListener);
    }

    /**
     * A list row has no activities.
     */
    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
    }

    @Override
    public void setIsPickMode(boolean isPickMode) {
        // Only sets the binding variable; the layout shows or hides the pick checkbox from it.
        mBinding.setPickMode(isPickMode);
    }

    @Override
    public void setPickableViewClickListener(IPickableClickListener listener) {
        mBinding.setPickClickListener(listener);
    }

    @Override
    public void setDeleteMode(boolean deleteMode) {
        // Like pick mode, delete mode is only a binding variable that the layout reads.
        mBinding.setDeleteMode(deleteMode);
    }

    @Override
    public void setDeleteListener(IDeleteViewClickListener deleteListener) {
        mBinding.setDelClickListener(deleteListener);
    }

    public static int getViewType() {
        // Adapters compare against this layout resource id directly as the view type.
        return R.layout.item_list_item;
    }
}
