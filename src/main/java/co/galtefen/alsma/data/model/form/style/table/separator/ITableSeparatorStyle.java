package co.galtefen.alsma.data.model.form.style.table.separator;

import co.galtefen.alsma.data.model.form.style.table.ITableStyle;

/**
 * A style of the separators between a table's rows.
 */
public interface ITableSeparatorStyle extends ITableStyle {
}
