package co.galtefen.alsma.data.model.form.style.list;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * A style of the way a list lays out its items.
 */
public interface IListStyle extends IStyle {
}
