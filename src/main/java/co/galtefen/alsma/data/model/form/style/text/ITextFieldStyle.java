package co.galtefen.alsma.data.model.form.style.text;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * A style of a text field.
 */
public interface ITextFieldStyle extends IStyle {
}
