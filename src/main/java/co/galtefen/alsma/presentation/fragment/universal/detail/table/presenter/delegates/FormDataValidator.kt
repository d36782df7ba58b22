/*
 * Checks a table form before it is submitted and shows an alert for the first problem it finds.
 * validate runs the mandatory-field scan first when asked, then asks each view implementing
 * IValidateFormVew for a message. getEmptyMandatoryField walks the top form views and the nested
 * children, which are held by two sibling delegates looked up lazily from the presenter. A true
 * result means an alert was shown and the caller should stop; false means nothing blocked the
 * form.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import androidx.appcompat.app.AlertDialog
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.FormToolbarDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.form.FileFormView
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.IValidateFormVew
import co.galtefen.alsma.presentation.fragment.universal.form.ImageFormView
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView
import co.galtefen.alsma.presentation.resources.SR

class FormDataValidator(presenter: TableFormPresenter) :
    BaseFormPresenterDelegate(presenter) {
    private val stringResources = presenter.stringResources

    /**
     * Both lookups happen on first use, and the !! throws there if the presenter has no delegate
     * of that class.
     */
    private val formViewHandler by lazy { presenter.getDelegate(FormViewHandler::class.java)!! }
    private val nestedChildrenDelegate by lazy { presenter.getDelegate(NestedChildrenDelegate::class.java)!! }

    fun validate(isMandatory: Boolean): Boolean {
        // validateMandatory returns true or null, never false, so this returns early only when an
        // empty mandatory field was found.
        if (isMandatory) validateMandatory()?.let { return it }

        // The sequence keeps the map lazy, so views after the first one returning a present
        // message are not validated at all.
        formViewHandler.getViewsOfType(IValidateFormVew::class.java).asSequence().map { it.validate(isMandatory) }.firstOrNull { it.isPresent }?.let {
            AlertDialog.Builder(presenter.context)
                    .setMessage(it.get())
                    .setPositiveButton(stringResources.getString(SR.ok_btn_text)) { _, _ -> }
                    .show()
            return true
        }
        return false
    }

    private fun validateMandatory(): Boolean? {
        val emptyMandatoryField = getEmptyMandatoryField()
        if (emptyMandatoryField != null) {
            // Progress is cancelled only on this mandatory path; the per-view alert in validate
            // does not cancel it.
            presenter.cancelProgress()
            AlertDialog.Builder(presenter.context)
                    .setMessage(stringResources.getString(SR.mandatory_field_text, emptyMandatoryField.getName()))
                    .setPositiveButton(stringResources.getString(SR.ok_btn_text)) { _, _ -> }
                    .show()
            return true
        }
        return null
    }

    fun getEmptyMandatoryField(): IFormFieldModel? {
        for (view in formViewHandler.topFormViews) {
            // This value can be replaced below by the multiple-submit data before the generic
            // string check uses it.
            var submitData: Any? = if (view is FormView.HasSubmitData)
                view.submitData
            else
                null

            // In VIEW state with forced-editable fields, a multiple-submit view counts as empty
            // when its data is null or an empty map, even if it is not mandatory.
            if ((presenter.viewState == ViewState.VIEW) && !formViewHandler.forcedEditableFields.isEmpty()) {
                if (view is FormView.HasMultipleSubmitData) {
                    submitData = (view as FormView.HasMultipleSubmitData).submitData
                    if (isEntityNullOrMap(submitData)) return view.model
                }
            }
            if (view is FormView.HasMultipleSubmitData && view.model.isMandatory) {
                submitData = (view as FormView.HasMultipleSubmitData).submitData
                if (isEntityNullOrMap(submitData))
                    return view.model
            }
            // Image and file views count as empty only when no local path or URL is set and a
            // non-null submitData reports no data.
            if (view is ImageFormView && view.filePath.isNullOrEmpty() &&
                    (view.submitData != null) && !view.submitData.hasData() && view.model.isMandatory)
                return view.model
            if (view is FileFormView && view.fileUrl.isNullOrEmpty() &&
                    (view.submitData != null) && !view.submitData.hasData() && view.model.isMandatory)
                return view.model
            // This runs inside the loop over top views, so it is reached only if there is at least
            // one top view. It returns the first child whose toolbar model is mandatory, without
            // looking at that child's data.
            if (!nestedChildrenDelegate.getNestedChildren().isNullOrEmpty()) {
                for (child in nestedChildrenDelegate.getNestedChildren()) {
                    var listOfChild: IFormFieldModel? = null
                    child.getDelegate(FormToolbarDelegate::class.java)
                            .map { it.formFieldModel }
                            .ifPresent { model ->
                                if (model.isMandatory)
                                    listOfChild = model
                            }
                    if (listOfChild != null) return listOfChild
                }
            }

            if (view is FileFormView || view is NestedViewFormView) {
                continue
            }

            // For a mandatory view: null data returns the model, StringFormDataModel "" returns
            // it, "abc" continues, and any other data type continues as filled.
            if (view.model.isMandatory) {
                if (submitData != null) {
                    val value = if (submitData is StringFormDataModel)
                        (submitData as StringFormDataModel).value
                    else
                        continue
                    if (!value.isNullOrEmpty()) continue
                }
                return view.model
            }
        }
        return null
    }


    private fun isEntityNullOrMap(entity: Any?): Boolean {
        // A non-empty map or any non-map value counts as filled.
        return entity == null || entity is Map<*, *> && (entity as Map<*, *>?)!!.isEmpty()
    }

}
