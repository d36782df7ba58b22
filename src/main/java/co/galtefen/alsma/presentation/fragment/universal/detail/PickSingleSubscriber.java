/*
 * Receives the one item a single-value stream emits and passes it to the single-pick listener.
 * Failure handling, with the given message, stays in the base subscriber.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

/**
 * Hands the item picked on a single-pick screen to the field's listener; errors are logged.
 */
class PickSingleSubscriber extends ExceptionLogSingleSubscriber<IItemIdentificable> {

    final FormViewDataProvider provider;
    final IFormDataProvider.IPickerSingleListener listener;

    PickSingleSubscriber(FormViewDataProvider provider, String errorMessage, IFormDataProvider.IPickerSingleListener listener) {
        super(errorMessage);
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void onSuccess(IItemIdentificable value) {
        // A null listener means the pick is dropped; the value itself is passed on unchecked.
        if (listener != null) {
            listener.onPickResult(value);
        }
    }
}
