/*
 * Shows an error message and a progress flag in a data-binding layout that forms the end row of a
 * paged list.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.endless;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.databinding.ItemEndlessFieldErrorMoreBinding;

/**
 * End-of-list row of a field whose list carries an error message: shows that message, with the
 * spinner while loading.
 */
public class FieldErrorViewHolder extends AbsMoreViewHolder {

    private final ItemEndlessFieldErrorMoreBinding mBinding;

    public static FieldErrorViewHolder newInstance(ViewGroup parent) {
        // Inflated without attaching, since RecyclerView adds the row itself.
        return new FieldErrorViewHolder(ItemEndlessFieldErrorMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    private FieldErrorViewHolder(ItemEndlessFieldErrorMoreBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public void bind(String message) {
        mBinding.setMessage(message);
        // Applied now rather than on the next frame, so the row is correct before it is drawn.
        mBinding.executePendingBindings();
    }

    @Override
    public void showProgress() {
        mBinding.setModeProgress(true);
        mBinding.executePendingBindings();
    }

    @Override
    public void showError() {
        // Clearing the progress flag gives the error state; the message set by bind stays.
        mBinding.setModeProgress(false);
        mBinding.executePendingBindings();
    }
}
