/*
 * Contract for registering and unregistering app delegates, plus streams that report each delegate
 * as it is added or removed.
 */
package co.galtefen.alsma.interactor;

import androidx.annotation.NonNull;

import co.galtefen.alsma.presentation.app_delegates.IAppDelegate;

import rx.Observable;

public interface IDeviceEventsProvider {
  void registerAppDelegate(@NonNull IAppDelegate appDelegate);
  void unregisterAppDelegate(@NonNull IAppDelegate appDelegate);
  Observable<IAppDelegate> delegateAdded();
  Observable<IAppDelegate> delegateRemoved();
}
