package co.galtefen.alsma.data.model.form.style.table.tiles;

import co.galtefen.alsma.data.model.form.style.table.ITableStyle;

/**
 * A style of a table's tiles.
 */
public interface ITableTileStyle extends ITableStyle {
}
