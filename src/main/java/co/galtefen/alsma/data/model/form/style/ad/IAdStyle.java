package co.galtefen.alsma.data.model.form.style.ad;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * A style of an ad space or of the items in it.
 */
public interface IAdStyle extends IStyle {
}
