/*
 * Mutable pair of side and pixel size; either one may stay null.
 */
package co.galtefen.alsma.data.model.form.style

class Margin {

    var position: Position? = null

    var value: Int? = null

}
