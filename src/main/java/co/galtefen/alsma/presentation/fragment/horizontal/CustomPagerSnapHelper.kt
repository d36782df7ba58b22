/*
 * Snaps a RecyclerView to pages of itemsPerSnap items instead of single items, and reports page
 * changes to the list when it implements IPageChangeableRecyclerView. A scroll listener added on
 * attach records the last scroll direction. findSnapView uses that direction to pick the edge
 * child to settle on after a drag, while findTargetSnapPosition picks one from fling velocity. The
 * scroll distance is measured from the start of the page that holds the chosen child, and the
 * smooth scroller caps each snap at a short duration. Both snap paths share currentPage, and each
 * update replaces it with the new page index.
 */
package co.galtefen.alsma.presentation.fragment.horizontal

import android.util.DisplayMetrics
import android.view.View

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import co.galtefen.alsma.presentation.view.paged_recycler_view.IPageChangeableRecyclerView
import co.galtefen.alsma.utils.RecyclerViewUtils

/**
 * Модифицированный [SnapHelper] в порядке обеспечения пошагового листания с нескольким элементами за один снап.
 *
 * Используется в [HorizontalLayoutHandler]
 *
 *@property itemsPerSnap количество элементов, которое необходимо показать за одной страницей
 *@see SnapHelper
 */
class CustomPagerSnapHelper(private val itemsPerSnap: Int) : SnapHelper() {

    /**
     * Orientation helpers are cached per layout manager; getVerticalHelper and getHorizontalHelper
     * rebuild them when the manager changes.
     */
    private var mVerticalHelper: OrientationHelper? = null
    private var mHorizontalHelper: OrientationHelper? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Set only when the attached list implements the page interface; otherwise page changes are
     * computed but not reported.
     */
    private var pageChangeableRecyclerView: IPageChangeableRecyclerView? = null
    /**
     * Page index last reported, computed as adapter position divided by itemsPerSnap.
     */
    private var currentPage = 0
    /**
     * Last scroll direction, FORWARD or BACKWARD; it stays 0 until the first scroll that changes
     * the visible range.
     */
    private var direction = 0

    companion object {
        private const val MAX_SCROLL_ON_FLING_DURATION = 100 // ms
        private const val FORWARD = 1
        private const val BACKWARD = -1
        /**
         * Scroll speed base: 100 ms to cover one inch, converted to a per-pixel time by screen
         * density in calculateSpeedPerPixel.
         */
        private const val MILLISECONDS_PER_INCH = 100f
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        if (recyclerView is IPageChangeableRecyclerView) {
            pageChangeableRecyclerView = recyclerView
        }
        this.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Previous visible range. It is updated only when a range change sets a direction, so
            // small scrolls within the same items keep the last direction.
            var previousFirstVisible = 0
            var previousLastVisible = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val firstVisible: Int = RecyclerViewUtils.findFirstVisiblePosition(recyclerView.layoutManager)

                val lastVisible: Int = RecyclerViewUtils.findLastVisiblePosition(recyclerView.layoutManager)


                // Backward wins if either edge moved back. Example: range 3..5 becoming 2..4 sets
                // BACKWARD, and 3..5 becoming 4..6 sets FORWARD.
                if (firstVisible < previousFirstVisible || lastVisible < previousLastVisible) {
                    direction = CustomPagerSnapHelper.BACKWARD
                    previousFirstVisible = firstVisible
                    previousLastVisible = lastVisible
                } else if (lastVisible > previousLastVisible || firstVisible > previousFirstVisible) {
                    direction = CustomPagerSnapHelper.FORWARD
                    previousFirstVisible = firstVisible
                    previousLastVisible = lastVisible
                }
            }
        })
    }

    /**
     * Returns the dx and dy needed to bring the start of the target's page to the container start;
     * an axis the manager cannot scroll gets 0.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(layoutManager, targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(layoutManager, targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // Vertical lists snap to the page nearest the center. Horizontal lists use the drag
        // direction: forward settles on the child with the farthest end, backward on the child
        // with the nearest start. With no direction recorded yet, nothing snaps.
        val snapView: View? = when {
            layoutManager.canScrollVertically() -> {
                findCenterView(layoutManager, getVerticalHelper(layoutManager))
            }
            layoutManager.canScrollHorizontally() && direction == FORWARD -> {
                findEndView(layoutManager, getHorizontalHelper(layoutManager))
            }
            layoutManager.canScrollHorizontally() && direction == BACKWARD -> {
                findStartView(layoutManager, getHorizontalHelper(layoutManager))
            }
            else -> {
                null
            }
        }?.also { snapView ->
            val adapterPosition = recyclerView?.getChildAdapterPosition(snapView)
            // Integer division gives the page: with itemsPerSnap 3, position 7 is page 2. Without
            // a recycler view the page is 0.
            val page = Math.floor((adapterPosition?.let { (it / itemsPerSnap).toDouble() } ?: 0.0)).toInt()
            val pageDelta = page - currentPage
            // The second argument equals page, so the list is told about the move from the old
            // page to the new one before currentPage is replaced.
            pageChangeableRecyclerView?.changePage(currentPage, currentPage + pageDelta)
            currentPage = page
        }

        return snapView
    }

    /**
     * Handles flings: a positive velocity on the scroll axis counts as forward, zero or negative
     * counts as backward, and the matching edge child becomes the target.
     */
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION
        }

        val forwardFling = if (layoutManager.canScrollHorizontally()) velocityX > 0 else velocityY > 0

        val orientationHelper = if (layoutManager.canScrollHorizontally()) getHorizontalHelper(layoutManager) else getVerticalHelper(layoutManager)

        val mStartMostChildView = if (forwardFling) {
            findEndView(layoutManager, orientationHelper)
        } else {
            findStartView(layoutManager, orientationHelper)
        }

        if (mStartMostChildView == null) {
            return RecyclerView.NO_POSITION
        } else {
            // The returned position is the child's own, not the first item of its page;
            // calculateDistanceToFinalSnap later aligns the scroll to the page start.
            var targetPosition = layoutManager.getPosition(mStartMostChildView)
            pageChangeableRecyclerView?.apply {
                val page = Math.floor((targetPosition / itemsPerSnap).toDouble()).toInt()
                val pageDelta = page - currentPage
                changePage(currentPage, currentPage + pageDelta)
                currentPage = page
            }
            return targetPosition
        }
    }

    /**
     * Returns null when the layout manager cannot provide scroll vectors, so no smooth snap
     * scroller is used for that manager.
     */
    override fun createSnapScroller(layoutManager: RecyclerView.LayoutManager?): LinearSmoothScroller? {
        val recyclerView = recyclerView
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return null
        }

        return object : LinearSmoothScroller(recyclerView?.context) {
            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
                // Recomputes the snap distance for the found view and uses a decelerating scroll;
                // a zero time leaves the action unchanged.
                val distances = this@CustomPagerSnapHelper.calculateDistanceToFinalSnap(this@CustomPagerSnapHelper.recyclerView?.layoutManager!!, targetView)
                val dx = distances!![0]
                val dy = distances[1]
                val time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)))
                if (time > 0) {
                    action.update(dx, dy, time, this.mDecelerateInterpolator)
                }
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // At 480 dpi this is about 0.21 ms per pixel.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
            }

            override fun calculateTimeForScrolling(dx: Int): Int {

                // Caps every snap at 100 ms: at 480 dpi, 1000 px would take about 208 ms and is
                // cut to 100.
                return Math.min(MAX_SCROLL_ON_FLING_DURATION, super.calculateTimeForScrolling(dx))
            }
        }
    }


    /**
     * The container start is the padded start when padding clips children, otherwise the manager's
     * start padding. The result is positive when the page start lies past it.
     */
    private fun distanceToStart(layoutManager: RecyclerView.LayoutManager, targetView: View, helper: OrientationHelper): Int {
        val containerStart = if (layoutManager.clipToPadding) {
            helper.startAfterPadding
        } else {
            layoutManager.paddingStart
        }

        // With one item per page the child's own start is used; otherwise the start of its page is
        // used.
        return (if (itemsPerSnap <= 1) {
            getDecoratedStart(targetView, helper)
        } else {
            getDecoratedStartForPage(targetView, helper)
        }) - containerStart
    }

    /**
     * Returns 0 without an attached recycler view. Assumes every item on the page has the target's
     * size.
     */
    private fun getDecoratedStartForPage(targetView: View, helper: OrientationHelper): Int {
        if (recyclerView == null) return 0

        var currentItemPosition = recyclerView!!.getChildAdapterPosition(targetView)

        if (currentItemPosition % itemsPerSnap == 0) return getDecoratedStart(targetView, helper)

        // Example: with itemsPerSnap 3, a child at position 5 starting at 200 with size 100 steps
        // back two items to position 3 and returns 0.
        val itemHeight = helper.getDecoratedMeasurement(targetView)

        var position = getDecoratedStart(targetView, helper)

        // step back to the first item of the page
        while (currentItemPosition % itemsPerSnap != 0) {
            currentItemPosition--
            position -= itemHeight
        }

        return position
    }

    private fun getDecoratedStart(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView)
    }


    /**
     * Picks the child whose page center is nearest the container center; on a tie, the earlier
     * child is kept.
     */
    private fun findCenterView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) return null

        var closestChild: View? = null
        val center: Int = if (layoutManager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            // Without clipping, the center is taken as half the helper's end.
            helper.end / 2
        }
        var absClosest = Int.MAX_VALUE

        for (i in 0 until childCount) {
            val child: View = layoutManager.getChildAt(i)!!
            val childCenter: Int = findCenterOfPage(child, helper)
            val absDistance = Math.abs(childCenter - center)

            if (absDistance < absClosest) {
                absClosest = absDistance
                closestChild = child
            }
        }
        return closestChild

    }


    /**
     * Returns the child's own center for single-item pages; otherwise returns the center of its
     * page, assuming equal item sizes.
     */
    private fun findCenterOfPage(targetView: View, helper: OrientationHelper): Int {
        val itemHeight = helper.getDecoratedMeasurement(targetView)
        val pageHeight = itemHeight * itemsPerSnap

        val adapterPosition = recyclerView?.getChildAdapterPosition(targetView) ?: 0

        var currentItemPosition = adapterPosition

        var position: Int? = helper.getDecoratedStart(targetView)

        var center = position!! + helper.getDecoratedMeasurement(targetView) / 2

        if (itemsPerSnap <= 1) return center

        // Example: with itemsPerSnap 3 and size 100, a child at position 4 starting at 250 steps
        // back to position 3 at 150, giving a center of 150 + 150 = 300.
        while (currentItemPosition % itemsPerSnap != 0) {
            currentItemPosition--
            position = position?.minus(itemHeight)
        }

        return position!! + pageHeight / 2
    }

    /**
     * Returns the child with the smallest start, skipping children that are almost scrolled past
     * the start edge.
     */
    private fun findStartView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }

        var closestChild: View? = null
        val start: Int = if (recyclerView!!.clipToPadding) helper.startAfterPadding else 0
        var absClosest = Int.MAX_VALUE

        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val childStart = helper.getDecoratedStart(child)
            val itemSize = helper.getDecoratedMeasurement(child)
            val thirdOfPage = itemSize / 3

            // A child at or before the start is skipped when its end lies within a third of its
            // size from the start. Example: with start 0 and size 90, a child from -70 to 20 is
            // skipped because 20 < 30.
            if (childStart <= start && Math.abs(childStart - start + itemSize) < thirdOfPage) {
                continue
            }

            if (childStart < absClosest) {
                absClosest = childStart
                closestChild = child
            }
        }
        return closestChild
    }

    /**
     * Returns the child with the largest end, skipping children that only barely show at the end
     * edge.
     */
    private fun findEndView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }

        var closestChild: View? = null
        val end: Int = if (recyclerView!!.clipToPadding) {
            helper.endAfterPadding
        } else {
            helper.end
        }

        var absClosest = Int.MIN_VALUE

        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val childEnd = helper.getDecoratedEnd(child)
            val itemSize = helper.getDecoratedMeasurement(child)
            val thirdOfPage = itemSize / 3

            // end - childEnd + itemSize is how much of the child lies before the end. Example:
            // with end 1000 and size 90, a child ending at 1080 shows 10 px, which is below 30, so
            // it is skipped.
            if (childEnd >= end && end - childEnd + itemSize < thirdOfPage) {
                continue
            }

            if (childEnd > absClosest) {
                absClosest = childEnd
                closestChild = child
            }
        }
        return closestChild
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (this.mVerticalHelper == null || this.mVerticalHelper?.layoutManager !== layoutManager) {
            this.mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }

        return this.mVerticalHelper!!
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (this.mHorizontalHelper == null || this.mHorizontalHelper?.layoutManager !== layoutManager) {
            this.mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return this.mHorizontalHelper!!
    }

}
