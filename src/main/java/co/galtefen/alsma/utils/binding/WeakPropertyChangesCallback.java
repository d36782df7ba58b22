package co.galtefen.alsma.utils.binding;

import androidx.databinding.Observable;

import java.lang.ref.WeakReference;

/**
 * Forwards property changes to a callback it holds only weakly, so an observable item does not
 * keep its listener alive. Once the callback is gone, it unregisters itself on the next change.
 */
public class WeakPropertyChangesCallback extends Observable.OnPropertyChangedCallback {

    private final WeakReference<Observable.OnPropertyChangedCallback> mCallback;

    public WeakPropertyChangesCallback(Observable.OnPropertyChangedCallback callback) {
        mCallback = new WeakReference<>(callback);
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        Observable.OnPropertyChangedCallback callback = mCallback.get();
        if (callback != null) {
            callback.onPropertyChanged(sender, propertyId);
        } else if (sender != null) {
            sender.removeOnPropertyChangedCallback(this);
        }
    }
}
