package co.galtefen.alsma.presentation.controllers.delegate.add;

import androidx.annotation.NonNull;

/**
 * Told by an add screen what it added: the text to search for and the id of the new item.
 */
public interface IAdditionResultCallback {

    void call(@NonNull String callbackResult, @NonNull String itemId);
}
