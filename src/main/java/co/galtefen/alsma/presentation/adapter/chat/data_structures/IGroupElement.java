package co.galtefen.alsma.presentation.adapter.chat.data_structures;

/**
 * One item of a group of related items (a reply thread in the flat feed): the item and its place
 * in the group.
 */
public interface IGroupElement<T> {

    T get();

    /** Replaces the item, keeping its place in the group. */
    void update(T data);

    boolean isParent();

    void setIsParent(boolean isParent);

    boolean isFirst();

    void setIsFirst(boolean first);

    boolean isLast();

    void setIsLast(boolean last);

    /** Whether the element shows the item it replies to as a quote. */
    boolean hasQuote();

    void setHasQuote(boolean hasQuote);

    T getQuotedParent();

    void setQuotedParent(T quotedParent);
}
