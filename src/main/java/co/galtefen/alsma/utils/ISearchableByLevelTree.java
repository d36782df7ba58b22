package co.galtefen.alsma.utils;

import com.annimon.stream.Optional;

/**
 * A tree whose nodes can be found by their depth and id.
 */
public interface ISearchableByLevelTree<T> extends ITree<T> {

    Optional<T> findChildAtLevel(int level, String id);

    Optional<? extends ISearchableByLevelTree<T>> findChildTreeAtLevel(int level, String id);
}
