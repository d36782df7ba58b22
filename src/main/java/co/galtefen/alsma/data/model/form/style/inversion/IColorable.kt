package co.galtefen.alsma.data.model.form.style.inversion

interface IColorable : IModularStyles {
    fun setColor(color: Int)
}
