/*
 * Declares how a single table layout element is turned into a FormView.
 */
package co.galtefen.alsma.presentation.model.view.type.table.prototype

import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement

interface IElementViewFactory {
    fun createView(element: ITableLayoutElement): FormView

}
