package co.galtefen.alsma.presentation.controllers.delegate;

/**
 * Told how many items are picked whenever that changes.
 */
public interface IPickDependableDelegate extends IDelegate {

    void onPickedAmountChanged(int pickedAmount);
}
