package co.galtefen.alsma.presentation.router;

/**
 * What every activity offers to its screens.
 */
public interface IAbsActivityRouter {

    /**
     * Goes back as the back key does.
     */
    void performBackClick();
}
