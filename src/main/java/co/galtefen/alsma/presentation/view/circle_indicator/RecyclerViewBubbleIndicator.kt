/*
 * Bubble page indicator driven by a paging RecyclerView. Once attachToPageableRecyclerView
 * registers it as the page-change listener, each page change steps the inherited currentPage by
 * one. The step only happens if the adapter size and the laid-out item views allow it. When the
 * new page falls outside the circle window, the window slides by one circle width. Page count
 * groups the adapter's items by itemsPerSpace.
 */
package co.galtefen.alsma.presentation.view.circle_indicator

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewConfiguration

import co.galtefen.alsma.presentation.view.paged_recycler_view.IPageChangeListener
import co.galtefen.alsma.presentation.view.paged_recycler_view.PageSupportingRecyclerView
import co.galtefen.alsma.utils.RecyclerViewUtils

class RecyclerViewBubbleIndicator @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : BubblePageIndicator(context, attributeSet, defStyle), IPageChangeListener {

	private var recyclerView: PageSupportingRecyclerView? = null
	var itemsPerSpace = 1
	private var touchSlop = 0


	init {
		val configuration = ViewConfiguration.get(context)
		touchSlop = configuration.scaledPagingTouchSlop
	}

	fun attachToPageableRecyclerView(recyclerView: PageSupportingRecyclerView?) {
		this.recyclerView = recyclerView
		recyclerView?.pageChangeListener = this
		forceLayoutChanges()
	}

	/**
	 * Only the sign of the page difference is used, so a jump of several pages still moves the
	 * indicator a single step.
	 */
	override fun onPageChanged(previousPage: Int, currentPage: Int) {
		val diff = currentPage - previousPage
		if (diff > 0) {
			onScrollForwards()
		} else if(diff < 0) {
			onScrollBackwards()
		}
		invalidate()
	}

	override fun onDraw(canvas: Canvas?) {
		super.onDraw(canvas)
		if (recyclerView == null) return
		val itemCount = getCount()
		// With zero or one page no circles are drawn here.
		if (itemCount == 0 || itemCount == 1) return
		val singleLineY = paddingTop + radius + 1

		drawStrokedCircles(canvas, itemCount, singleLineY, startX)
		drawFilledCircle(canvas, singleLineY, startX)
	}

	override fun getCount(): Int {
		// Pages are items divided by itemsPerSpace, rounded up: 7 items at 3 per space give 2.33,
		// so 3 pages; with no view or adapter the count is 0.
		val count = recyclerView?.let { recyclerView ->
			recyclerView.adapter?.let { adapter ->
				val count = adapter.itemCount
				(count.toFloat() / itemsPerSpace).toDouble()
			}
		}
		return Math.ceil(count ?: 0.0).toInt()
	}

	private fun onScrollBackwards() {
		recyclerView ?: return
		recyclerView!!.adapter?.let { adapter ->
			val startOfCurrentPage = RecyclerViewUtils.findFirstFullyVisiblePosition(recyclerView!!.layoutManager)/itemsPerSpace
			val startOfPage = currentPage*itemsPerSpace
			if (adapter.itemCount <= startOfPage) return
			val isMinByBound = getFirstViewOfPage(startOfCurrentPage) != null
			if (isMinByBound) {
				swipeDirection = 1000
				currentPage--
				// Shift the visible circles when the new page falls before the drawn surface
				if (currentPage < surfaceStart) {
					animationState = 2001
					correctSurface()
					invalidate()
					animateShifting(startX, (startX + (marginBetweenCircles + radius*2)).toInt())
				} else {
					animationState = 2002
					invalidate()
				}
			}
		}

	}


	private fun onScrollForwards() {
		recyclerView ?: return
		recyclerView!!.adapter?.let { adapter ->
			val startOfCurrentPage = RecyclerViewUtils.findFirstVisiblePosition(recyclerView!!.layoutManager)/itemsPerSpace
			val startOfPage = currentPage*itemsPerSpace
			if (adapter.itemCount <= startOfPage) return
			val isMaxByBound = getFirstViewOfPage(startOfCurrentPage + 1) != null
			// Moving forward also needs a following page below getCount(), so the indicator never
			// passes the last page.
			if (isMaxByBound && currentPage+1 < getCount()) {
				swipeDirection = 1001
				currentPage++
				// Shift the visible circles when the new page falls after the drawn surface
				if (currentPage > surfaceEnd) {
					animationState = 2000
					correctSurface()
					invalidate()
					animateShifting(startX, (startX - (marginBetweenCircles + radius*2)).toInt())
				} else {
					animationState = 2002
					invalidate()
				}
			}
		}
	}

	/**
	 * Null when the page's first position lies beyond the adapter or its view is not currently
	 * laid out.
	 */
	private fun getFirstViewOfPage(page: Int): View?
		= if (page * itemsPerSpace < (recyclerView?.adapter?.itemCount ?: 0)) recyclerView?.layoutManager?.findViewByPosition(page*itemsPerSpace) else null


}
