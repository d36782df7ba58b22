/*
 * Holds instance preferences in two layers: a default row stored in Realm, and an in-memory
 * current copy with the latest server update applied. Readers get the current copy, or a detached
 * copy of the stored default when none is set. initialize() must run before any method that
 * reaches the singleton.
 */
package co.galtefen.alsma.data;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.response.InstancePreferences;

import io.realm.Realm;

public class InstanceManager {

    private static InstanceManager sInstance;

    private InstancePreferences mCurrentInstancePreferences;

    public static void initialize() {
        sInstance = new InstanceManager();
    }

    private static InstanceManager getInstance() {
        return sInstance;
    }

    private InstanceManager() {
    }

    @Nullable
    public static InstancePreferences getDefaultPreferences() {
        // Returns an unmanaged copy, so callers can read it after try-with-resources closes the
        // Realm instance.
        try (Realm realm = Realm.getDefaultInstance()) {
            InstancePreferences prefs = realm.where(InstancePreferences.class).findFirst();
            return prefs == null ? null : realm.copyFromRealm(prefs);
        }
    }

    @Nullable
    public static InstancePreferences getCurrentInstancePreferences() {
        InstancePreferences currentInstancePreferences = getInstance().mCurrentInstancePreferences;
        return currentInstancePreferences == null ? getDefaultPreferences() : currentInstancePreferences;
    }

    /**
     * Does nothing when no default is stored, and a null update clears the current copy. Otherwise
     * the default is copied and updated, leaving the stored row unchanged.
     */
    public static void updateCurrentInstance(InstancePreferences.InstancePreferencesUpdateModel preferencesUpdate) {
        try (Realm realm = Realm.getDefaultInstance()) {
            InstancePreferences defaultPreferences = realm.where(InstancePreferences.class).findFirst();
            if (defaultPreferences == null) {
                return;
            }
            if (preferencesUpdate == null) {
                getInstance().mCurrentInstancePreferences = null;
                return;
            }
            InstancePreferences currentInstancePref = realm.copyFromRealm(defaultPreferences);
            currentInstancePref.update(preferencesUpdate);
            getInstance().mCurrentInstancePreferences = currentInstancePref;
        }
    }

    public static void setDefaultInstancePreferences(co.galtefen.alsma.data.response.InstancePreferences mInstancePreferences) {
        AlsmSDK.getInstance().getDatabase().saveInstancePreferences().call(mInstancePreferences);
    }
}
