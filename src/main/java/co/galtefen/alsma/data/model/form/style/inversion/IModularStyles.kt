package co.galtefen.alsma.data.model.form.style.inversion

/**
 * A view that styles can be applied to; each sub-interface names one kind of style it takes.
 */
interface IModularStyles
