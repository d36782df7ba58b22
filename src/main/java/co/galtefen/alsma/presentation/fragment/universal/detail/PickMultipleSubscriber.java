/*
 * Receives the result of a single-value stream of picked items and passes the whole list to the
 * multiple-pick listener. Failure handling, with the given message, stays in the base subscriber.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import java.util.List;

/**
 * Hands the items picked on a multiple-pick screen to the field's listener; errors are logged.
 */
class PickMultipleSubscriber extends ExceptionLogSingleSubscriber<List<IItemIdentificable>> {

    final FormViewDataProvider provider;
    final IFormDataProvider.IPickerMultipleListener listener;

    PickMultipleSubscriber(FormViewDataProvider provider, String errorMessage, IFormDataProvider.IPickerMultipleListener listener) {
        super(errorMessage);
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<IItemIdentificable> value) {
        // With no listener the picked items are dropped without notice.
        if (listener != null) {
            listener.onPickResult(value);
        }
    }
}
