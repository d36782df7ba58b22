package co.galtefen.alsma.data.model.form.style.ad;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * A style of the border of an ad space.
 */
public interface IBorderStyle extends IStyle {
}
