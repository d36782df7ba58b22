/*
 * Gives callers one entry point for app-delegate events by handing every call straight to the
 * injected IDeviceEventsProvider. It holds no state of its own, so registration and notification
 * behave exactly as that provider implements them.
 */
package co.galtefen.alsma.interactor;

import androidx.annotation.NonNull;

import co.galtefen.alsma.presentation.app_delegates.IAppDelegate;

import javax.inject.Inject;

import rx.Observable;

public class DeviceEventsInteractor {

  private final IDeviceEventsProvider mEventsProvider;

  @Inject
  public DeviceEventsInteractor(@NonNull IDeviceEventsProvider eventsProvider) {
    mEventsProvider = eventsProvider;
  }

  /**
   * Only the delegate-added stream is exposed here; removals reach no caller through this class.
   */
  public void registerAppDelegate(IAppDelegate delegate) {
    mEventsProvider.registerAppDelegate(delegate);
  }

  public void unregisterAppDelegate(IAppDelegate delegate) {
    mEventsProvider.unregisterAppDelegate(delegate);
  }

  public Observable<IAppDelegate> appDelegatesListener() {
    return mEventsProvider.delegateAdded();
  }
}
