package co.galtefen.alsma.presentation.controllers.delegate;

import androidx.annotation.CallSuper;

import co.galtefen.alsma.presentation.controllers.BasePresenter;

import com.annimon.stream.Optional;

import java.util.List;

import rx.Subscription;

/**
 * Base of a presenter's delegates: it knows its presenter, whether the screen's view is attached,
 * and reaches the other delegates through the presenter.
 */
public abstract class BaseDelegate implements IDelegate {

    private BasePresenter<?> mPresenter;
    private boolean mAttached;

    /**
     * Called when the delegate is added to the presenter.
     */
    public void setPresenter(BasePresenter presenter) {
        mPresenter = presenter;
    }

    public BasePresenter<?> getPresenter() {
        return mPresenter;
    }

    public boolean isAttached() {
        return mAttached;
    }

    /**
     * Called by the presenter when the screen's view exists.
     */
    public final void dispatchViewAttached() {
        mAttached = true;
        onViewAttached();
    }

    public final void dispatchViewDetached() {
        onViewDetached();
        mAttached = false;
    }

    /**
     * The view is attached; every delegate has had its onViewAttached before onPostAttach.
     */
    public void onViewAttached() {
    }

    /**
     * Runs after all delegates got onViewAttached.
     */
    @CallSuper
    public void onPostAttach() {
    }

    public void onViewDetached() {
    }

    /**
     * The screen is gone for good.
     */
    public void onDetach() {
    }

    public <T> List<T> getDelegates(Class<T> type) {
        return mPresenter.getDelegates(type);
    }

    public <T> Optional<T> getSingleDelegate(Class<T> type) {
        return mPresenter.getSingleDelegate(type);
    }

    public void addSubscription(Subscription subscription) {
        mPresenter.addSubscription(subscription);
    }

    public void showProgress() {
        mPresenter.showProgress();
    }

    public void cancelProgress() {
        mPresenter.cancelProgress();
    }
}
