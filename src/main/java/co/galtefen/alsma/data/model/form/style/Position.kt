/*
 * Border sides: TOP and BOTTOM fill width, LEFT and RIGHT fill height, and ALL sets neither.
 */
package co.galtefen.alsma.data.model.form.style

enum class Position(val isFillWidth: Boolean?, val isFillHeight: Boolean?) {
    TOP(true, false), BOTTOM(true, false),
    LEFT(false, true), RIGHT(false, true),
    ALL(null, null);
}
