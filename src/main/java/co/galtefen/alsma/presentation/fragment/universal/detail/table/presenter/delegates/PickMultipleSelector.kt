/*
 * Maps a loaded picker view type to the fragment of its multiple-pick screen. The screen opens
 * with parameters built from the form and field, the preselected items and the items to exclude.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.view.type.IPickerViewType
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider

import rx.functions.Func1

/**
 * Builds the multiple-pick screen of a loaded selection view for the item itemId; the picked items
 * go to listener.
 */
class PickMultipleSelector(
        private val owner: FormDataProviderDelegate,
        val listener: IFormDataProvider.IPickerMultipleListener?,
        private val model: IFormFieldModel?,
        private val itemId: String?,
        private val preselected: List<IItemIdentificable>?,
        private val exclude: List<IItemIdentificable>?
) : Func1<IPickerViewType<*>, Fragment> {

    /**
     * The subscriber is given this selector and its error message rather than the listener itself.
     * buildPickParameters casts the owner's fragment, so that fragment must be a
     * TableFormViewFragment.
     */
    override fun call(selectionView: IPickerViewType<*>): Fragment =
            selectionView.pickMultiple(buildPickParameters(owner, model, itemId), preselected, exclude, 1,
                    PickMultipleSubscriber(this, "Error pick data multiple"))
}
