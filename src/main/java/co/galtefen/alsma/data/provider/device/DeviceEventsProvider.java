/*
 * Relays app delegate registration and removal as two event streams. register and unregister push
 * the delegate into separate subjects, which delegateAdded and delegateRemoved expose. Because
 * these are PublishSubjects, a subscriber gets only the events emitted after it subscribes, and
 * earlier registrations are not replayed.
 */
package co.galtefen.alsma.data.provider.device;

import androidx.annotation.NonNull;

import co.galtefen.alsma.interactor.IDeviceEventsProvider;
import co.galtefen.alsma.presentation.app_delegates.IAppDelegate;

import rx.Observable;
import rx.subjects.PublishSubject;

public class DeviceEventsProvider implements IDeviceEventsProvider {
    private final PublishSubject<IAppDelegate> mDelegatesSubject;
    private final PublishSubject<IAppDelegate> mDelegatesRemovalSubject;

    public DeviceEventsProvider() {
        mDelegatesSubject = PublishSubject.create();
        mDelegatesRemovalSubject = PublishSubject.create();
    }

    @Override
    public void registerAppDelegate(@NonNull IAppDelegate delegate) {
        mDelegatesSubject.onNext(delegate);

    }

    @Override
    public void unregisterAppDelegate(@NonNull IAppDelegate delegate) {
        mDelegatesRemovalSubject.onNext(delegate);
    }

    @Override
    public Observable<IAppDelegate> delegateAdded() {
        // share() lets several subscribers use one upstream subscription.
        return mDelegatesSubject.share();
    }

    @Override
    public Observable<IAppDelegate> delegateRemoved() {
        return mDelegatesRemovalSubject.share();
    }
}
