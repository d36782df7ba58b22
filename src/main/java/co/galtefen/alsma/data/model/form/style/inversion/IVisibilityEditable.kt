package co.galtefen.alsma.data.model.form.style.inversion

interface IVisibilityEditable : IModularStyles {
    /**
     * visibility is one of View.VISIBLE, View.INVISIBLE and View.GONE.
     */
    fun applyVisibility(visibility: Int)
}
