package co.galtefen.alsma.utils;

import java.util.Collection;

/**
 * Null-safe emptiness checks for collections; the same checks as {@link CollectionsUtil}.
 */
public class CollectionsUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return CollectionsUtil.isEmpty(collection);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return CollectionsUtil.isNotEmpty(collection);
    }
}
