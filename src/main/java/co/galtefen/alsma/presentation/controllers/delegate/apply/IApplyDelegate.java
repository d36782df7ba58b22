package co.galtefen.alsma.presentation.controllers.delegate.apply;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

import rx.Single;

/**
 * What the apply (done) button of a selecting screen does.
 */
public interface IApplyDelegate extends IDelegate {

    /**
     * Applies the selection and leaves the screen on success.
     */
    void onStartApply();

    /**
     * The apply itself; emits true once it is done.
     */
    Single<Boolean> getApplyAction();

    /**
     * True when there is nothing to apply.
     */
    boolean isEmpty();
}
