/*
 * Builds an optional expand/collapse link strip and attaches it to the bottom of a holder's
 * container when the ad item asks for the click-link style. A RelativeLayout holds an underlined
 * text view pinned to its bottom. If the item carries a bottom-fade cropping style, a fade view is
 * stacked directly above that text. The strip joins the container with FrameLayout params and
 * bottom gravity. On each collapse change the text swaps between the expand and collapse strings,
 * then runs the caller's callback so the surrounding view can relayout.
 */
package co.galtefen.alsma.presentation.adapter.holder

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.RelativeLayout

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.form.style.ContentCroppingBottomFadeStyle
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.Utils

class OnClickLinkView {
    fun createIfNeedAndAddView(context: Context, itemAdIdea: SingleItemAdIdea, container: ViewGroup, call: () -> Unit) {
        // Items without the style get nothing added, so the container keeps only what the holder
        // put into it.
        if (itemAdIdea.isOnClickLinkStyle) {
            val root = RelativeLayout(context)
            val lpRoot = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            lpRoot.gravity = Gravity.BOTTOM

            val textView = AbsTextView(container.context).apply {
                // A generated id is required because the fade view is positioned with ABOVE
                // relative to this id.
                id = Utils.generateViewId()
            }

            val lp = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            textView.minHeight = DeviceUtils.convertDpToPixel(34f, context)
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            val padding = DeviceUtils.convertDpToPixel(31.3f, container.context)
            textView.setPaddingRelative(padding, 0, 0, padding / 2)

            textView.setBackgroundColor(Color.WHITE)
            root.addView(textView, lp)

            val stringResources = App.getApplication(container.context).stringResources

            // The first label is the expand text, matching a collapsed start; the !! throws if the
            // style object is null while the flag is true.
            textView.text = stringResources.getString(itemAdIdea.onClickLinkStyle!!.expandTextKey)

            // Swaps the link text on expand/collapse and lets the caller relayout
            textView.setCollapsable(itemAdIdea.onClickLinkStyle, object : AbsTextView.OnCollapseStateChange {
                override fun onChange(collapsed: Boolean) {
                    val style = itemAdIdea.onClickLinkStyle!!
                    textView.text = stringResources.getString(if (collapsed) style.expandTextKey else style.collapseTextKey)
                    call()
                }
            })
            // Gravity 0 clears every alignment flag the text view might default to.
            textView.gravity = 0
            textView.setTextColor(Color.parseColor("#a58452"))
            textView.setUnderline(true)
            // Only the first cropping style counts; its size is in dp and becomes the fade view's
            // pixel height.
            val cuttingStyle = itemAdIdea.styles.firstOrNull { it is ContentCroppingBottomFadeStyle }
            if (cuttingStyle != null) {
                val view = View(context)
                val size = DeviceUtils.convertDpToPixel((cuttingStyle as ContentCroppingBottomFadeStyle).size, container.context)
                val lp = RelativeLayout.LayoutParams(MATCH_PARENT, size)
                lp.addRule(RelativeLayout.ABOVE, textView.id)
                view.setBackgroundResource(R.drawable.bg_content_cropping_bottom_fade_style)
                root.addView(view, lp)
            }
            container.addView(root, lpRoot)
        }
    }
}
