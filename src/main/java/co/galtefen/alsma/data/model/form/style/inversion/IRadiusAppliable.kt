package co.galtefen.alsma.data.model.form.style.inversion

interface IRadiusAppliable : IModularStyles {
    /**
     * radius is in dp.
     */
    fun applyCornerRadius(radius: Float)
}
