package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.fragment.list.CountDownViewConfiguration;
import co.galtefen.databinding.CountdownViewLayoutManagerBinding;

/**
 * Adds the countdown banner (days, hours, minutes, seconds to an event and a slogan) above the
 * content, when a configuration was set before initView. The configuration runs the timer; the
 * banner follows it through data binding.
 */
public class CountDownViewLayoutManager extends FiltersLayoutManager {

    private CountDownViewConfiguration mConfiguration;
    private CountdownViewLayoutManagerBinding mCountdownBinding;

    public void setConfiguration(CountDownViewConfiguration configuration) {
        mConfiguration = configuration;
        if (mCountdownBinding != null) {
            mCountdownBinding.setViewModel(configuration);
        }
    }

    @Override
    public void initView(Context context, @Nullable ViewGroup parent) {
        super.initView(context, parent);
        if (mConfiguration != null) {
            mCountdownBinding = CountdownViewLayoutManagerBinding.inflate(LayoutInflater.from(context), (ViewGroup) getRoot(), false);
            mCountdownBinding.setViewModel(mConfiguration);
            mCountdownBinding.executePendingBindings();
            addTop(mCountdownBinding.getRoot());
        }
    }

    /**
     * Stops the configuration's timer with the screen.
     */
    @Override
    public void onDetach() {
        if (mConfiguration != null) {
            mConfiguration.clear();
        }
        super.onDetach();
    }
}
