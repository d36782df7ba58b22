package co.galtefen.alsma.data.model.form.style.ad.button;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * A style of an activity button.
 */
public interface IAdButtonStyle extends IStyle {
}
