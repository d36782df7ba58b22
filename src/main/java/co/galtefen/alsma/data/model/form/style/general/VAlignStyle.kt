/*
 * Passes the gravity of a vertical alignment to an IGravityStyleable target.
 */
package co.galtefen.alsma.data.model.form.style.general

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.ad.TextAlign
import co.galtefen.alsma.data.model.form.style.inversion.IGravityStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper

open class VAlignStyle : IStyle, IStyleApplyHelper<IGravityStyleable> {
    var value : TextAlign.VerAlign ?= null

    /**
     * Assign value before applying to a non-null target, or the !! throws NullPointerException. A
     * null target returns Unit untouched.
     */
    override fun applyStyle(t: IGravityStyleable?) = t?.applyGravity(value!!.getGravity())?: Unit

    override fun isSupported(obj: Any?): Boolean = obj is IGravityStyleable
}
