/*
 * Hands the items marked by the MultipleDeleteItemDelegate to a waiting subscriber, then goes
 * back. getApplyAction does the hand-off only when subscribed, and onStartApply subscribes and
 * calls performBackClick once it emits. isEmpty reads the same list, so without a delete delegate
 * it is empty.
 */
package co.galtefen.alsma.presentation.controllers.delegate.apply;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.delete.MultipleDeleteItemDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Applies deletions: the deleted items go to the screen that opened the delete screen, which then
 * closes.
 */
public class MultipleDeleteActionApplyDelegate extends BaseDelegate implements IApplyDelegate {

    /**
     * Null when no screen waits for the result; the apply still emits true and the screen closes.
     */
    @Nullable
    private final SingleSubscriber<List<? extends IItemIdentificable>> mSubscriber;

    public MultipleDeleteActionApplyDelegate(@Nullable SingleSubscriber<List<? extends IItemIdentificable>> subscriber) {
        mSubscriber = subscriber;
    }

    private List<IItemIdentificable> getDeleted() {
        // A new list is built from the picked items, so later changes to the picks do not alter
        // what the subscriber received.
        return getSingleDelegate(MultipleDeleteItemDelegate.class)
                .map(delegate -> (List<IItemIdentificable>) new ArrayList<>(delegate.getPicked()))
                .orElse(Collections.emptyList());
    }

    @Override
    public void onStartApply() {
        // Unlike the single pick, no isEmpty check comes first, so an empty list can be delivered.
        addSubscription(getApplyAction().subscribe(applied -> getPresenter().performBackClick()));
    }

    @Override
    public Single<Boolean> getApplyAction() {
        return Single.fromCallable(() -> {
            // A subscriber that already unsubscribed gets nothing, yet the callable still returns
            // true and the screen still closes.
            if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
                mSubscriber.onSuccess(getDeleted());
            }
            return true;
        });
    }

    @Override
    public boolean isEmpty() {
        return getDeleted().isEmpty();
    }
}
