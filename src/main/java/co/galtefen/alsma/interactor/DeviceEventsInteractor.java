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

  public void registerAppDelegate(IAppDelegate provider) {
    mEventsProvider.registerAppDelegate(provider);
  }

  public void unregisterAppDelegate(IAppDelegate provider) {
    mEventsProvider.unregisterAppDelegate(provider);
  }

  /**
   * Only additions are forwarded; the provider's delegateRemoved stream is not exposed through
   * this interactor.
   */
  public Observable<IAppDelegate> appDelegatesListener() {
    return mEventsProvider.delegateAdded();
  }
}
