/*
 * Builds the child views of a grid ad inside the ConstraintLayout of a GridItemAdViewHolder.
 * GridLayoutHelperProvider picks one of two helpers from isColCountStyle. Each helper clears the
 * layout and the holder's list of child view holders, then places vertical and horizontal
 * Guidelines at column and row boundaries. For each child idea it creates a view holder, anchors
 * the child's four edges to the parent or to guidelines, adds the view and binds it. The shared
 * base class stores the holder's zoom container, so subclasses must call super before using
 * zoomRoot, and it provides the guideline, styling and view-holder factory helpers.
 */
package co.galtefen.alsma.presentation.adapter.holder.grid

import android.content.Context
import android.graphics.Color
import android.util.Size
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.R
import co.galtefen.alsma.data.model.MediaType
import co.galtefen.alsma.data.model.ad.BaseAdIdea
import co.galtefen.alsma.data.model.ad.CarouselAdIdea
import co.galtefen.alsma.data.model.ad.GridAdIdea
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.ad.ImageAdIdea
import co.galtefen.alsma.data.model.ad.ObjectAdIdea
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.ad.ViewAdIdea
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.ad.SpaceNormalBGColor
import co.galtefen.alsma.data.model.form.style.ad.ZIndexStyle
import co.galtefen.alsma.presentation.adapter.holder.AdObjectViewHolder
import co.galtefen.alsma.presentation.adapter.holder.GridItemAdViewHolder
import co.galtefen.alsma.presentation.adapter.holder.ImageAdViewHolder
import co.galtefen.alsma.presentation.adapter.holder.SingleItemAdIdeaViewHolder
import co.galtefen.alsma.presentation.adapter.holder.VideoViewHolder
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.holder.base.IMediaContainerViewHolder
import co.galtefen.alsma.presentation.adapter.holder.carousel.CarouselViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MixedTypeItemViewHolder
import co.galtefen.alsma.presentation.view.ZoomableContainer
import co.galtefen.alsma.utils.Utils
import java.util.TreeSet

object GridLayoutHelperProvider {

    /**
     * True isColCountStyle gives the column-count helper, false gives the percentage-column
     * helper.
     */
    fun provideLayoutHelper(gridAdIdea: GridAdIdea): GridLayoutHelper {
        return if (gridAdIdea.isColCountStyle) {
            ColCountGridLayoutHelper()
        } else {
            NormalGridLayoutHelper()
        }
    }

    /**
     * True only when the helper's class matches the idea's isColCountStyle, which lets a helper
     * kept from an earlier layout be checked before it is reused for this idea.
     */
    fun isLayoutHelperCompatible(layoutHelper: GridLayoutHelper, gridAdIdea: GridAdIdea): Boolean {
        return (layoutHelper is ColCountGridLayoutHelper && gridAdIdea.isColCountStyle) ||
                (layoutHelper is NormalGridLayoutHelper && !gridAdIdea.isColCountStyle)
    }

    /**
     * Columns come from percentage widths. Rows come from the children's row spans and per-row
     * heights, and each row boundary sits at the cumulative fraction of the total height.
     */
    private class NormalGridLayoutHelper : AbsGridLayoutHelper() {
        override fun layoutGrid(gridAdIdea: GridAdIdea, gridItemAdViewHolder: GridItemAdViewHolder) {
            // super must run first because it assigns the lateinit zoomRoot that the next lines
            // read; reading zoomRoot earlier would throw.
            super.layoutGrid(gridAdIdea, gridItemAdViewHolder)
            val constraintLayout = gridItemAdViewHolder.constraintLayout

            isColCountStyle = gridAdIdea.isColCountStyle
            zoomRoot.setActive(gridAdIdea.isZoomable)

            val context = constraintLayout.context

            // Removes the guidelines and cells of any earlier bind so a rebind doesn't stack a
            // second set; viewHolders!! throws if the holder's list is null.
            constraintLayout.removeAllViews()
            gridItemAdViewHolder.clear()
            gridItemAdViewHolder.viewHolders!!.clear()

            val occupiedRows = gridAdIdea.occupiedRows
            // With zero or negative rows the layout is left empty after clearing.
            if (occupiedRows <= 0) {
                return
            }

            val columns = gridAdIdea.columns
            // Without column data a single 100% column is used, which gives one guideline at the
            // right edge.
            val columnPercents = columns ?: floatArrayOf(100f)


            // MODE_LIST fixes the height at the row count times the default row size.
            if (gridItemAdViewHolder.mMode == GridItemAdViewHolder.MODE_LIST && !gridAdIdea.isColCountStyle) {
                constraintLayout.layoutParams.height =
                    occupiedRows * context.resources.getDimensionPixelSize(R.dimen.item_grid_ad_ides_default_row_size)
            }

            // Sorts by start row, then longest span first. The first distinctBy keeps the tallest
            // child per start row, and the second keeps one child per end row. For example, spans
            // (start 1, rows 2), (1, 1), (3, 1) reduce to (1, 2) and (3, 1). Only this reduced
            // list sizes the rows; every child is still placed below.
            val children = gridAdIdea.children.map { it as ViewAdIdea }.sortedWith(
                compareBy(
                    { it.startRow() },
                    { -it.occupiedRows })
            ).distinctBy { it.startRow() }.distinctBy { it.startRow() + it.occupiedRows }
            var height = constraintLayout.layoutParams.height
            val width = gridItemAdViewHolder.width

            // With a known width, the height is rebuilt as the sum over the reduced children of
            // occupiedRows times the row height. That row height is the default dimension or
            // rowsHeightPercent of the width: width 1000, 25%, 2 rows gives 500. With width 0, the
            // params height (possibly the MODE_LIST value) stays.
            if (width != 0) {
                height = 0
                for (adIdea in children) {
                    height += if (adIdea.rowsHeightPercent == null) {
                        context.resources.getDimensionPixelSize(R.dimen.item_grid_ad_ides_default_row_size) * adIdea.occupiedRows
                    } else {
                        adIdea.occupiedRows * ((adIdea.rowsHeightPercent!! / 100f) * width).toInt()
                    }
                }
            }

            // Guideline i sits at the cumulative percent through column i, marking that column's
            // right edge: columns [30, 70] give guides at 0.3 and 1.0.
            val columnIds = IntArray(columnPercents.size)
            for (i in columnPercents.indices) {
                val guideline = Guideline(context)
                guideline.id = Utils.generateViewId()
                val params = ConstraintLayout.LayoutParams(0, 0)
                params.guidePercent = getPercent(columnPercents, i) / 100f
                params.orientation = ConstraintLayout.LayoutParams.VERTICAL
                constraintLayout.addView(guideline, params)
                columnIds[i] = guideline.id
            }

            // rowIds[r] will hold the guideline at the bottom edge of zero-based row r, filled
            // from the reduced children.
            val rowIds = IntArray(occupiedRows)

            // percent keeps growing across all children, so each guideline lands at the fraction
            // of height covered so far; two 250 px rows in a height of 500 give 0.5 and 1.0. This
            // relies on the reduced children covering rows consecutively from the top.
            var percent = 0f
            for (adIdea in children) {
                // startRow() minus 1 is the zero-based rowIds slot, and each spanned row fills the
                // next slot.
                var startAt = adIdea.startRow() - 1
                for (i in 1..adIdea.occupiedRows) {
                    val adIdeaHeight = if (adIdea.rowsHeightPercent == null) {
                        context.resources.getDimensionPixelSize(R.dimen.item_grid_ad_ides_default_row_size)
                            .toFloat()
                    } else {
                        (adIdea.rowsHeightPercent!! / 100f) * width
                    }
                    percent += (adIdeaHeight) / height
                    putPercentGuidelineAtPosition(constraintLayout, percent, startAt++, rowIds)
                }
            }

            // Placement walks the full children list, and dimensionsArray is indexed in parallel
            // with it.
            val allChildren = gridAdIdea.children

            for (i in allChildren.indices) {
                val adIdea = allChildren[i]
                val dimension = gridAdIdea.dimensionsArray[i]
                // No pivotal size listener is passed in this mode; the cast lets bind accept the
                // IAdIdea.
                val gridItemViewHolder =
                    getView(gridItemAdViewHolder, adIdea, constraintLayout, null) as BaseViewHolder<IAdIdea>
                gridItemAdViewHolder.viewHolders?.add(gridItemViewHolder)
                gridItemViewHolder.setClickListener(gridItemAdViewHolder.clickListener)
                gridItemViewHolder.setActivityClickListener(gridItemAdViewHolder.activityClickListener)
                if (gridItemViewHolder is IMediaContainerViewHolder) {
                    gridItemViewHolder
                        .setMediaContainerClickListener(gridItemAdViewHolder.mMediaContainerClickListener)
                }

                val itemView = gridItemViewHolder.itemView
                itemView.id = (Utils.generateViewId())

                // Width and height of 0 mean match-constraint, so the cell stretches between the
                // anchors set below. The cast throws unless itemView already carries
                // ConstraintLayout params.
                val layoutParams = itemView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = 0
                layoutParams.height = 0

                // dimension.left is a zero-based column; the left edge of column L is the guideline
                // after column L-1.
                if (dimension.left == 0) {
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    layoutParams.leftToRight = columnIds[dimension.left - 1]
                }

                // The last spanned column is left+width-1. If that is the grid's last column the
                // cell anchors to the parent, otherwise to that column's right-edge guideline.
                // With left 1, width 1 and three columns, it uses columnIds[1].
                if (dimension.left + dimension.width - 1 == columnPercents.size - 1) {
                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    layoutParams.rightToLeft = columnIds[dimension.left + dimension.width - 1]
                }

                // Top edge: row 0 anchors to the parent, otherwise to the bottom guideline of the
                // row above, rowIds[top-1].
                if (dimension.top == 0) {
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    layoutParams.topToBottom = rowIds[dimension.top - 1]
                }

                // Bottom edge follows the same rule as the right edge, using the last spanned row.
                if (dimension.top + dimension.height - 1 == rowIds.size - 1) {
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    layoutParams.bottomToTop = rowIds[dimension.top + dimension.height - 1]
                }

                // validate() resolves the edge anchors set above into the params' internal
                // constraint state before they are attached.
                layoutParams.validate()

                // Styles and adds the view first; binding follows once the view is in the layout.
                prepareAndAddView(constraintLayout, gridItemViewHolder, layoutParams, adIdea, gridAdIdea)
                gridItemViewHolder.bind(adIdea)
            }
        }
    }

    /**
     * Grid coordinates here are edges in unit columns and rows. Each unit column is columnsWidth
     * percent of the width, and each row has a fixed height derived from the width. Guidelines are
     * created only at coordinates some child actually uses.
     */
    private class ColCountGridLayoutHelper : AbsGridLayoutHelper() {

        override fun layoutGrid(gridAdIdea: GridAdIdea, gridItemAdViewHolder: GridItemAdViewHolder) {
            super.layoutGrid(gridAdIdea, gridItemAdViewHolder)

            val constraintLayout = gridItemAdViewHolder.constraintLayout
            val context = constraintLayout.context

            isColCountStyle = gridAdIdea.isColCountStyle
            zoomRoot.setActive(gridAdIdea.isZoomable)
            // Pivotal point styling is only honoured for zoomable grids.
            isPivotalPointStyle = if (gridAdIdea.isZoomable) gridAdIdea.hasPivotalPointStyle() else false
            val holderWidth = gridItemAdViewHolder.width
            val pivotalAdIdea = gridAdIdea.pivotalAdIdea

            // After the pivotal image reports its size, ZoomableContainer derives a coefficient
            // from that size and the holder width. Every mixed single-item child then scales its
            // text by it. The callback re-reads isPivotalPointStyle, so a later layoutGrid that
            // turns the style off also mutes a listener created earlier.
            val pivotalSizeAvailableListener = if (isPivotalPointStyle) {
                object : GridItemAdViewHolder.OnPivotalSizeAvailableListener {
                    override fun onSizeAvailable(size: Size) {
                        if (isPivotalPointStyle) {
                            val coefficient = zoomRoot.getRealSizeAndMinZoomCoefficient(size, holderWidth)
                            // Assumes each mixed holder's childViewHolder is a
                            // MixedTypeItemViewHolder; otherwise the cast throws.
                            gridItemAdViewHolder.viewHolders?.filterIsInstance<SingleItemAdIdeaViewHolder>()
                                ?.filter { it.isMixed() }
                                ?.map { it.childViewHolder }
                                ?.map { it as MixedTypeItemViewHolder }
                                ?.forEach { it.updateTextSizeCoefficient(coefficient) }
                        }
                    }
                }
            } else {
                null
            }

            constraintLayout.removeAllViews()
            gridItemAdViewHolder.clear()
            gridItemAdViewHolder.viewHolders!!.clear()

            // Without rowsHeightPercent, a row is as tall as one unit column is wide.
            val rowsHeightPercent = gridAdIdea.rowsHeightPercent ?: 100f
            val occupiedRows = gridAdIdea.occupiedRows
            if (occupiedRows <= 0) {
                return
            }

            // The TreeSets hold each distinct start and end edge of every child, sorted and
            // deduplicated. Children at left 0 width 2 and left 2 width 1 give columns {0, 2, 3}.
            val columns = TreeSet<Int>()
            val rows = TreeSet<Int>()

            val allChildren = gridAdIdea.children
            for (i in allChildren.indices) {
                columns.add(gridAdIdea.dimensionsArray[i].left)
                columns.add(gridAdIdea.dimensionsArray[i].left + gridAdIdea.dimensionsArray[i].width)
                rows.add(gridAdIdea.dimensionsArray[i].top)
                rows.add(gridAdIdea.dimensionsArray[i].top + gridAdIdea.dimensionsArray[i].height)
            }

            // Maps a grid coordinate to its guideline id; append suits the increasing keys the
            // TreeSet yields.
            val columnsIds = SparseIntArray(columns.size)

            for (col in columns) {
                val guideline = Guideline(context)
                guideline.id = Utils.generateViewId()
                val params = ConstraintLayout.LayoutParams(0, 0)
                // col times columnsWidth is a percent of the width: coordinate 2 with columnsWidth
                // 25 gives 0.5.
                params.guidePercent = col * gridAdIdea.columnsWidth / 100f
                params.orientation = ConstraintLayout.LayoutParams.VERTICAL
                constraintLayout.addView(guideline, params)
                columnsIds.append(col, guideline.id)
            }

            // Example: holderWidth 1000, columnsWidth 25 and rowsHeightPercent 100 give rowHeight
            // 250; four rows give height 1000.
            val rowHeight = holderWidth * (gridAdIdea.columnsWidth * 0.01f) * (rowsHeightPercent / 100f)
            val height = occupiedRows * rowHeight

            val rowsIds = SparseIntArray(rows.size)
            for (row in rows) {
                val guideline = Guideline(context)
                guideline.id = Utils.generateViewId()
                val params = ConstraintLayout.LayoutParams(0, 0)
                params.orientation = ConstraintLayout.LayoutParams.HORIZONTAL
                // row*rowHeight/height reduces to row/occupiedRows, so the fallback for a zero
                // width gives the same fraction: row 1 of 4 is 0.25.
                params.guidePercent = if (height > 0f) row * rowHeight / height else row.toFloat() / occupiedRows
                constraintLayout.addView(guideline, params)
                rowsIds.append(row, guideline.id)
            }

            val children = gridAdIdea.children
            var pivotal: BaseViewHolder<IAdIdea>? = null
            for (i in children.indices) {
                val adIdea = children[i]
                val dimension = gridAdIdea.dimensionsArray[i]
                val gridItemViewHolder =
                    getView(gridItemAdViewHolder, adIdea, constraintLayout, pivotalSizeAvailableListener) as BaseViewHolder<IAdIdea>
                gridItemAdViewHolder.viewHolders?.add(gridItemViewHolder)
                gridItemViewHolder.setClickListener(gridItemAdViewHolder.clickListener)
                gridItemViewHolder.setActivityClickListener(gridItemAdViewHolder.activityClickListener)
                if (gridItemViewHolder is IMediaContainerViewHolder) {
                    gridItemViewHolder.setMediaContainerClickListener(gridItemAdViewHolder.mMediaContainerClickListener)
                }

                val itemView = gridItemViewHolder.itemView
                itemView.id = (Utils.generateViewId())

                val layoutParams = itemView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = 0
                layoutParams.height = 0

                // Every coordinate looked up here was added to the sets from the same dimensions,
                // so get finds a guideline. Cells whose edge is 0 or the outer edge anchor to the
                // parent instead.
                if (dimension.left == 0) {
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    layoutParams.leftToRight = columnsIds.get(dimension.left)
                }

                // Here the right edge is left+width itself, an edge coordinate, compared with
                // occupiedColumns rather than a last column index.
                if (dimension.left + dimension.width == gridAdIdea.occupiedColumns) {
                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    layoutParams.rightToLeft = columnsIds.get(dimension.left + dimension.width)
                }

                if (dimension.top == 0) {
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    layoutParams.topToBottom = rowsIds.get(dimension.top)
                }

                // A bottom edge equal to occupiedRows is the grid's bottom and anchors to the
                // parent.
                if (dimension.top + dimension.height == gridAdIdea.occupiedRows) {
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    layoutParams.bottomToTop = rowsIds.get(dimension.top + dimension.height)
                }

                layoutParams.validate()

                prepareAndAddView(constraintLayout, gridItemViewHolder, layoutParams, adIdea, gridAdIdea)
                // The pivotal cell is matched by identity (===) with pivotalAdIdea, and its holder
                // is kept aside instead of being bound here.
                if (pivotalAdIdea == null) {
                    gridItemViewHolder.bind(adIdea)
                } else {
                    if (adIdea === pivotalAdIdea) {
                        pivotal = gridItemViewHolder
                    } else {
                        gridItemViewHolder.bind(adIdea)
                    }
                }
            }

            // the pivotal idea is bound last, after all other cells
            pivotal?.bind(pivotalAdIdea)
        }
    }

    /**
     * isColCountStyle, zoomRoot and isPivotalPointStyle belong to the helper instance and are
     * rewritten by each layoutGrid call, so a reused helper carries the values of the last grid it
     * laid out.
     */
    private abstract class AbsGridLayoutHelper : GridLayoutHelper {
        protected var isColCountStyle: Boolean = false
        protected lateinit var zoomRoot: ZoomableContainer
        protected var isPivotalPointStyle: Boolean = false

        /**
         * Subclasses must call this before reading zoomRoot.
         */
        @CallSuper
        override fun layoutGrid(gridAdIdea: GridAdIdea, gridItemAdViewHolder: GridItemAdViewHolder) {
            zoomRoot = gridItemAdViewHolder.zoomRoot
        }

        /**
         * Adds one horizontal guideline at the given fraction of the height and stores its id at
         * rowIds[positionAt]; an index outside the array throws.
         */
        protected fun putPercentGuidelineAtPosition(
            constraintLayout: ConstraintLayout,
            percent: Float,
            positionAt: Int,
            rowIds: IntArray
        ) {
            val context = constraintLayout.context
            val guideline = Guideline(context)
            guideline.id = (Utils.generateViewId())
            val params = ConstraintLayout.LayoutParams(0, 0)
            params.orientation = ConstraintLayout.LayoutParams.HORIZONTAL
            params.guidePercent = percent
            constraintLayout.addView(guideline, params)
            rowIds[positionAt] = guideline.id
        }

        /**
         * Sums items[0] through items[position] inclusive, and a negative position gives 0: [30,
         * 70] at position 1 gives 100.
         */
        protected fun getPercent(items: FloatArray, position: Int): Float {
            var result = 0f

            if (position >= 0) {
                for (i in 0..position) {
                    result += items[i]
                }
            }
            return result
        }

        /**
         * Only a BaseAdIdea gets styling from its styles before the view is added with the given
         * params; other ideas are added unstyled.
         */
        protected fun prepareAndAddView(
            constraintLayout: ConstraintLayout,
            viewHolder: BaseViewHolder<IAdIdea>,
            layoutParams: ConstraintLayout.LayoutParams,
            adIdea: IAdIdea,
            gridAdIdea: GridAdIdea
        ) {
            val view = viewHolder.itemView

            if (adIdea is BaseAdIdea) {
                // inside an INNER_TOP grid the child's own position data is dropped
                if (gridAdIdea.position == IAdIdea.Position.INNER_TOP) {
                    adIdea.clearPosition()
                }

                var zIndexStyle: ZIndexStyle? = null
                var spaceNormalBGColor: SpaceNormalBGColor? = null

                // If an idea has several styles of one kind, the last one wins.
                adIdea.styles.filter { it is ZIndexStyle || it is SpaceNormalBGColor }.forEach {
                    when (it) {
                        is ZIndexStyle -> zIndexStyle = it
                        is SpaceNormalBGColor -> spaceNormalBGColor = it
                    }
                }

                zIndexStyle?.apply {
                    // Elevation is the z-index plus one, and a null index gives 0.
                    view.z = this.getZIndex()?.plus(1)?.toFloat() ?: 0f
                }

                // Only the presence of SpaceNormalBGColor is checked; its value is not read, and
                // the background simply becomes transparent. A CardView gets its card color set
                // instead of a plain background color.
                spaceNormalBGColor?.apply {
                    if (view is CardView) {
                        view.setCardBackgroundColor(Color.TRANSPARENT)
                    } else {
                        view.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
            }
            constraintLayout.addView(view, layoutParams)
        }

        /**
         * The when takes the first matching type and throws IllegalArgumentException for any other
         * idea. Only image holders receive sizeAvailableListener. A nested GridAdIdea gets a new
         * GridItemAdViewHolder that reuses this holder's mode, side margin, router, initial
         * params, attachment picker, error handler and chat data provider.
         */
        protected fun getView(
            gridItemAdViewHolder: GridItemAdViewHolder,
            idea: IAdIdea,
            parent: ViewGroup,
            sizeAvailableListener: GridItemAdViewHolder.OnPivotalSizeAvailableListener?
        ): BaseViewHolder<*> {
            return when (idea) {
                is CarouselAdIdea -> CarouselViewHolder.newInstance(parent, false)
                is ImageAdIdea -> ImageAdViewHolder.newInstance(parent, sizeAvailableListener)
                is ObjectAdIdea -> AdObjectViewHolder.newInstance(
                    parent,
                    AdObjectViewHolder.getViewType(idea)
                )
                is GridAdIdea -> {
                    GridItemAdViewHolder.newInstance(
                        parent,
                        gridItemAdViewHolder.mMode,
                        gridItemAdViewHolder.sideMarginPercent,
                        gridItemAdViewHolder.mRouter,
                        gridItemAdViewHolder.mInitialParams,
                        gridItemAdViewHolder.attachmentPicker,
                        gridItemAdViewHolder.errorHandler,
                        gridItemAdViewHolder.chatDataProvider
                    )
                }
                is SingleItemAdIdea -> {
                    // Video single items get a VideoViewHolder; every other media type gets a
                    // SingleItemAdIdeaViewHolder with the holder's shared dependencies.
                    if (idea.mediaType == MediaType.VIDEO) {
                        VideoViewHolder.newInstance(parent)
                    } else {
                        SingleItemAdIdeaViewHolder.newInstance(
                            parent,
                            gridItemAdViewHolder.mRouter,
                            gridItemAdViewHolder.mInitialParams,
                            gridItemAdViewHolder.chatDataProvider,
                            gridItemAdViewHolder.attachmentPicker,
                            gridItemAdViewHolder.errorHandler
                        )
                    }
                }
                else -> throw IllegalArgumentException("Unknown idea $idea")
            }
        }
    }
}
