/*
 * Passes each table tile color it receives to applyStyle on the one container view holder it was
 * built with.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.form.style.table.tiles.TableTileColor
import co.galtefen.alsma.presentation.adapter.holder.table.TableContainerViewHolder
import rx.functions.Action1

class TileColorApplier(private val viewHolder: TableContainerViewHolder) : Action1<TableTileColor> {

  override fun call(color: TableTileColor) {
    color.applyStyle(viewHolder)
  }

}
