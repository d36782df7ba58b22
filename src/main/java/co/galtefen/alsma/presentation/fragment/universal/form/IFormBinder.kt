package co.galtefen.alsma.presentation.fragment.universal.form

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.style.IStyle

/**
 * Both arguments may be null, so implementations must handle a missing model or no extra styles.
 */
interface IFormBinder {

    /**
     *
     * @param data Data model to bind
     * @param additionalStyles Styles, that should be applied additionally to parent style
     */
    fun bind(data: IFormDataModel?, additionalStyles: List<IStyle>?)

}
