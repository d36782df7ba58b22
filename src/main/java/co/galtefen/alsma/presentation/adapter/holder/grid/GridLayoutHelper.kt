/*
 * Contract for laying out a grid ad item onto its grid view holder.
 */
package co.galtefen.alsma.presentation.adapter.holder.grid

import co.galtefen.alsma.data.model.ad.GridAdIdea
import co.galtefen.alsma.presentation.adapter.holder.GridItemAdViewHolder

interface GridLayoutHelper {
    fun layoutGrid(gridAdIdea: GridAdIdea, gridItemAdViewHolder: GridItemAdViewHolder)
}
