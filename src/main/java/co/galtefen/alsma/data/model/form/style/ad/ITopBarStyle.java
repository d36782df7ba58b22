package co.galtefen.alsma.data.model.form.style.ad;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * A style of the top bar of an ad space.
 */
public interface ITopBarStyle extends IStyle {
}
