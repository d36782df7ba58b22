/*
 * Delivers the first item the IPickChangeDelegate holds as picked to a waiting subscriber and then
 * goes back. onStartApply refuses to run with nothing picked, so the screen stays open.
 * getApplyAction runs only when subscribed and emits whether an item was delivered.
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
 * Applies a single pick: the picked item goes to the screen that asked for it, and the picking
 * screen closes.
 */
public class SinglePickActionApplyDelegate extends BaseDelegate implements IApplyDelegate {

    /**
     * Null when no caller waits for the pick; the screen still closes after a non-empty apply.
     */
    @Nullable
    private final SingleSubscriber<IItemIdentificable> mSubscriber;

    public SinglePickActionApplyDelegate(@Nullable SingleSubscriber<IItemIdentificable> subscriber) {
        mSubscriber = subscriber;
    }

    private List<IItemIdentificable> getPicked() {
        return getSingleDelegate(IPickChangeDelegate.class).map(IPickChangeDelegate::getPicked).orElse(Collections.emptyList());
    }

    @Override
    public void onStartApply() {
        // With nothing picked, no apply starts and the screen stays open.
        if (isEmpty()) {
            return;
        }
        addSubscription(getApplyAction().subscribe(applied -> getPresenter().performBackClick()));
    }

    @Override
    public Single<Boolean> getApplyAction() {
        return Single.fromCallable(() -> {
            List<IItemIdentificable> picked = getPicked();
            // Only the first picked item is sent: picks [a, b] deliver a. An empty list sends
            // nothing.
            if (mSubscriber != null && !mSubscriber.isUnsubscribed() && !picked.isEmpty()) {
                mSubscriber.onSuccess(picked.get(0));
            }
            // Emits false when nothing was picked; onStartApply goes back on any emitted value,
            // having checked isEmpty first.
            return !picked.isEmpty();
        });
    }

    @Override
    public boolean isEmpty() {
        return getPicked().isEmpty();
    }
}
