/*
 * Wraps the Meridian SDK: it configures the SDK on construction, holds the editor key and map
 * provider built by init, and starts or stops campaign monitoring. init must run before
 * startMonitoring or provideMap can use a key, and disable resets that state. requestPermission
 * stores the key for MeridianLocationPermissionsHandler and emits it on a PublishSubject that
 * callers observe through meridianPermissions.
 */
package co.galtefen.alsma.meridian;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.arubanetworks.meridian.Meridian;
import com.arubanetworks.meridian.campaigns.CampaignsService;
import com.arubanetworks.meridian.editor.EditorKey;
import com.arubanetworks.meridian.maps.MapFragment;

import rx.Observable;
import rx.subjects.PublishSubject;

public class MeridianProvider {

  public static final String PUSH_INTERCEPTOR_ACTION = "co.galtefen.PUSH_INTERCEPTOR";
  public static final String REQUEST_BLUETOOTH_KEY = "BLUETOOTH_REQUEST";

  private final PublishSubject<String> mPermissionSubject = PublishSubject.create();

  private EditorKey mAppKey;
  private IMapProvider mMapProvider;

  public MeridianProvider(Context context) {
    Meridian.configure(context);
  }

  public void init(String token) {
    mAppKey = new EditorKey(token);
    mMapProvider = new MeridianMapProvider(mAppKey);
  }

  public void startMonitoring(Context context) {
    CampaignsService.startMonitoring(context, mAppKey);
  }

  /**
   * Clears the key and map provider first, so provideMap returns null afterwards, then stops
   * monitoring.
   */
  public void disable(Context context) {
    mAppKey = null;
    mMapProvider = null;
    MeridianLocationPermissionsHandler.setInitActionKey(null);
    CampaignsService.stopMonitoring(context, true);
  }

  @Nullable
  public EditorKey getAppKey() {
    return mAppKey;
  }

  @Nullable
  public MapFragment provideMap(String mapId) {
    // A null map id or an uninitialised or disabled provider yields null instead of a map.
    if (mapId == null) { return null; }
    if (mAppKey == null) { return null; }

    EditorKey editorKey = EditorKey.forMap(mapId, mAppKey);
    return mMapProvider.provideMap(editorKey);
  }

  public void requestPermission(@NonNull String appKey) {
    // Stores the app key as the pending key that checkAndAllow tests, then emits it to
    // subscribers.
    MeridianLocationPermissionsHandler.setInitActionKey(appKey);
    mPermissionSubject.onNext(appKey);
  }

  public Observable<String> meridianPermissions() {
    // PublishSubject replays nothing, so a subscriber that attaches after requestPermission misses
    // that key.
    return mPermissionSubject.share();
  }

}
