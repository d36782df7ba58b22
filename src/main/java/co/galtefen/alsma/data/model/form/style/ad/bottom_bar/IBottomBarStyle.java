package co.galtefen.alsma.data.model.form.style.ad.bottom_bar;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * A style of the bottom bar of an ad space.
 */
public interface IBottomBarStyle extends IStyle {
}
