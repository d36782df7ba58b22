/*
 * Lays out a table container's elements inside a FrameLayout, sizing everything from the frame
 * width. One column stacks the elements in a vertical LinearLayout. Several columns go into a
 * ConstraintLayout, where vertical guidelines mark column edges, horizontal guidelines mark row
 * bottoms, and each element is constrained between them. Views come from the IElementViewProvider,
 * and create clears the frame first, so it can run again on the same frame.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import co.galtefen.alsma.data.model.ad.GridAdIdea
import co.galtefen.alsma.presentation.model.view.type.table.AttachType
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.prototype.IElementViewProvider
import co.galtefen.alsma.presentation.model.view.type.table.prototype.ITableContainerLayoutCreator
import co.galtefen.alsma.presentation.model.view.type.table.prototype.TableElementsContainer
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.Utils

import kotlin.math.roundToInt

class FormTableContainerLayoutCreator(
        private val elementViewProvider: IElementViewProvider
) : ITableContainerLayoutCreator {

    override fun create(container: TableElementsContainer, frameLayout: FrameLayout) {
        frameLayout.removeAllViews()

        var rows = container.occupiedRows

        val context = frameLayout.context

        // When the container reports no row count, it is taken from the element with the highest
        // startRow: startRow 3 with 2 occupied rows gives 5. This needs at least one element,
        // since maxBy on an empty list yields null.
        if (rows <= 0) {
            val lastElement = container.elements.maxBy { it.startRow() }!!
            rows = lastElement.startRow() + lastElement.occupiedRows
            if (rows <= 0) return
        }

        // No column spec means one column covering 100 percent, which selects the LinearLayout
        // path.
        val columns = container.columns ?: intArrayOf(100)
        val easyLayout = columns.size == 1
        // An unmeasured frame reports width 0, so the screen width is used for sizing instead.
        val width = if (frameLayout.measuredWidth == 0) DeviceUtils.getScreenSize(context).x
        else frameLayout.measuredWidth

        // Each element adds width times its rowsHeight percent times its rows: width 1000,
        // rowsHeight 25 and 2 rows add 500 pixels.
        val height = container.elements.sumBy { (width * it.rowsHeight / 100f * it.occupiedRows).roundToInt() }

        val frameLayoutParams = frameLayout.layoutParams
        frameLayoutParams.height = height
        val contentLayout = provideContentLayout(columns, frameLayout)

        if (easyLayout) {
            easyProcess(container, contentLayout as LinearLayout, height)
            // The stacked layout lets the frame fill its parent rather than keep the summed
            // height.
            frameLayoutParams.height = MATCH_PARENT
        } else {
            hardProcess(container, contentLayout as ConstraintLayout, columns, rows, width, height)
        }

        frameLayout.layoutParams = frameLayoutParams
        frameLayout.addView(contentLayout)
    }

    private fun provideContentLayout(columns: IntArray, parent: FrameLayout): ViewGroup =
            if (columns.size > 1) {
                ConstraintLayout(parent.context)
            } else {
                LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
            }

    /**
     * Stacks elements in startRow order; a fixed element gets screen width times rowsHeight
     * percent per row, so 1080 at 10 percent over 3 rows is 324, and a flexible one wraps its
     * content.
     */
    private fun easyProcess(container: TableElementsContainer, linearLayout: LinearLayout, height: Int) {
        val screenWidth = DeviceUtils.getScreenSize(linearLayout.context).x

        container.elements.sortedBy { it.startRow() }.forEach { element ->
            val view = elementViewProvider.provideElementView(element, linearLayout)
            val elementHeight =
                    if (element.isFlexible) WRAP_CONTENT else (screenWidth * element.rowsHeight / 100f).roundToInt() * element.occupiedRows

            linearLayout.addView(view, LinearLayout.LayoutParams(MATCH_PARENT, elementHeight))
        }
    }

    private fun hardProcess(container: TableElementsContainer, constraintLayout: ConstraintLayout, columns: IntArray, rows: Int, width: Int, height: Int) {
        val columnGuides = IntArray(columns.size)

        val context = constraintLayout.context

        // Guideline i sits at the running total of column percents through i, so columns 30 and 70
        // give guides at 0.30 and 1.00; guide i is the right edge of column i.
        for (i in columns.indices) {
            val guideline = Guideline(context)
            guideline.id = Utils.generateViewId()
            val layoutParams = ConstraintLayout.LayoutParams(0, 0)
            layoutParams.guidePercent = getPercent(columns, i) / 100f
            layoutParams.orientation = ConstraintLayout.LayoutParams.VERTICAL
            constraintLayout.addView(guideline, layoutParams)
            columnGuides[i] = guideline.id
        }

        // Entry r holds the id of the guideline at the bottom of zero-based row r; 0 marks a row
        // without one yet, so a row shared by several elements gets a single guide.
        val rowGuides = IntArray(rows)

        var prelastHorizontalPercent = 0f

        container.elements.sortedBy { it.startRow() }.forEach { element ->
            (element.startRow() - 1 until element.startRow() - 1 + element.occupiedRows).forEach { row ->
                if (rowGuides[row] == 0) {
                    val guideline = Guideline(context)
                    guideline.id = Utils.generateViewId()
                    val layoutParams = ConstraintLayout.LayoutParams(0, 0)
                    layoutParams.orientation = ConstraintLayout.LayoutParams.HORIZONTAL
                    // Row height is turned from percent of width into percent of total height and
                    // stacked: width 1000, height 500, rowsHeight 25 adds 50 percent, so the first
                    // row guide lands at 0.5.
                    layoutParams.guidePercent = prelastHorizontalPercent + widthToHeightPercent(width, height, element.rowsHeight) / 100f
                    prelastHorizontalPercent = layoutParams.guidePercent
                    constraintLayout.addView(guideline, layoutParams)
                    rowGuides[row] = guideline.id
                }
            }
        }

        val allElements = container.elements

        val elementViewMap: MutableMap<ITableLayoutElement, View> = mutableMapOf()

        allElements.forEachIndexed { index, element ->
            val dimension = container.dimensionsArray[index] as GridAdIdea.Dimension

            // Elements without a view are skipped and stay out of the map, so later Direct or
            // Barrier references find nothing for them.
            val elementView: View = elementViewProvider.provideElementView(element, constraintLayout) ?: return@forEachIndexed

            elementViewMap[element] = elementView

            val layoutParams = ConstraintLayout.LayoutParams(0, 0)

            // Column 0 starts at the parent edge; any other column starts at the guide that ends
            // the column before it.
            if (dimension.left == 0) layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            else layoutParams.leftToRight = columnGuides[dimension.left - 1]

            // Last spanned column: left 1 with width 2 gives 2, which in a three-column table
            // binds to the parent's right edge.
            val right = dimension.left + dimension.width - 1

            if (right == columns.size - 1) layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            else layoutParams.rightToLeft = columnGuides[right]

            if (dimension.top == 0) layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            else when (val attachType = element.attachType) {
                is AttachType.Direct -> {
                    // Only an element placed earlier in the list is in the map; otherwise no top
                    // constraint is set here.
                    elementViewMap[attachType.element]?.let { layoutParams.topToBottom = it.id }
                }
                is AttachType.Barrier -> {
                    val barrier = Barrier(context)
                    barrier.id = Utils.generateViewId()
                    barrier.type = Barrier.BOTTOM

                    // The barrier follows the lowest of all views placed so far plus the previous
                    // row's guideline in the last slot; slots for elements not yet placed stay 0.
                    barrier.setReferencedIds(IntArray(allElements.size + 1).apply {
                        allElements.mapNotNull { elementViewMap[it] }.map { it.id }.forEachIndexed { ind, id ->
                            this[ind] = id
                        }
                        this[this.size - 1] = rowGuides[dimension.top - 1]
                    })

                    constraintLayout.addView(barrier)
                    layoutParams.topToBottom = barrier.id
                }
                else -> {
                    // By default the element starts at the bottom guide of the row above it.
                    layoutParams.topToBottom = rowGuides[dimension.top - 1]
                }
            }

            // A fixed element gets one row's height from the layout width: 1000 at rowsHeight 12.5
            // gives 125.
            layoutParams.height = if (element.isFlexible) WRAP_CONTENT else (width * element.rowsHeight / 100f).roundToInt()

            layoutParams.validate()
            constraintLayout.addView(elementView, layoutParams)
        }
    }

    /**
     * Sums items from index 0 through position, or returns 0 for a negative position.
     */
    private fun getPercent(items: IntArray, position: Int) =
            if (position >= 0) {
                var percent = 0

                for (pos in 0..position) {
                    percent += items[pos]
                }

                percent
            } else 0

    /**
     * Converts a height given as percent of width into percent of height: width 1000, height 400
     * and 20 percent give 200 pixels, which is 50 percent.
     */
    private fun widthToHeightPercent(width: Int, height: Int, widthPercent: Float) = (width * widthPercent / 100f * 100f) / height
}
