/*
 * Footer row for an endless list that shows either a progress bar or an error title with a
 * try-again button. showProgress and showError switch between the two states by toggling
 * visibility. The try-again click only notifies the listener through onTryAgainClick, so going
 * back to the progress state is left to the caller.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.endless;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.databinding.ItemEndlessDefaultMoreBinding;

public class DefaultMoreViewHolder extends AbsMoreViewHolder implements IMoreViewHolder {

    private final ItemEndlessDefaultMoreBinding mBinding;

    public static DefaultMoreViewHolder newInstance(ViewGroup parent, IMoreViewHolderEventListener listener) {
        ItemEndlessDefaultMoreBinding binding = ItemEndlessDefaultMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // New holders start in the progress state, matching showProgress, before any bind.
        binding.errorButton.setVisibility(View.GONE);
        binding.errorTitle.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        return new DefaultMoreViewHolder(binding, listener);
    }

    private DefaultMoreViewHolder(ItemEndlessDefaultMoreBinding binding, IMoreViewHolderEventListener listener) {
        super(binding.getRoot());
        this.mBinding = binding;
        this.mBinding.setTryAgainClickListener(v -> listener.onTryAgainClick());
    }

    @Override
    public void showProgress() {
        mBinding.errorButton.setVisibility(View.GONE);
        mBinding.errorTitle.setVisibility(View.GONE);
        mBinding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        mBinding.errorButton.setVisibility(View.VISIBLE);
        mBinding.errorTitle.setVisibility(View.VISIBLE);
        mBinding.progressBar.setVisibility(View.GONE);
    }
}
