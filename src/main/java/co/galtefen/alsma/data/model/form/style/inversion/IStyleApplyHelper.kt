package co.galtefen.alsma.data.model.form.style.inversion

/**
 * A style that applies itself to a target; callers check isSupported before applyStyle.
 */
interface IStyleApplyHelper<T> {
    fun applyStyle(t: T?)

    fun isSupported(obj: Any?): Boolean
}
