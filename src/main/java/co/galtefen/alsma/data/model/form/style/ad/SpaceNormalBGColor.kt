/*
 * Holds a background color string that only this class can write.
 */
package co.galtefen.alsma.data.model.form.style.ad

class SpaceNormalBGColor : IAdStyle {
    var value: String ?= null
        private set
}
