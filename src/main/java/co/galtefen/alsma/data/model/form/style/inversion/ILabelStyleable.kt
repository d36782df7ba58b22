package co.galtefen.alsma.data.model.form.style.inversion

/**
 * Marks the label of a field, so label styles go to it only.
 */
interface ILabelStyleable : IModularStyles
