package co.galtefen.alsma.data.model.form.style.title;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * A style of a title; it is applied to each header child that supports it.
 */
public interface ITitleStyle extends IStyle {
}
