package co.galtefen.alsma.data.request.models.filter;

/**
 * A filter as it is sent in a request body; each implementation carries its own wire fields.
 */
public interface IFilterRequestItem {
}
