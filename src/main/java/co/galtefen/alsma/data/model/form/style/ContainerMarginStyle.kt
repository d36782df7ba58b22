/*
 * Margin style accepted only by targets that are both margin-styleable and IStyleableContainer.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.presentation.view.IStyleableContainer

class ContainerMarginStyle : MarginStyle() {

    override fun isSupported(obj: Any?): Boolean {
        return super.isSupported(obj) && obj is IStyleableContainer
    }

}
