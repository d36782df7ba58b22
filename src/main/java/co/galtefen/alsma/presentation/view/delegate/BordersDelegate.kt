/*
 * Adds each border entry as a plain View filled with its color to the container's ViewGroup,
 * placed by layout params the container provides; nothing is added when borders is null.
 */
package co.galtefen.alsma.presentation.view.delegate

import android.view.View

import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.presentation.view.IStyleableContainer

object BordersDelegate {

	fun applyBorderStyle(styleableContainer: IStyleableContainer, border: BorderDecoration) {
		val asViewGroup = styleableContainer.asViewGroup
		border.borders?.forEach { borderItem ->
			val borderView = View(asViewGroup.context)
			borderView.setBackgroundColor(borderItem.color)
			asViewGroup.addView(borderView, styleableContainer.provideLayoutParamsForBorder(borderItem))
		}

	}



}
