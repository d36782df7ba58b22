/*
 * Builds the list setup for a mosaic grid. It picks a layout manager and installs a span-size
 * lookup that turns each loaded adapter item into a SpanSize. It also adds an item decoration for
 * per-item margins and derives list padding from percentages of the screen width. A separate
 * factory maps mosaic items to view holder types and back. Instances come only from the two
 * `create` functions. `isFlexible` is read when `provideListConfiguration` runs, so it must be set
 * before that call; `spanSizeLookup` and `columnAmount` are read each time a span is resolved.
 */
package co.galtefen.alsma.presentation.fragment.mosaic

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.Config
import co.galtefen.alsma.data.model.BannerItem
import co.galtefen.alsma.data.model.IMosaicableItem
import co.galtefen.alsma.data.model.LinksItem
import co.galtefen.alsma.data.model.MosaicViewColumn
import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.ad.BaseAdIdea
import co.galtefen.alsma.data.model.ad.CarouselAdIdea
import co.galtefen.alsma.data.model.ad.GridAdIdea
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.ad.ImageAdIdea
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.form.style.GridItemMargin
import co.galtefen.alsma.data.model.form.style.Position
import co.galtefen.alsma.data.model.form.style.ad.FullWidthStyle
import co.galtefen.alsma.data.model.form.style.ad.HeaderTopStyle
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter
import co.galtefen.alsma.presentation.adapter.holder.EmptyStateItemViewHolder
import co.galtefen.alsma.presentation.adapter.holder.GridItemAdViewHolder
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory
import co.galtefen.alsma.presentation.adapter.holder.mosaic.BannerViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicHorizontalViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicLinksViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicSimpleViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicVerticalViewHolder
import co.galtefen.alsma.presentation.adapter.holder.new_filter.FilterContainerViewModel
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutManager.SpanSize
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType
import co.galtefen.alsma.presentation.model.view.type.table.TableParam
import co.galtefen.alsma.utils.DeviceUtils
import kotlin.math.max

/**
 * `sidePadding` and `topPadding` are percentages of the screen width, not pixels; they are
 * converted when the configuration is built.
 */
class MosaicLayoutHandler private constructor(
    mosaicViewColumns: List<MosaicViewColumn>,
    val topPadding: Float,
    val sidePadding: Float
) : IListLayouHandler {

    companion object {
        /**
         * Throws for view types that are not mosaicable. Null column lists become empty, which
         * leaves `columnAmount` at 0 until `provideListConfiguration` raises it to 1.
         */
        fun create(viewType: IViewType<*>): MosaicLayoutHandler =
            if (!viewType.isMosaicable) {
                throw IllegalArgumentException("Can't create MosaicLayoutHandler for not mosaicable view type")
            } else {
                MosaicLayoutHandler(
                    viewType.mosaicViewsColumns ?: emptyList(),
                    viewType.topMargin,
                    viewType.innerMargin
                ).apply {
                    // Only the first `GridItemMargin` among the styles is used; without one, the
                    // decoration falls back to percentage-based margins.
                    val gridMargin = viewType.styles.find { it is GridItemMargin } as? GridItemMargin
                    gridMargin?.let {
                        this.gridItemMargin = it
                    }
                }
            }

        /**
         * The table param's column array takes priority over the tree view type's columns; if both
         * are null, the `!!` throws a NullPointerException.
         */
        fun create(
            treeViewType: StructuredTableViewType,
            mainGridTableParam: TableParam
        ): MosaicLayoutHandler =
            MosaicLayoutHandler(
                (mainGridTableParam.columns?.let { createMosaicViewColumns(it) }
                    ?: treeViewType.mosaicViewsColumns)!!,
                treeViewType.topMargin,
                treeViewType.innerMargin
            ).apply {
                // falls back to the first table param whose styles carry a grid item margin
                val gridMargin = treeViewType.styles.find { it is GridItemMargin } as? GridItemMargin
                    ?: treeViewType.tableParams?.map { it.styles }
                        ?.find { it.find { it is GridItemMargin } != null }
                        ?.find { it is GridItemMargin } as? GridItemMargin
                gridMargin?.let {
                    this.gridItemMargin = it
                }
            }

        /**
         * Each int in the array becomes one column, so the array length sets `columnAmount`.
         */
        private fun createMosaicViewColumns(cols: IntArray): List<MosaicViewColumn> = cols.map {
            MosaicViewColumn(it)
        }
    }

    /**
     * Consulted only for items the built-in lookup does not resolve. With a non-endless adapter it
     * is the sole source of span sizes and may yield null.
     */
    var spanSizeLookup: ((position: Int, rv: RecyclerView) -> SpanSize?)? =
        null
    /**
     * Column count taken from the column list; code outside this module cannot change it.
     */
    var columnAmount: Int = mosaicViewColumns.size
        internal set
    /**
     * Passed to the decoration as its side margin, which halves it and applies it as a percentage
     * of the parent width.
     */
    var dividerSize = sidePadding
    /**
     * When true, the auto-row-height layout manager is used instead of the fixed-aspect one.
     */
    var isFlexible = false
    private var gridItemMargin: GridItemMargin? = null

    override fun provideListConfiguration(
        context: Context,
        orientation: Int,
        isNested: Boolean
    ): ListConfiguration {
        // Guarantees at least one span, so the clamping below never yields a zero-width item.
        if (columnAmount == 0) {
            columnAmount = 1
        }

        val layoutManager = if (isFlexible) {
            MosaicWithAutoRowHeightLayoutManager(columnAmount, map(orientation), Config.MOSAIC_ASPECT_RATIO)
        } else {
            MosaicLayoutManager(columnAmount, map(orientation), Config.MOSAIC_ASPECT_RATIO)
        }
            layoutManager.setSpanSizeLookup(object : MosaicLayoutManager.SpanSizeLookup {
                override fun getSpanSize(position: Int, rv: RecyclerView): SpanSize? {
                    if (rv.adapter is ListEndlessAdapter<*>) {
                        var endlessAdapter = rv.adapter as ListEndlessAdapter<*>
                        // Positions beyond the loaded items, such as a loading row, span the full
                        // width and opt out of lazy handling.
                        if (position >= endlessAdapter.loadedAmount) {
                            return SpanSize(columnAmount, 1).apply { isLazySupported = false }
                        }
                        val item: Any? = endlessAdapter.getItem(position)
                        // The empty-state stub collapses to a zero-size span once other items are
                        // loaded.
                        if (item is EmptyStateItemViewHolder.EmptyDataStub && endlessAdapter.loadedAmount > 1) {
                            return SpanSize(0, 0)
                        }
                        val rowsHeightPercentData: Float? = (item as? BaseAdIdea)?.rowsHeightPercent
                        val heightPercent = if (rowsHeightPercentData != null) {
                            // Converts a percentage to a fraction, e.g. 50 becomes 0.5f; 0f means
                            // no row-height override.
                            rowsHeightPercentData * 0.01f
                        } else {
                            0f
                        }
                        var aspectRatio = Config.MOSAIC_ASPECT_RATIO
                        val spanSize = if (item is GridAdIdea) {
                            val colWidth =
                                (rv.measuredWidth - (sidePadding * 2 * DeviceUtils.getScreenSize(context).x / 100f).toInt())
                            val value = GridItemAdViewHolder.getColCountStyleSpanSize(
                                colWidth,
                                item
                            )
                            if (item.isColCountStyle) {
                                // Only column-count-style grid ads override the default aspect
                                // ratio.
                                aspectRatio = if (heightPercent > 0f) 1.0f else 0.89f
                            }
                            // A null result from the holder becomes 0f, the same value used for
                            // non-grid items.
                            value ?: 0f
                        } else {
                            0f
                        }
                        val wrapContent = if (item is SingleItemAdIdea) {
                            item.isForcedWrapContent
                        } else {
                            false
                        }
                        // Single-item ads are never lazily laid out; every other item is.
                        val lazySupported =
                            if (item is SingleItemAdIdea) {
                                false
                            } else {
                                true
                            }

                        // Carousel and image ads always take every column, with MATCH_PARENT as
                        // the row value. They return before the mosaic sizing below.
                        if (item is CarouselAdIdea || item is ImageAdIdea) {
                            return SpanSize(columnAmount, ViewGroup.LayoutParams.MATCH_PARENT)
                                .apply {
                                    rowsHeightPercent = heightPercent
                                    this.aspectRatio = aspectRatio
                                    this.spanSize = spanSize
                                    setWrapContent(wrapContent)
                                    isLazySupported = lazySupported
                                }
                        }

                        if (item is IMosaicableItem) {
                            var col = item.occupiedColumns
                            val row = item.occupiedRows

                            // Inner-top ads are forced to full width, and the item itself is
                            // updated to match.
                            if (item is IAdIdea && item.position == IAdIdea.Position.INNER_TOP) {
                                col = columnAmount
                                item.setDefaultOccupiedColumns(columnAmount)
                            }

                            // Clamps columns to the range 1..columnAmount, and rows of 0 or less
                            // become 1.
                            if (col <= 0) {
                                col = 1
                            }
                            if (col > columnAmount) {
                                col = columnAmount
                            }
                            val size = SpanSize(col, if (row > 0) row else 1)
                            // Fixed placement uses a 1-based start row (hence `x - 1`) and shifts
                            // the start span left until the item fits. For example, with 4 columns
                            // and col 2, a startSpan of 3 or of 5 both become 2.
                            if (Config.mosaicFixedEnabled()) {
                                var x = item.startRow()
                                var y = item.startSpan()
                                y = if (y >= columnAmount) {
                                    columnAmount - col
                                } else {
                                    y
                                }
                                if (y + col > columnAmount) {
                                    y = columnAmount - col
                                }

                                size.setExactlyPosition(x - 1, y)
                            }
                            size.rowsHeightPercent = heightPercent
                            size.aspectRatio = aspectRatio
                            size.spanSize = spanSize
                            size.isLazySupported = lazySupported
                            size.setWrapContent(wrapContent)
                            return size
                        } else if (item is FilterContainerViewModel) {
                            // Filter containers take a full row and wrap their content height.
                            return SpanSize(columnAmount, 1).apply { setWrapContent(true) }
                        }
                        // Unhandled items in an endless adapter use the custom lookup, or else a
                        // full-width single row.
                        return spanSizeLookup?.invoke(position, rv) ?: SpanSize(columnAmount, 1)
                    }
                    // Non-endless adapters get no built-in sizing.
                    return spanSizeLookup?.invoke(position, rv)
                }
            })

        val display = DeviceUtils.getScreenSize(context)
        val screenWidth = display.x
        // Half the side padding goes to the list's left and right padding, and the top padding is
        // reduced by the same amount, never below 0. For example, with sidePadding 2, topPadding 3
        // and a 1080 px screen, left and right are 10 px and top is 21 px.
        val paddingRatio = sidePadding / 2f
        val topPaddingRatio = if (topPadding < paddingRatio) 0f else topPadding - paddingRatio
        // The decoration's bottom margin is passed in pixels (sidePadding percent of screen
        // width), unlike its side margin.
        return ListConfiguration.builder()
            .setLayoutManager(layoutManager).setNested(isNested)
            .setItemDecorations(
                MosaicItemDecoration(
                    context,
                    dividerSize,
                    sidePadding * screenWidth / 100f,
                    gridItemMargin
                )
            )
            .setPadding(
                Rect(
                    (paddingRatio * screenWidth / 100f).toInt(),
                    (topPaddingRatio * screenWidth / 100f).toInt(),
                    (paddingRatio * screenWidth / 100f).toInt(),
                    0
                )
            )
            .build()
    }

    /**
     * Only `IListLayouHandler.VERTICAL` maps to vertical; every other value gives horizontal.
     */
    override fun map(orientation: Int): Int =
        when (orientation) {
            IListLayouHandler.VERTICAL -> GridLayoutManager.VERTICAL
            else -> GridLayoutManager.HORIZONTAL
        }

    /**
     * `getViewType` assigns an int to each supported item class, and `provideViewHolder` turns
     * that int back into a holder. Both sides must change together when a type is added.
     */
    fun provideViewHolderFactory(): IViewHolderFactory<BaseViewHolder<*>, Any> {
        return object : IViewHolderFactory<BaseViewHolder<*>, Any> {
            private val LINKS_VERTICAL = 1
            private val LINKS_HORIZONTAL = 2

            override fun getViewType(item: Any): Int {
                when (item) {
                    is LinksItem -> return when {
                        // Links wider than tall use the horizontal holder; square or taller ones
                        // use the vertical holder.
                        item.occupiedColumns > item.occupiedRows -> LINKS_HORIZONTAL
                        else -> LINKS_VERTICAL
                    }
                    is BannerItem -> return BannerViewHolder.getViewType()
                    is StructuredListItem -> {
                        val vProp = item.verticalProportion
                        val hProp = item.horizontalProportion
                        return when {
                            // The `vProp > 70` check runs first, so a vertical proportion of 80
                            // picks the simple holder even when the horizontal proportion is 90.
                            vProp > 70 -> MosaicSimpleViewHolder.getViewType()
                            hProp > vProp -> MosaicHorizontalViewHolder.getViewType()
                            else -> MosaicVerticalViewHolder.getViewType()
                        }
                    }
                    else -> {
                        // Any other model class fails fast here rather than at bind time.
                        throw IllegalArgumentException("Unknown model ${item.javaClass.name}")
                    }
                }
            }

            override fun provideViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                return when (viewType) {
                    BannerViewHolder.getViewType() -> BannerViewHolder.newInstance(parent)
                    MosaicVerticalViewHolder.getViewType() -> MosaicVerticalViewHolder.newInstance(parent)
                    MosaicHorizontalViewHolder.getViewType() -> MosaicHorizontalViewHolder.newInstance(
                        parent
                    )
                    MosaicSimpleViewHolder.getViewType() -> MosaicSimpleViewHolder.newInstance(parent)
                    // The second argument is 2 for the horizontal links layout and 1 for the
                    // vertical one.
                    LINKS_HORIZONTAL -> MosaicLinksViewHolder.newInstance(
                        parent,
                        2
                    )
                    LINKS_VERTICAL -> MosaicLinksViewHolder.newInstance(
                        parent,
                        1
                    )
                    else -> null
                }
            }
        }
    }

    /**
     * Shortcut for a vertical, non-nested list.
     */
    fun provideListConfiguration(context: Context): ListConfiguration =
        provideListConfiguration(context, LinearLayout.VERTICAL, false)

    /**
     * Sets per-child offsets. Ad styles can drop the side or top margins for a position, and table
     * items with a configured grid margin get exact pixel margins.
     */
    class MosaicItemDecoration(
        context: Context,
        sideMargin: Float,
        private val bottomMargin: Float? = null,
        private val gridItemMargin: GridItemMargin? = null
    ) : RecyclerView.ItemDecoration() {
        // Half the side margin is applied on each side of an item, as a percentage of the parent
        // width.
        internal var margin: Float = sideMargin / 2f

        // Filled as ad items are offset; a position is cleared on each call and added again only
        // while it holds such an ad.
        private val fullWidthPositions: HashSet<Int> = HashSet()
        // Positions whose ad has a `HeaderTopStyle`; their top offset is 0.
        private val noTopMarginPositions: HashSet<Int> = HashSet()

        // Pixel margins taken from the `GridItemMargin`. Each stays null when that side is not
        // configured and then counts as 0.
        var left: Int? = null
        var right: Int? = null
        var bottom: Int? = null
        var top: Int? = null

        init {
            gridItemMargin?.getMargins()?.let { margins ->
                for (itemMargin in margins) {
                    when (itemMargin.position) {
                        // A margin entry with a null value throws from the `!!`.
                        Position.LEFT -> left = context.convertToDp(itemMargin.value?.toInt()!!)
                        Position.RIGHT -> right = context.convertToDp(itemMargin.value?.toInt()!!)
                        Position.BOTTOM -> bottom = context.convertToDp(itemMargin.value?.toInt()!!)
                        Position.TOP -> top = context.convertToDp(itemMargin.value?.toInt()!!)
                        else -> {}
                    }
                }
            }
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {

            // Offsets are applied only under a `MosaicLayoutManager`; otherwise the rect keeps the
            // zeros RecyclerView sets before calling.
            if (parent.layoutManager is MosaicLayoutManager) {
                val adapter = parent.adapter
                val position = parent.getChildAdapterPosition(view)
                // Removed first, so a position that no longer holds a styled ad loses its stale
                // flags.
                fullWidthPositions.remove(position)
                noTopMarginPositions.remove(position)
                if (adapter is ListEndlessAdapter<*> && adapter.items != null) {
                    if (position >= 0 && position < adapter.loadedAmount) {
                        val model = adapter.getItem(position)
                        if (model is BaseAdIdea) {
                            model.styles?.filter {
                                it is FullWidthStyle || it is HeaderTopStyle
                            }?.forEach {
                                if (it is FullWidthStyle) fullWidthPositions.add(position)
                                else noTopMarginPositions.add(position)
                            }
                        } else if (model is StructuredTableItem) {
                            // Table items with a grid margin use the configured pixels and skip
                            // the percentage sizing below.
                            gridItemMargin?.let {
                                outRect.left = left ?: 0
                                outRect.right = right ?: 0
                                outRect.bottom = bottom ?: 0
                                outRect.top = top ?: 0
                                return@getItemOffsets
                            }
                        }
                    }
                }

                // A positive margin is at least 1 px. For example, margin 1 on a 1080 px parent
                // gives 10 px, and margin 0.05 on a 1000 px parent gives 1 px instead of 0.
                var size = if (margin > 0) {
                    max(
                        (margin * parent.width.toFloat() / 100f).toInt(),
                        1
                    )
                } else margin.toInt()

                // Left and right are always equal, and both are 0 for full-width ads.
                outRect.right = if (fullWidthPositions.contains(position)) 0 else size
                outRect.left = outRect.right
                // A supplied bottom margin overrides the computed size for the bottom offset only.
                outRect.bottom = bottomMargin?.toInt() ?: size
                outRect.top = if (noTopMarginPositions.contains(position)) 0 else size
            }
        }

        // Runs the configured value through `DeviceUtils.convertDpToPixel` for this context.
        private fun Context.convertToDp(rawPx: Int): Int =
            DeviceUtils.convertDpToPixel(rawPx, this)
    }
}
