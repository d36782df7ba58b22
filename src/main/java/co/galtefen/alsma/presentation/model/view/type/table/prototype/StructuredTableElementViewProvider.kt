/*
 * Builds the view for one table cell. It gets the element's FormView from an ElementViewFactory,
 * switches it to view state under the current language when one is set, and wraps it in a
 * StyleableFrameLayout whose gravity comes from the model's horizontal and vertical align styles.
 * Only the element's border and background styles are applied to that wrapper. An element with no
 * param id becomes an empty Space.
 */
package co.galtefen.alsma.presentation.model.view.type.table.prototype

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Space
import co.galtefen.alsma.data.AlsmSDK
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.style.ad.BackgroundColor
import co.galtefen.alsma.data.model.form.style.ad.TextAlign
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.data.model.form.style.general.HAlignStyle
import co.galtefen.alsma.data.model.form.style.general.VAlignStyle
import co.galtefen.alsma.data.models.ui_texts.LangsEntity
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.view.StyleableFrameLayout
import co.galtefen.alsma.utils.Utils
import com.annimon.stream.Optional

 class StructuredTableElementViewProvider(fieldModelProvider: IFieldModelProvider) : IElementViewProvider {

    private val viewFactory = ElementViewFactory(fieldModelProvider, null)

    override fun provideElementView(element: ITableLayoutElement, parent: ViewGroup?): View? {
        if (element.paramId == null) {
            return Space(parent?.context)
        }
        // An element whose param has no field model also becomes an empty Space.
        val view = viewFactory.createView(element) ?: return Space(parent?.context)
        val currentLanguage = AlsmSDK.getInstance().currentLanguage

        val formView = (view as FormView.SingleView).getView(parent)
        currentLanguage.ifPresent { language ->
            view.currentLangsEntity = Optional.of(LangsEntity(language, true))
            view.setState(ViewState.VIEW)
        }
        // From here on a parent is required; the earlier Space branches also accept a null parent.
        val context = parent!!.context
        val frameLayout = StyleableFrameLayout(context!!)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        val hAlign = view.model.getStyle(HAlignStyle::class.java)
        val vAlign = view.model.getStyle(VAlignStyle::class.java)
        val horAlign = if (hAlign.isPresent) hAlign.get() else null
        val verAlign = if (vAlign.isPresent) vAlign.get() else null

        // A missing align style passes null to TextAlign.Align for that axis.
        layoutParams.gravity = TextAlign.Align(
                horAlign?.value,
                verAlign?.value
        ).gravity
        frameLayout.addView(formView, layoutParams)
        frameLayout.id = Utils.generateViewId()
        // TableItemBinder reads this tag to find the FormView it fills with row data.
        frameLayout.tag = view
        // Other style types on the element are ignored here.
        element.styles.forEach {
            if (it is BorderDecoration)
                it.applyStyle(frameLayout)
            else if (it is BackgroundColor)
                it.applyStyle(frameLayout)

        }
        return frameLayout
    }

}
