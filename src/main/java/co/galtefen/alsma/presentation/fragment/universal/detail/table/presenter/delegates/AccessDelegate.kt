/*
 * Applies per-field visibility from an access response to the form by copying each value onto
 * every entity that FormViewHandler registers under that field name.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import co.galtefen.alsma.data.response.ExploreAccessItem
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter

class AccessDelegate(presenter: TableFormPresenter): BaseFormPresenterDelegate(presenter) {
    /**
     * Resolved on first use, so FormViewHandler must already be registered with the presenter or
     * the !! throws.
     */
    private val viewHandler: FormViewHandler by lazy { presenter.getDelegate(FormViewHandler::class.java)!! }

    fun handleAccess(accessItem: ExploreAccessItem) {
        // A null map, or a key with no entities, is skipped.
        accessItem.fieldsVisibility?.entries?.forEach { (key, value) ->
            viewHandler.fieldNameEntitiesMap[key]?.forEach { formEntity ->
                formEntity.accessFieldVisibility = value
            }
        }
    }
}
