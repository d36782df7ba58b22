package co.galtefen.alsma.data.model;

/**
 * An element that may be used only by a signed-in user.
 */
public interface IAuthenticable {

    boolean needAuth();
}
