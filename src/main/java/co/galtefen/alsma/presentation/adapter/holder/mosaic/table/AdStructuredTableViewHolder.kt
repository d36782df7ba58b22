/*
 * View holder for a structured table ad item whose header row is built in code from the item's
 * styles. When the bound item's id differs from the current one, the header container is emptied.
 * Ornament styles then add a colored bar, a label with the item's view name and a second bar, and
 * the remaining title styles go to whichever header children support them. The base bind runs
 * last, records the item and refreshes the presenter, so the id check always compares against the
 * previous item.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.table

import android.content.Context
import android.graphics.Color
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.form.style.inversion.IModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper
import co.galtefen.alsma.data.model.form.style.title.ITitleStyle
import co.galtefen.alsma.data.model.form.style.title.ornament.IOrnamentStyle
import co.galtefen.alsma.data.model.form.style.title.ornament.TitleOrnamentDecorationColor
import co.galtefen.alsma.data.model.form.style.title.ornament.TitleOrnamentDecorationSize
import co.galtefen.alsma.data.model.form.style.title.ornament.TitleOrnamentDecorationType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.adapter.holder.base.BaseComplexViewHolder
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.presentation.view.text.LabelTextView
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.databinding.ItemAdStructuredTableBinding

class AdStructuredTableViewHolder private constructor(val view: ItemAdStructuredTableBinding,
                                                      val explorableRouter: IExplorableRouter,
                                                      val initialParameters: Parameters)
    : BaseComplexViewHolder<SingleItemAdIdea, TableVHPresenter>(view.root) {

    /**
     * Called from the base bind whenever no presenter exists yet.
     */
    override fun createPresenter(): TableVHPresenter {
        return TableVHPresenter(this)
    }

    override fun bind(item: SingleItemAdIdea) {
        // Rebinding the same id skips rebuilding the header; this works only because this.item
        // still holds the old item until super.bind runs.
        if (item.adItemId != this.item?.adItemId) {
            // Emptying first stops headers from piling up when a recycled holder gets a new item.
            view.headerContainer.removeAllViews()
            val ornamentStyles: List<IOrnamentStyle> = item.styles.filterIsInstance<IOrnamentStyle>()
            handleOrnaments(item, ornamentStyles)

            // filter title style
            val titleStyles: List<ITitleStyle> = item.styles.filterIsInstance<ITitleStyle>()
                    .filter { it !is IOrnamentStyle }
            // This must follow handleOrnaments, because title styles act on the children it adds;
            // with no type style the container stays empty and title styles change nothing.
            handleTitleStyles(titleStyles)
        }
        super.bind(item)
    }

    private fun handleOrnaments(item: SingleItemAdIdea, ornamentStyles: List<IOrnamentStyle>) {
        var typeStyle: String? = null
        var sizeStyle: Size? = null
        var colorStyle: Int? = null

        // If a style kind appears more than once, the last entry wins, since each match overwrites
        // the variable.
        ornamentStyles.forEach {
            when (it) {
                is TitleOrnamentDecorationType -> {
                    typeStyle = it.value
                }
                is TitleOrnamentDecorationSize -> {
                    sizeStyle = it.getSize()
                }
                is TitleOrnamentDecorationColor -> {
                    try {
                        // For example, "#FF0000" yields opaque red.
                        colorStyle = Color.parseColor(it.value)
                    } catch (e: IllegalArgumentException) {
                        // An unparseable color is skipped, so the previous or default color is used.
                    }
                }
            }
        }

        // Views are added only when a decoration type style is present, and its value is checked
        // for null alone. With no color style both bars are white.
        typeStyle?.let {
                    val context = view.root.context
                    // SETTING UP VIEWS

                    val beforeOrnamentView = View(context)
                    val beforeParams = createLayoutParamsFromSize(context, sizeStyle)
                    beforeOrnamentView.setBackgroundColor(colorStyle ?: Color.WHITE)
                    // Gravity centers each bar on the container's cross axis, lining it up with
                    // the label.
                    beforeParams.gravity = Gravity.CENTER
                    view.headerContainer.addView(beforeOrnamentView, beforeParams)

                    val labelView = LabelTextView(context)
                    labelView.text = item.view.name
                    view.headerContainer.addView(labelView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                        // The 8 goes through the toDp extension, giving equal spacing between the
                        // label and each bar.
                        marginStart = 8.toDp(context)
                        marginEnd = 8.toDp(context)
                    })

                    val afterOrnamentView = View(context)
                    val afterParams = createLayoutParamsFromSize(context, sizeStyle)
                    afterParams.gravity = Gravity.CENTER
                    afterOrnamentView.setBackgroundColor(colorStyle?: Color.WHITE)
                    view.headerContainer.addView(afterOrnamentView, afterParams)
                }

    }

    private fun createLayoutParamsFromSize(context: Context, size: Size?): LinearLayout.LayoutParams {
        // A missing size or dimension falls back to 1, which is used as a raw pixel value, not
        // converted.
        return LinearLayout.LayoutParams(size?.width?.toDp(context)
                ?: 1, size?.height?.toDp(context)
                ?: 1)
    }

    /**
     * A member extension, usable only inside this holder; the context is passed through to
     * DeviceUtils.
     */
    fun Int.toDp(context: Context): Int {
        return DeviceUtils.convertDpToPixel(this, context)
    }

    private fun handleTitleStyles(titleStyles: List<ITitleStyle>) {
        // Every header child is tested against each helper style, so one style may apply to
        // several children.
        titleStyles.filter { it is IStyleApplyHelper<*> }
                .map { it as IStyleApplyHelper<IModularStyles> }
                .forEach { style ->
            for (i in 0 until view.headerContainer.childCount) {
                val child = view.headerContainer.getChildAt(i)
                if (style.isSupported(child)) {
                    style.applyStyle(child as IModularStyles)
                }
            }
        }
    }

    companion object {
        fun newInstance(parent: ViewGroup, explorableRouter: IExplorableRouter, initialParameters: Parameters): AdStructuredTableViewHolder {
            val binding: ItemAdStructuredTableBinding = ItemAdStructuredTableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // With instance preferences present, the inner list gets the app's main background
            // color; otherwise it keeps the inflated background.
            InstanceManager.getCurrentInstancePreferences()?.apply {
                binding.listLayout.root.setBackgroundColor(mainAppBgColor)
            }
            return AdStructuredTableViewHolder(binding, explorableRouter, initialParameters)
        }
    }
}
