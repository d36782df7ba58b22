package co.galtefen.alsma.data.model.form.style.inversion

/**
 * Marks the content part of a field, so content styles go to it only.
 */
interface IContentStyleable : IModularStyles
