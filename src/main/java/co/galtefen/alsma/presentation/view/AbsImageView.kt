/*
 * Image view that lets style code set its visibility through the visibility-editable interface.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import co.galtefen.alsma.data.model.form.style.inversion.IVisibilityEditable

class AbsImageView: AppCompatImageView, IVisibilityEditable {
    constructor(context: Context): super(context)
    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int): super(context, attributeSet, defStyle)

    /**
     * Writes the value to the view's visibility, so it takes View constants such as VISIBLE or
     * GONE.
     */
    override fun applyVisibility(visibility: Int) {
        this.visibility = visibility
    }
}
