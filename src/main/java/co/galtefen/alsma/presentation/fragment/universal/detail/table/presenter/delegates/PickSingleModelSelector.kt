package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.view.type.IPickerViewType
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider

import rx.functions.Func1

/**
 * Builds the single-pick screen of the field's own selection view, for the field itself as the
 * item; the picked item goes to listener.
 */
class PickSingleModelSelector(
        private val owner: FormDataProviderDelegate,
        val listener: IFormDataProvider.IPickerSingleListener?,
        private val model: IFormFieldModel?,
        private val preselected: IItemIdentificable?,
        private val exclude: List<IItemIdentificable>?
) : Func1<IPickerViewType<*>, Fragment> {

    override fun call(selectionView: IPickerViewType<*>): Fragment =
            selectionView.pickSingle(buildPickParameters(owner, model, model?.id?.toString()), preselected, exclude, 1,
                    PickSingleModelSubscriber(this, "Error pick data single"))
}
