/*
 * Applies field options computed from a data-name-to-model map to the form view.
 * FieldOptionsHandler reads the options and then works through the bridge, which passes newly
 * created field models to the view handler for merging and reads the view handler's current
 * entities by data name. A null options result or a null model list does nothing.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.fragment.universal.form.utils.FieldOptionsHandler

class FieldOptionsDelegate(presenter: TableFormPresenter) : BaseFormPresenterDelegate(presenter) {

    /**
     * Resolved on first use, not at construction; the non-null assertion throws if the presenter
     * has no FormViewHandler delegate registered.
     */
    private val viewHandler: FormViewHandler by lazy { presenter.getDelegate(FormViewHandler::class.java)!! }

    private val bridge = object : FieldOptionsHandler.FieldOptionsCommunicationBridge {
        override fun onNewFormModelsAdded(models: List<FormFieldModel>?) {
            models?.let { viewHandler.mergeFields(it) }
        }

        override fun getDataNameEntities(): Map<String, List<FormEntity>> {
            return viewHandler.dataNameEntities
        }
    }

    fun updateFieldOptions(dataNameModelMap: Map<String, IFormDataModel>) {
        FieldOptionsHandler.getFieldOptions(dataNameModelMap)?.let { FieldOptionsHandler.handleFieldOptions(it, bridge) }
    }

}
