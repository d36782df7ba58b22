/*
 * Holds the current layout handler for a list and changes it as style objects are applied. A
 * HorizontalListStyle swaps in a HorizontalLayoutHandler built from the snap count and the view
 * type's margins, and switches the orientation to horizontal. A HorizontallyDullScroll turns on
 * indicators. provideListConfiguration delegates to whichever handler is current at call time.
 */
package co.galtefen.alsma.presentation.fragment.mosaic

import android.content.Context
import co.galtefen.alsma.data.model.form.style.inversion.IHorizontalListStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IHorizontallyDullScrollable
import co.galtefen.alsma.data.model.form.style.list.HorizontalListStyle
import co.galtefen.alsma.data.model.form.style.list.HorizontallyDullScroll
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.presentation.fragment.horizontal.HorizontalLayoutHandler
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration

class ListStylesHandler(
    private var layoutHandler : IListLayouHandler,
    private val viewType : IViewType<*>
) : IHorizontalListStyleable, IHorizontallyDullScrollable {

    private var orientation : Int = IListLayouHandler.VERTICAL

    /**
     * Stays at -4 until a HorizontalListStyle sets it from that style's value.
     */
    var itemsPerSnap : Int = -4
        private set

    /**
     * The flag is kept here so that indicators requested before the horizontal style still reach
     * the handler created later.
     */
    private var isWithIndicators : Boolean = false

    override fun applyStyle(horizontalListStyle: HorizontalListStyle) {
        orientation = IListLayouHandler.HORIZONTAL
        itemsPerSnap = horizontalListStyle.value
        layoutHandler = HorizontalLayoutHandler(
            itemsPerSnap,
            viewType.topMargin,
            viewType.innerMargin
        )
        (layoutHandler as HorizontalLayoutHandler).isWithIndicators = isWithIndicators
    }

    override fun applyStyle(horizontallyDullScroll: HorizontallyDullScroll) {
        isWithIndicators = true
        // The flag is pushed now only if the handler is already horizontal. Otherwise it is picked
        // up when applyStyle(HorizontalListStyle) runs.
        if(layoutHandler is HorizontalLayoutHandler) {
            (layoutHandler as HorizontalLayoutHandler).isWithIndicators = true
        }
    }

    /**
     * By default this passes the orientation tracked from the applied styles and isNested false.
     * Callers can override either value.
     */
    fun provideListConfiguration(context : Context, orientation : Int = this.orientation, isNested : Boolean = false) : ListConfiguration {
        return layoutHandler.provideListConfiguration(context, orientation, isNested)
    }
}
