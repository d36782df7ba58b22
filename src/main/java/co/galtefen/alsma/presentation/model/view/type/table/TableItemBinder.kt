/*
 * Fills the form views inside one table cell container with a row's parsed data models, matching
 * each view to a model by its data name; modelsMap must already be filled by
 * TableItemsDataModelsParser.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import android.view.ViewGroup
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.IFormBinder
import co.galtefen.databinding.ItemTableContainerBinding

class TableItemBinder {
    fun bind(view: ItemTableContainerBinding, data: StructuredTableItem) {
        // An empty root has no inner container to walk, so binding stops here.
        if (view.root.childCount == 0)
            return
        val container = view.root.getChildAt(0) as ViewGroup
        val viewCount = container.childCount
        for (i in 0 until viewCount) {
            val childView = container.getChildAt(i)
            val tag = childView.tag
            if (tag is FormView) {
                // Clearing first keeps a recycled view from showing an earlier row's value when
                // this row has no model for that data name.
                tag.formEntity.setData(null, false)
                val model = data.modelsMap[tag.model.dataName]
                if (model != null) {
                    if (tag is IFormBinder) {
                        tag.bind(model, null)
                    } else {
                        tag.formEntity.setData(model, true)
                    }
                }
            }
        }
    }


}
