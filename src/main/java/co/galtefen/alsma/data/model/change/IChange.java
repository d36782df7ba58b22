package co.galtefen.alsma.data.model.change;

/**
 * A change of data or settings that AlsmApi publishes to whoever watches its data changes.
 */
public interface IChange {
}
