/*
 * Builds the child views of a FrameLayout from a TableElementsContainer, laying table elements out
 * either as a vertical stack or on a percentage grid. create clears the frame, picks a width to
 * scale element heights from, and chooses the layout: a single column goes to a vertical
 * LinearLayout filled by easyProcess, and several columns go to a ConstraintLayout filled by
 * hardProcess. hardProcess first adds vertical guidelines at cumulative column percents and
 * horizontal guidelines per row. It then constrains each element's view to those guides, the
 * parent, an earlier element or a barrier. Element views come from the injected
 * IElementViewProvider, and the finished layout is attached to the frame last.
 */
package co.galtefen.alsma.presentation.model.view.type.table.prototype

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import co.galtefen.alsma.presentation.model.view.type.table.AttachType
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.Utils

import kotlin.math.roundToInt

class TableContainerLayoutCreator(
        private val mViewProvider: IElementViewProvider
) : ITableContainerLayoutCreator {

    /**
     * Rebuilds the frame's content from scratch on every call, so calling it again replaces rather
     * than appends; with no occupied rows the frame is simply left empty.
     */
    override fun create(container: TableElementsContainer,
                        frameLayout: FrameLayout) {
        frameLayout.removeAllViews()
        val occupiedRows = container.getOccupiedRows()
        val context = frameLayout.context
        if (occupiedRows <= 0) {
            return
        }
        // A container without column data is treated as one full-width column of 100 percent,
        // which sends it down the LinearLayout path.
        val columns = container.getColumns() ?: intArrayOf(100)
        val isPseudoColumnStructure = columns.size == 1
        val containerWidth: Int = when {
            // Heights are derived from this width, so before the frame is measured the width from
            // its layout params is used, and when that is also 0 the screen width is used instead.
            frameLayout.measuredWidth == 0 && frameLayout.layoutParams.width == 0 -> DeviceUtils.getScreenSize(context).x
            frameLayout.measuredWidth == 0 -> frameLayout.layoutParams.width
            else -> frameLayout.measuredWidth
        }
        container.params.rowsHeight
        container.params.tileHeight
        // Wrap content lets the frame grow to whatever height the stacked or constrained elements
        // add up to.
        frameLayout.layoutParams = frameLayout.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // The returned type matches the branch below (LinearLayout for one column,
        // ConstraintLayout otherwise), which is what makes the casts hold.
        val contentLayout = provideContentLayout(columns, frameLayout)
        if (isPseudoColumnStructure) {
            easyProcess(
                    container,
                    container = contentLayout as LinearLayout,
                    totalWidth = containerWidth
            )
        } else {
            hardProcess(
                    container,
                    container = contentLayout as ConstraintLayout,
                    columns = columns,
                    rows = occupiedRows,
                    totalWidth = containerWidth
            )
        }
        frameLayout.addView(contentLayout)
    }

    private fun provideContentLayout(columns: IntArray,
                                     parent: FrameLayout): ViewGroup {
        return when {
            columns.size > 1 -> {
                ConstraintLayout(parent.context)
            }
            else -> {
                val linearLayout = android.widget.LinearLayout(parent.context)
                linearLayout.orientation = android.widget.LinearLayout.VERTICAL
                linearLayout
            }
        }
    }

    /**
     * Stacks elements top to bottom in order of startRow, each view spanning the full width.
     */
    private fun easyProcess(elements: TableElementsContainer,
                            container: LinearLayout,
                            totalWidth: Int) {
        val context = container.context
        elements
                .getElements()
                .sortedBy { it.startRow() }
                .forEach {
                    val itemView = mViewProvider.provideElementView(it, container)
                    val layoutHeight: Int = when {
                        it.isFlexible -> LinearLayout.LayoutParams.WRAP_CONTENT
                        else -> (totalWidth * it.getRowsHeight() / 100f).roundToInt()
                    }
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layoutHeight)
                    container.addView(itemView, layoutParams)
                }
    }

    /**
     * Lays elements out on a grid of guidelines; columns holds width percents per column and rows
     * is the number of occupied rows.
     */
    private fun hardProcess(elementsContainer: TableElementsContainer,
                            container: ConstraintLayout,
                            columns: IntArray,
                            rows: Int,
                            totalWidth: Int) {
        val context = container.context
        val columnsIds = IntArray(columns.size)
        // One vertical guideline per column sits at that column's right edge, for example columns
        // [30, 40, 30] give guides at 0.3, 0.7 and 1.0.
        columns.indices.forEach { column ->
            val guide = Guideline(context)
            guide.id = Utils.generateViewId()
            val params = ConstraintLayout.LayoutParams(0, 0)
            params.guidePercent = getPercent(columns, column) / 100f
            params.orientation = ConstraintLayout.LayoutParams.VERTICAL
            container.addView(guide, params)
            columnsIds[column] = guide.id
        }
        val rowsGuideIds = IntArray(rows)
        val rowsGuidesPercents = FloatArray(rows)
        // startRow is compared with row + 1, so rows are numbered from 1 there while the guide
        // arrays are indexed from 0.
        for (row in 0 until rows) {
            val guide = Guideline(context)
            guide.id = Utils.generateViewId()
            val params = ConstraintLayout.LayoutParams(0, 0)
            params.orientation = ConstraintLayout.LayoutParams.HORIZONTAL
            // Row guide is placed below the previous one by the height of the first element starting in this row
            outerLoop@ for (element in elementsContainer.getElements()) {
                if (element.startRow() != row + 1) {
                    continue
                }
                val previousPercent = when {
                    row == 0 -> 0f
                    else -> rowsGuidesPercents[row - 1]
                }
                // Percents accumulate, for example a first row of height 20 puts guide 0 at 0.2,
                // and a second row whose first element has height 30 puts guide 1 at 0.5; a row
                // where no element starts keeps 0 in rowsGuidesPercents.
                params.guidePercent = previousPercent + element.getRowsHeight() / 100f
                rowsGuidesPercents[row] = params.guidePercent
                break@outerLoop
            }
            container.addView(guide, params)
            rowsGuideIds[row] = guide.id
        }
        val elements = elementsContainer.getElements()
        // Holds only views already created in this loop, so attachment lookups can find earlier
        // elements only.
        val viewsMapping = mutableMapOf<ITableLayoutElement, View?>()
        for (i in 0 until elements.size) {
            val element = elements[i]
            // Dimensions are read by the same index as the elements list, so both lists must share
            // order and length.
            val dimension = elementsContainer.getDimensionsArray()[i]
            val viewHolder =  mViewProvider.provideElementView(element, container)
            viewsMapping.put(element, viewHolder)
            val layoutParams = ConstraintLayout.LayoutParams(0, 0)
            // Column 0 attaches to the parent (id 0 is the parent id); otherwise the left edge
            // attaches to the guide ending the previous column.
            if (dimension.left == 0) {
                layoutParams.leftToLeft = 0
            } else {
                val relativeLeftId = columnsIds[dimension.left - 1]
                layoutParams.leftToRight = relativeLeftId
            }
            // Index of the last spanned column, for example left 1 and width 2 give 2; if that is
            // the last column the right edge attaches to the parent.
            val endPosition = dimension.left + dimension.width - 1
            if (endPosition == columns.size - 1) {
                layoutParams.rightToRight = 0
            } else {
                layoutParams.rightToLeft = columnsIds[endPosition]
            }
            when {
                dimension.top == 0 -> layoutParams.topToTop = 0
                else -> {
                    val attachType = element.getAttachType()
                    when (attachType) {
                        is AttachType.Direct -> {
                            // If the target element has no view yet, no top constraint is set.
                            val attachElement = viewsMapping[attachType.element]
                            if (attachElement != null)
                                layoutParams.topToBottom = attachElement.id
                        }
                        is AttachType.Barrier -> {
                            val barrier = Barrier(context)
                            barrier.id = Utils.generateViewId()
                            barrier.type = Barrier.BOTTOM
                            // Ids of already created views, followed by the guide of the previous row
                            val referencedIds = IntArray(elements.size + 1)
                            elements
                                    .map {
                                        val element = viewsMapping[it]
                                        element?.id
                                    }
                                    .filterNotNull()
                                    .forEachIndexed { index, value -> referencedIds[index] = value }
                            referencedIds[referencedIds.size - 1] = rowsGuideIds[dimension.top - 1]
                            barrier.referencedIds = referencedIds
                            container.addView(barrier)
                            layoutParams.topToBottom = barrier.id
                        }
                        else -> {
                            // Other attach types place the top at the guide ending the previous
                            // row, since top is a 0-based row index.
                            val relativeTopId = rowsGuideIds[dimension.top - 1]
                            layoutParams.topToBottom = relativeTopId
                        }
                    }
                }
            }
            val itemHeight = when {
                element.isFlexible -> LinearLayout.LayoutParams.WRAP_CONTENT
                else -> (totalWidth * element.getRowsHeight() / 100f).roundToInt()
            }
            layoutParams.height = itemHeight
            layoutParams.validate()
            container.addView(viewHolder, layoutParams)
        }
    }

    // Cumulative sum of the column percents up to and including position
    private fun getPercent(items: IntArray, position: Int): Int {
        // Sums items[0] through items[position], for example [30, 40, 30] at position 1 gives 70.
        var sum = 0
        for (i in 0..position) {
            sum += items.get(i)
            if (i == position) {
                break
            }
        }
        return sum
    }
}
