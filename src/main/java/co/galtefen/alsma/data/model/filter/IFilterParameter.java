package co.galtefen.alsma.data.model.filter;

/**
 * One value of a filter: the id sent to the server and the name shown.
 */
public interface IFilterParameter {

    String getValueId();

    String getName();
}
