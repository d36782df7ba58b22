package co.galtefen.alsma.presentation.adapter.chat.data_structures;

import java.util.List;

/**
 * A group of elements kept in order.
 */
public interface IGroup<E> {

    void addToGroup(E element);

    void removeFromGroup(E element);

    E getLastElement();

    List<E> getAllElements();
}
