package co.galtefen.alsma.presentation.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.filter.IFilterParameter;
import co.galtefen.databinding.ItemFiltersFilterBinding;

/**
 * A chip of an applied filter parameter, drawn by item_filters_filter, with a button to remove
 * it.
 */
public class FilterItemViewHolder extends RecyclerView.ViewHolder {

    private final ItemFiltersFilterBinding mBinding;

    public FilterItemViewHolder(ItemFiltersFilterBinding binding, DeleteFilterClickListener deleteListener) {
        super(binding.getRoot());
        mBinding = binding;
        mBinding.setDelClickListener(deleteListener);
    }

    public void bind(IFilterParameter item) {
        mBinding.setItem(item);
        mBinding.executePendingBindings();
    }

    /**
     * Receives a tap on a chip's remove button.
     */
    public interface DeleteFilterClickListener {
        void onDeleteClick(IFilterParameter item);
    }
}
