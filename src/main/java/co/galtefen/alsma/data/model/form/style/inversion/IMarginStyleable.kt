/*
 * Contract for targets taking four nullable margins, in left, top, right, bottom order.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface IMarginStyleable : IModularStyles {
    fun applyMargins(left:Int?, top:Int?, right:Int?, bottom:Int?)
}
