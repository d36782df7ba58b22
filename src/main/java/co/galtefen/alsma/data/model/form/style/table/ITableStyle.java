package co.galtefen.alsma.data.model.form.style.table;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * A style of a table view.
 */
public interface ITableStyle extends IStyle {
}
