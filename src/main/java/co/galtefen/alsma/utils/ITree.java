package co.galtefen.alsma.utils;

import java.util.List;

/**
 * A tree node holding one data item, with children ordered by the implementation.
 */
public interface ITree<T> {

    /** Adds data as a child; returns its position in the flattened tree, or -1 when it finds no place. */
    int addChild(T data);

    void addAll(List<T> data);

    void update(T data);

    void removeChild(T data);

    void removeChild(ITree<T> tree);

    ITree<T> getParent();

    T getData();

    /** This node's data followed by its children's, depth first. */
    List<T> flatten();

    int treeSize();
}
