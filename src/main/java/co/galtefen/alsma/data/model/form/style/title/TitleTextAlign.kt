package co.galtefen.alsma.data.model.form.style.title

import co.galtefen.alsma.data.model.form.style.general.HAlignStyle

/**
 * The horizontal alignment of a title, read like "h_align".
 */
class TitleTextAlign : HAlignStyle(), ITitleStyle
