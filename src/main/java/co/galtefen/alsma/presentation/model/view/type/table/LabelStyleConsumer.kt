package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.form.style.label.ILabelStyle
import com.annimon.stream.function.Consumer

/**
 * Collects the label styles of a field into the given list, after those already in it.
 */
class LabelStyleConsumer(private val labelStyles: MutableList<ILabelStyle?>) : Consumer<ILabelStyle> {

    override fun accept(style: ILabelStyle) {
        labelStyles.add(style)
    }
}
