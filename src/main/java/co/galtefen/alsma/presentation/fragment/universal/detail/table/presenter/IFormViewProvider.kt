/*
 * Adds a lookup of a form view by string id, which may return null, to IFieldModelProvider.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter

import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.model.view.type.table.prototype.IFieldModelProvider

interface IFormViewProvider : IFieldModelProvider {
    fun provideFormViewById(id: String): FormView?
}
