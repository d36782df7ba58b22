/*
 * An ITableTileStyle with no members, carrying no value and no apply logic.
 */
package co.galtefen.alsma.data.model.form.style.table.tiles

class TableTileNoShadow : ITableTileStyle
