/*
 * Marks explore list entries, adding nothing beyond IItemIdentificable.
 */
package co.galtefen.alsma.data.model;

public interface IExploreListModel extends IItemIdentificable{}
