package co.galtefen.alsma.presentation.adapter.tree;

import co.galtefen.alsma.data.model.TreeItem;

/**
 * Receives a tap on a tree item's "explore more" button, which opens the item's own level.
 */
public interface IExploreMoreClickListener {

    void exploreMoreClick(TreeItem item);
}
