package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import java.util.List;

/**
 * Hands the items picked on a multiple-pick screen to the field's listener; errors are logged.
 */
class FormViewFragment$4$3 extends ExceptionLogSingleSubscriber<List<IItemIdentificable>> {

    final FormViewFragment$4 provider;
    final IFormDataProvider.IPickerMultipleListener listener;

    FormViewFragment$4$3(FormViewFragment$4 provider, String errorMessage, IFormDataProvider.IPickerMultipleListener listener) {
        super(errorMessage);
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<IItemIdentificable> value) {
        if (listener != null) {
            listener.onPickResult(value);
        }
    }
}
