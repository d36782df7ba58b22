package co.galtefen.alsma.presentation.controllers.delegate;

/**
 * One job of a presenter's screen (loading, toolbar, search, picking …), found by its type through
 * the presenter's getSingleDelegate / getDelegates.
 */
public interface IDelegate {
}
