package co.galtefen.alsma.data.model.form.style.general;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * A style that any kind of form field may carry.
 */
public interface IGeneralStyle extends IStyle {
}
