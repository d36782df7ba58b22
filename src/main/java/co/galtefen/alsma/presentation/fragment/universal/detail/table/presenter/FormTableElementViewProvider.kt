/*
 * Builds the view for one table element from the form view whose id the element names, and returns
 * a blank Space when the element names none. Only a FormView.SingleView yields content; it is
 * given the SDK's current language, if one is set, before its view is built. If the resulting view
 * supports border decoration, the element's container border styles are applied to it.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.Space

import co.galtefen.alsma.data.AlsmSDK
import co.galtefen.alsma.data.model.form.style.general.ContainerBorderStyle
import co.galtefen.alsma.data.model.form.style.inversion.IBorderDecoration
import co.galtefen.alsma.data.models.ui_texts.LangsEntity
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.prototype.IElementViewProvider

import com.annimon.stream.Optional

class FormTableElementViewProvider(
        private val formViewProvider: IFormViewProvider
) : IElementViewProvider {

    override fun provideElementView(element: ITableLayoutElement, parent: ViewGroup?): View? {
        val paramId = element.paramId ?: return Space(parent?.context)

        var contentView: View? = null

        // A form view must exist for every named id, since a missing one throws here. Other
        // FormView kinds leave contentView null, so the method returns null.
        formViewProvider.provideFormViewById(paramId)!!.let {
            if (it is FormView.SingleView) {
                AlsmSDK.getInstance().currentLanguage.ifPresent { lang ->
                    val langEntity = LangsEntity(lang, true)
                    it.setCurrentLangsEntity(Optional.of(langEntity))
                }

                contentView = it.getView(parent) ?: return null
            }
        }

        (contentView as? IBorderDecoration)?.let { view ->
            element.styles.filterIsInstance<ContainerBorderStyle>()
                    .forEach {
                        it.applyStyle(view)
                    }
        }

        return contentView
    }
}
