/*
 * Relays page changes from a recycler view that also acts as a nested-scrolling parent. changePage
 * passes the previous and current page indexes straight to pageChangeListener, and the change is
 * silently dropped while no listener is set.
 */
package co.galtefen.alsma.presentation.view.paged_recycler_view

import android.content.Context
import android.util.AttributeSet

import co.galtefen.alsma.presentation.view.NestedScrollingParentRecyclerView

class PageSupportingRecyclerView : NestedScrollingParentRecyclerView, IPageChangeableRecyclerView {

    var pageChangeListener: IPageChangeListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun changePage(previousPage: Int, currentPage: Int) {
        pageChangeListener?.onPageChanged(previousPage, currentPage)
    }
}
