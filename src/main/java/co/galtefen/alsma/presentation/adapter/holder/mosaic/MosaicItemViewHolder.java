/*
 * Wraps an inflated data-binding layout in a pickable list holder that shows one
 * StructuredListItem. newInstance inflates the layout, bind pushes the item into the binding, and
 * getViewType returns the layout id for use as the adapter's view type.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickableViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.databinding.ItemMosaicItemBinding;

public class MosaicItemViewHolder extends BasePickableViewHolder<StructuredListItem> {

    /**
     * Held as the generic ViewDataBinding type, so bind must set the item through setVariable with
     * a numeric id rather than a generated setter.
     */
    private final ViewDataBinding mBinding;

    public static MosaicItemViewHolder newInstance(final ViewGroup root){
        // The view is not attached to root here because the RecyclerView adds the holder's view
        // itself.
        return new MosaicItemViewHolder(ItemMosaicItemBinding.inflate(LayoutInflater.from(root.getContext()), root, false));
    }

    private MosaicItemViewHolder(final ViewDataBinding itemBinding){
        super(itemBinding.getRoot());
        mBinding = itemBinding;
    }

    @Override
    public void bind(final StructuredListItem item) {
        // data binding variable id of the item
        mBinding.setVariable(132, item);
        // Applies the new item at once instead of on the next frame, so a recycled view never
        // briefly shows the previous item.
        mBinding.executePendingBindings();
    }

    @Override
    public void setClickListener(IClickableClickListener listener) {
    }

    @Override
    public void setPickableViewClickListener(IPickableClickListener listener) {
    }

    @Override
    public void setIsPickMode(boolean isPickMode) {
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {

    }

    public static int getViewType(){
        return R.layout.item_mosaic_item;
    }

}
