package co.galtefen.alsma.data.model.form.style.title.ornament;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * A style of the ornaments drawn beside a title.
 */
public interface IOrnamentStyle extends IStyle {
}
