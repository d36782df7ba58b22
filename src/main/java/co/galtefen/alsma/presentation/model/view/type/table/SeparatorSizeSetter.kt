package co.galtefen.alsma.presentation.model.view.type.table

import android.content.Context
import co.galtefen.alsma.data.model.form.style.inversion.ISizeable
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutHandler

/**
 * Sets the gap between a table's tiles from a separator size in pixels. The mosaic layout keeps
 * the gap as a percentage of the screen width, so 10px on a 1000px wide screen gives 1.
 */
class SeparatorSizeSetter(private val handler: MosaicLayoutHandler, private val context: Context?) : ISizeable {

    override fun applySize(size: Int) {
        val screenWidth = context?.resources?.displayMetrics?.widthPixels ?: return
        if (screenWidth > 0) {
            handler.dividerSize = size * 100f / screenWidth
        }
    }
}
