/*
 * Displays a grid ad. Each bind chooses a GridLayoutHelper that suits the item's shape, reusing
 * the current one when it is compatible, and hands the item and this holder to it to lay out. A
 * layout-change listener on the inner ConstraintLayout resizes child margins as a percentage of
 * the measured width. Two style flags, read from the item during bind, can set some of those
 * margins to zero. The companion builds instances and remembers the content width, which later
 * height estimates read.
 */
package co.galtefen.alsma.presentation.adapter.holder

import android.content.Context
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IntDef
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView

import co.galtefen.R
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.model.ad.GridAdIdea
import co.galtefen.alsma.data.model.ad.ViewAdIdea
import co.galtefen.alsma.data.model.form.style.ad.FullWidthStyle
import co.galtefen.alsma.data.model.form.style.ad.HeaderTopStyle
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.holder.base.IMediaContainerViewHolder
import co.galtefen.alsma.presentation.adapter.holder.grid.GridLayoutHelper
import co.galtefen.alsma.presentation.adapter.holder.grid.GridLayoutHelperProvider
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.fragment.chat.IAttachmentPicker
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.presentation.view.ZoomableContainer
import co.galtefen.alsma.utils.Clearable
import co.galtefen.alsma.utils.DeviceUtils

import kotlin.annotation.AnnotationRetention

/**
 * The constructor is private, so holders are built through newInstance, which works out the
 * content width passed in here.
 */
class GridItemAdViewHolder private constructor(itemView: View,
                                               @param:Mode internal val mMode: Int,
                                               sideMarginSumPercent: Float,
                                               internal val mRouter: IExplorableRouter,
                                               internal val mInitialParams: Parameters,
                                               internal val width: Int,
                                               internal val attachmentPicker: IAttachmentPicker,
                                               internal val errorHandler: ErrorHandler,
                                               internal val chatDataProvider: IChatDataProvider) : BaseViewHolder<GridAdIdea>(itemView), Clearable, IMediaContainerViewHolder {
    internal val constraintLayout = itemView.findViewById<View>(R.id.constraint_root) as ConstraintLayout
    internal val zoomRoot: ZoomableContainer
    internal val sideMarginPercent: Float
    /**
     * Created on the first bind and kept across rebinds. clear() walks it.
     */
    internal var viewHolders: MutableList<RecyclerView.ViewHolder>? = null
        private set
    internal var clickListener: IClickableClickListener? = null
    internal var mMediaContainerClickListener: IMediaContainerClickListener? = null
    internal var activityClickListener: IActivityClickListener? = null
    /**
     * Width from the last margin pass. When it is 0, the next layout change always recomputes the
     * margins.
     */
    private var mLastWidth: Int = 0
    private var layoutHelper: GridLayoutHelper? = null
    /**
     * Both flags are set in bind and read by the layout listener when it picks margins.
     */
    internal var isFullWidth: Boolean = false
    internal var isHeaderTop: Boolean = false

    override fun setClickListener(clickListener: IClickableClickListener) {
        this.clickListener = clickListener
    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener) {
        this.activityClickListener = activityClickListener
    }

    override fun setMediaContainerClickListener(clickListener: IMediaContainerClickListener) {
        this.mMediaContainerClickListener = clickListener
    }

    init {
        this.zoomRoot = itemView as ZoomableContainer
        // The constructor gets the total for both sides, so each side uses half. For example, 10
        // gives 5.
        this.sideMarginPercent = sideMarginSumPercent / 2
        // margins are a percentage of the current width, so recompute them whenever the width changes
        constraintLayout.addOnLayoutChangeListener { v, left, _, right, _, _, _, _, _ ->
            if (mLastWidth == right - left) return@addOnLayoutChangeListener
            mLastWidth = right - left
            val constraintLayout = v as ConstraintLayout

            val count = constraintLayout.childCount
            for (i in 0 until count) {
                val child = constraintLayout.getChildAt(i)
                if (child is Guideline) continue
                val params = child.layoutParams as ConstraintLayout.LayoutParams
                // A percentage of the current width. For example, 5% of 1000 px gives 50 px.
                val margin = (this.sideMarginPercent * mLastWidth / 100f).toInt()
                // A margin is set only on sides that are not constrained to the parent. The style
                // flags can set the horizontal and top margins to zero, but the bottom margin
                // always stays.
                if (params.leftToLeft != ConstraintLayout.LayoutParams.PARENT_ID)
                    params.leftMargin = if (isFullWidth) 0 else margin
                if (params.rightToRight != ConstraintLayout.LayoutParams.PARENT_ID)
                    params.rightMargin = if (isFullWidth) 0 else margin
                if (params.topToTop != ConstraintLayout.LayoutParams.PARENT_ID)
                    params.topMargin = if (isHeaderTop) 0 else margin
                if (params.bottomToBottom != ConstraintLayout.LayoutParams.PARENT_ID)
                    params.bottomMargin = margin
                // validate() makes ConstraintLayout resolve the changed params again.
                params.validate()
            }
        }
    }

    override fun bind(item: GridAdIdea) {
        // Resetting the width makes the listener redo the margins on the next layout. A recycled
        // holder may then have different flags at the same width.
        mLastWidth = 0
        isFullWidth = false
        isHeaderTop = false
        for (style in item.styles) {
            if (style is FullWidthStyle) {
                isFullWidth = true
                break
            }
        }
        for (style in item.styles) {
            if (style is HeaderTopStyle) {
                isHeaderTop = true
                break
            }
        }

        if (viewHolders == null)
            viewHolders = ArrayList()

        // The helper is replaced only when it cannot handle the new item's grid, so a compatible
        // helper carries over between binds.
        if (layoutHelper != null) {
            if (!GridLayoutHelperProvider.isLayoutHelperCompatible(layoutHelper!!, item)) {
                layoutHelper = GridLayoutHelperProvider.provideLayoutHelper(item)
            }
        } else {
            layoutHelper = GridLayoutHelperProvider.provideLayoutHelper(item)
        }
        layoutHelper?.layoutGrid(item, this)
    }

    override fun clear() {
        // Only child holders that implement Clearable are cleared. Others are left as they are.
        viewHolders?.filterIsInstance<Clearable>()?.forEach {
            it.clear()
        }
    }

    /**
     * SOURCE retention means the annotation only limits mode arguments to MODE_GRID or MODE_LIST
     * at build time. It does not exist at runtime.
     */
    @IntDef(MODE_GRID, MODE_LIST)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Mode

    interface OnPivotalSizeAvailableListener {
        fun onSizeAvailable(size: Size)
    }

    companion object {
        /**
         * Shared by all instances and written by every newInstance call. calculateSpecificHeight
         * reads it, so it stays 0 until a holder has been created.
         */
        private var width: Int = 0
        const val MODE_GRID = 0
        const val MODE_LIST = 1

        fun newInstance(viewGroup: ViewGroup,
                        @Mode mode: Int,
                        sideMarginPercent: Float,
                        router: IExplorableRouter,
                        initialParams: Parameters,
                        attachmentPicker: IAttachmentPicker,
                        errorHandler: ErrorHandler,
                        chatDataProvider: IChatDataProvider): GridItemAdViewHolder {
            val size = DeviceUtils.getScreenSize(viewGroup.context)
            val w = size.x
            // Subtracts margins on both sides, based on screen width rather than parent width. For
            // example, a 1080 px screen at 5% gives 54 px per side, so a 1080 px parent leaves
            // 972.
            width = viewGroup.measuredWidth - (w * sideMarginPercent / 100f * 2).toInt()
            val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_ad_grid, viewGroup, false)
            return GridItemAdViewHolder(v,
                    mode,
                    sideMarginPercent,
                    router,
                    initialParams,
                    width,
                    attachmentPicker,
                    errorHandler,
                    chatDataProvider)
        }

        fun getColCountStyleSpanSize(width: Int, gridAdIdea: GridAdIdea): Float? {
            // Treats the first column value as a percentage of width. For example, a width of 1000
            // and a value of 25 give 250f. Items without the column-count style return null.
            return if (gridAdIdea.isColCountStyle) width * (gridAdIdea.columns!!.first() * 0.01f) else null
        }

        fun calculateSpecificHeight(context: Context, gridAdIdea: GridAdIdea): Int {
            // Each child must be a ViewAdIdea, or the cast throws.
            val children = gridAdIdea.children.map { it as ViewAdIdea }.sortedBy { it.startRow() }
            return calculateSpecificHeightInner(context, children)
        }

        // one row height per distinct start row, taken from the idea occupying the most rows
        private fun calculateSpecificHeightInner(context: Context, children: List<ViewAdIdea>): Int {

            // Sorting by start row, then by occupied rows in descending order, puts the tallest
            // idea first within each start row. The set below then keeps only that first idea.
            val filtered = children.sortedWith(compareBy( {it.startRow()}, {it.occupiedRows * -1}))
            val uniqueStartRows = HashSet<Int>()
            val cleanChildren = ArrayList<ViewAdIdea>()
            filtered.forEach {
                if (uniqueStartRows.add(it.startRow()))
                    cleanChildren.add(it)
            }

            // The fold is a plain sum, so the right-to-left order does not change the result. An
            // empty list gives 0.
            return cleanChildren.foldRight(0) { a: ViewAdIdea, acc: Int ->
                val height = if (a.rowsHeightPercent == null) (context.resources.getDimensionPixelSize(R.dimen.item_grid_ad_ides_default_row_size) * a.occupiedRows)
                else (a.rowsHeightPercent!! / 100f * width).toInt() * a.occupiedRows
                acc + height
            }
        }

        /**
         * The layout resource id also serves as the adapter view type.
         */
        fun getViewType() : Int {
            return R.layout.item_ad_grid
        }
    }
}
