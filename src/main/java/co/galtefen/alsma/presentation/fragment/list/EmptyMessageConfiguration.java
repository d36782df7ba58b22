/*
 * Binding model for an empty-list message: it exposes an observable visible flag and forwards the
 * bound button's click to an optional listener.
 */
package co.galtefen.alsma.presentation.fragment.list;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import co.galtefen.BR;

public class EmptyMessageConfiguration extends BaseObservable {

    private EventsListener mEventsListener;
    private boolean visible = false;


    public EmptyMessageConfiguration() {
    }

    public EmptyMessageConfiguration(EventsListener eventsListener) {
        mEventsListener = eventsListener;
    }


    @Bindable
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // BR.visible must be the id of isVisible, or the layout won't refresh.
        notifyPropertyChanged(BR.visible);
    }

    public void setEventsListener(EventsListener eventsListener) {
        mEventsListener = eventsListener;
    }

    //Binding methods
    public void onButtonClick(View v) {
        // Clicks that arrive while no listener is set are dropped, and the clicked View is not
        // passed on.
        if (mEventsListener != null) {
            mEventsListener.onButtonClick();
        }
    }

    public interface EventsListener {
        void onButtonClick();
    }
}
