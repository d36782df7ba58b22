/*
 * Declares a step that builds a table elements container into a FrameLayout.
 */
package co.galtefen.alsma.presentation.model.view.type.table.prototype

import android.widget.FrameLayout

interface ITableContainerLayoutCreator {
    fun create(container: TableElementsContainer, frameLayout: FrameLayout)

}
