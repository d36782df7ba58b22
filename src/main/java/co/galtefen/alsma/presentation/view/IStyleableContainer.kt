/*
 * Lets style code size border views for a container and reach the container as a ViewGroup.
 */
package co.galtefen.alsma.presentation.view

import android.view.ViewGroup
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration

interface IStyleableContainer {
    fun provideLayoutParamsForBorder(border: BorderDecoration.Border): ViewGroup.LayoutParams
    val asViewGroup: ViewGroup
}
