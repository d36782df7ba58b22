package co.galtefen.alsma.presentation.adapter.streams.data;

/**
 * One row of the streams list: it holds its data under a stable id, takes newer data in place,
 * and tells whether another row shows the same content.
 */
public interface IStreamsListDataHolder<T> {

    T getData();

    String getId();

    void update(T data);

    boolean compareWith(IStreamsListDataHolder<?> other);
}
