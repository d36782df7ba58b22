package co.galtefen.alsma.presentation.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.databinding.ViewMoreListItemBinding;

/**
 * The "view more" row at the end of a capped list: it shows how many rows are still hidden and a
 * tap on it reveals more.
 */
public class ViewMoreItemViewHolder extends RecyclerView.ViewHolder {

    private final ViewMoreListItemBinding mBinding;

    public static ViewMoreItemViewHolder newInstance(ViewGroup parent, View.OnClickListener clickListener) {
        ViewMoreListItemBinding binding = ViewMoreListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setClickListener(clickListener);
        return new ViewMoreItemViewHolder(binding);
    }

    private ViewMoreItemViewHolder(ViewMoreListItemBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    /**
     * Shows the number of hidden rows, e.g. "+85".
     */
    public void setMoreItems(int count) {
        mBinding.text.setText(count > 0 ? "+" + count : "");
        mBinding.executePendingBindings();
    }

    public static int getViewType() {
        return R.layout.view_more_list_item;
    }
}
