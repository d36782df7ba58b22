/*
 * Implements IElementViewFactory, whose createView maps a table layout element to a FormView; the
 * class holds a FormViewProvider passed in at construction.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter

import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.prototype.IElementViewFactory

class ElementViewFactory(
    private val formViewProvider: FormViewProvider
) : IElementViewFactory {

    override fun createView(element: ITableLayoutElement): FormView {
        return TODO()
    }
}
