/*
 * Sends the items the IPickChangeDelegate holds as picked to a waiting subscriber and then goes
 * back. Nothing runs until getApplyAction is subscribed; onStartApply subscribes and leaves on its
 * emission. Without a pick delegate every read gives an empty list.
 */
package co.galtefen.alsma.presentation.controllers.delegate.apply;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.pick.IPickChangeDelegate;

import java.util.Collections;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Applies a multiple pick: the picked items go to the screen that asked for them, and the picking
 * screen closes.
 */
public class MultiplePickActionApplyDelegate extends BaseDelegate implements IApplyDelegate {

    /**
     * Null when no caller waits for the picks; applying still closes the screen.
     */
    @Nullable
    private final SingleSubscriber<List<? extends IItemIdentificable>> mSubscriber;

    public MultiplePickActionApplyDelegate(@Nullable SingleSubscriber<List<? extends IItemIdentificable>> subscriber) {
        mSubscriber = subscriber;
    }

    private List<IItemIdentificable> getPicked() {
        // A missing IPickChangeDelegate yields an empty list rather than null, so isEmpty is then
        // true.
        return getSingleDelegate(IPickChangeDelegate.class).map(IPickChangeDelegate::getPicked).orElse(Collections.emptyList());
    }

    @Override
    public void onStartApply() {
        // No isEmpty check here, so an empty selection is delivered as an empty list and the
        // screen closes.
        addSubscription(getApplyAction().subscribe(applied -> getPresenter().performBackClick()));
    }

    @Override
    public Single<Boolean> getApplyAction() {
        return Single.fromCallable(() -> {
            // Skipped when the subscriber already unsubscribed; the emitted value stays true
            // either way.
            if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
                mSubscriber.onSuccess(getPicked());
            }
            return true;
        });
    }

    @Override
    public boolean isEmpty() {
        return getPicked().isEmpty();
    }
}
