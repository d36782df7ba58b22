package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.model.IContextItem
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.view.type.IPickerViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider
import co.galtefen.alsma.presentation.fragment.universal.detail.table.TableFormViewFragment

import rx.functions.Func1

/**
 * Builds the single-pick screen of a loaded selection view for the item itemId; the picked item
 * goes to listener.
 */
class PickSingleSelector(
        private val owner: FormDataProviderDelegate,
        val listener: IFormDataProvider.IPickerSingleListener?,
        private val model: IFormFieldModel?,
        private val itemId: String?,
        private val preselected: IItemIdentificable?,
        private val exclude: List<IItemIdentificable>?
) : Func1<IPickerViewType<*>, Fragment> {

    override fun call(selectionView: IPickerViewType<*>): Fragment =
            selectionView.pickSingle(buildPickParameters(owner, model, itemId), preselected, exclude, 1,
                    PickSingleSubscriber(this, "Error pick data single"))
}

/**
 * The parameters of a picker opened from the form: the form's state and language and the context
 * of the form's view and the field.
 */
internal fun buildPickParameters(owner: FormDataProviderDelegate, model: IFormFieldModel?, itemId: String?): Parameters {
    val fragment = owner.getFragment() as TableFormViewFragment
    val contextItems = listOfNotNull<IContextItem>(fragment.getMViewType(), model)
    return Parameters.newBuilder()
            .itemId(itemId)
            .setViewState(fragment.viewState)
            .setLanguageId(owner.parameters.getLanguageId())
            .setContext(ContextConcatenation.combineContext(owner.parameters.getContext(), *contextItems.toTypedArray()))
            .build()
}
