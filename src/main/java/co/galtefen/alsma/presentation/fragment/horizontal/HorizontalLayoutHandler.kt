/*
 * Configures a list for paged horizontal scrolling. provideListConfiguration builds a linear
 * layout manager in the mapped orientation and attaches a CustomPagerSnapHelper that snaps
 * itemsPerSnap items at a time. It also turns on indicators for the same page size, clears padding
 * and adds a spacing decoration. Because the snap helper and the indicators share itemsPerSnap,
 * both count pages the same way.
 */
package co.galtefen.alsma.presentation.fragment.horizontal

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.presentation.fragment.list.ListConfiguration
import co.galtefen.alsma.presentation.fragment.mosaic.IListLayouHandler
import co.galtefen.alsma.utils.DeviceUtils

/**
 * Обработчик режима отображения в порядке пошагового листания элементов
 *
 */
class HorizontalLayoutHandler(private val itemsPerSnap: Int, private val topPadding: Float, private val sidePadding: Float) : IListLayouHandler {

    var isWithIndicators = false

    /**
     * IListLayouHandler.VERTICAL becomes a vertical layout; every other value, including unknown
     * ones, becomes horizontal.
     */
    override fun map(orientation: Int) : Int {
        return when (orientation) {
            IListLayouHandler.VERTICAL -> LinearLayoutManager.VERTICAL
            else -> LinearLayoutManager.HORIZONTAL
        }
    }

    override fun provideListConfiguration(context: Context, orientation: Int, isNested: Boolean): ListConfiguration {
        val listConfiguration = ListConfiguration.builder()
                .setLayoutManager(LinearLayoutManager(context, map(orientation), false))
                .setNested(isNested)
                .setSnapHelper(CustomPagerSnapHelper(itemsPerSnap))
                .setIndicators(true, itemsPerSnap)
                .setPadding(Rect(0, 0, 0, 0))
                .setItemDecorations(Decoration(context)).build()
        return listConfiguration
    }

    /**
     * Adds 4 dp on both sides of every item, so neighbours sit 8 dp apart. The snap helper's
     * decorated sizes include this spacing, so it counts toward page widths.
     */
    private class Decoration(context: Context) : RecyclerView.ItemDecoration() {
        val offset = DeviceUtils.convertDpToPixel(4f, context)
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            with(outRect) {
                right = offset
                left = offset
            }

        }

    }
}
