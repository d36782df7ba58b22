package co.galtefen.alsma.presentation.router;

/**
 * A screen that holds nested child screens.
 */
public interface INestedParent {

    void connectChildren(INestedChild child);

    void disconnect(INestedChild child);
}
