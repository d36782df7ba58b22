package co.galtefen.alsma.data.model.form.style.table.tableTitle;

import co.galtefen.alsma.data.model.form.style.table.ITableStyle;

/**
 * A style of a table's title.
 */
public interface ITableTitleStyle extends ITableStyle {
}
