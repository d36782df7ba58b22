package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration;
import co.galtefen.databinding.LayoutEmptyMessageLayoutMessageBinding;

/**
 * The empty-list message (text and button) of a list screen. The configuration decides through
 * data binding when it shows and what its button does.
 */
public class EmptyMessageDelegate {

    private final EmptyMessageConfiguration mConfiguration;
    private LayoutEmptyMessageLayoutMessageBinding mBinding;

    public EmptyMessageDelegate(EmptyMessageConfiguration configuration) {
        mConfiguration = configuration;
    }

    public void initView(Context context, ViewGroup parentForInflate) {
        mBinding = LayoutEmptyMessageLayoutMessageBinding.inflate(LayoutInflater.from(context), parentForInflate, false);
        mBinding.setEmptyConfiguration(mConfiguration);
        mBinding.executePendingBindings();
    }

    /**
     * Adds the message view to group; initView must have run.
     */
    public void installTo(ViewGroup group) {
        group.addView(mBinding.getRoot());
    }
}
