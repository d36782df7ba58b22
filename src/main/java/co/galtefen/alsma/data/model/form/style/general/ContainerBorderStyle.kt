/*
 * Border decoration limited to targets that are both IBorderDecoration and IStyleableContainer.
 */
package co.galtefen.alsma.data.model.form.style.general

import co.galtefen.alsma.presentation.view.IStyleableContainer

class ContainerBorderStyle(value: String) : BorderDecoration(value) {

    override fun isSupported(obj: Any?): Boolean = super.isSupported(obj) && obj is IStyleableContainer
}
