package co.galtefen.alsma.data.model.form.style

/**
 * The "title_margin" style: margins in the same "side:size" form as MarginStyle.
 */
class TitleMarginStyle : MarginStyle()
