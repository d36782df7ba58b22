/*
 * Static facade over one instance that caches the session, instance and seance ids and the current
 * context in memory, writing each change through to Preferences. The constructor reloads those
 * values, so they survive a restart, and creates the network stack it delegates to. initialize()
 * must be called before any static method, because each one reaches its fields through
 * getInstance.
 */
package co.galtefen.alsma.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.response.ContextModelResponse;
import co.galtefen.alsma.data.utils.Preferences;

public class SessionManager {
    private static final String KEY_INSTANCE_ID = "instance_id";
    private static final String KEY_SESSION_ID = "session_id";
    private static final String KEY_SEANCE_ID = "seance_id";
    private static final String KEY_CURRENT_CONTEXT = "current_context";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_PERSONA_ID = "persona_id";
    private static SessionManager sInstance;

    private String mSessionId;
    private String mInstanceId;
    private ContextModelResponse mCurrentContext;
    private String mSeanceId;
    private NetworksManager mNetworksManager;

    public static void initialize() {
        sInstance = new SessionManager();
    }

    private static SessionManager getInstance() {
        return sInstance;
    }

    private SessionManager() {
        this.mSessionId = Preferences.getString(KEY_SESSION_ID);
        this.mInstanceId = Preferences.getString(KEY_INSTANCE_ID);
        // The context is stored as a whole object and read back with its class type.
        this.mCurrentContext = Preferences.getObject(KEY_CURRENT_CONTEXT, ContextModelResponse.class);
        this.mSeanceId = Preferences.getString(KEY_SEANCE_ID);
        this.mNetworksManager = new NetworksManager();
    }

    @Nullable
    public static String getSessionId() {
        return getInstance().mSessionId;
    }

    @Nullable
    public static String getInstanceId() {
        return getInstance().mInstanceId;
    }

    /**
     * Memory and Preferences are updated together here and in the setters below, so the getters
     * and a later restart agree.
     */
    public static void saveSessionId(String sessionId) {
        getInstance().mSessionId = sessionId;
        Preferences.saveString(KEY_SESSION_ID, sessionId);
    }

    public static void saveInstanceId(String instanceId) {
        getInstance().mInstanceId = instanceId;
        Preferences.saveString(KEY_INSTANCE_ID, instanceId);
    }

    public static void saveCurrentContext(ContextModelResponse currentContext) {
        getInstance().mCurrentContext = currentContext;
        Preferences.saveObject(KEY_CURRENT_CONTEXT, currentContext);
    }

    public static void setCurrentSeanceId(String seanceId) {
        getInstance().mSeanceId = seanceId;
        Preferences.saveString(KEY_SEANCE_ID, seanceId);
    }

    public static void addNetworkToStack(SynergyNetwork synergyNetwork) {
        getInstance().mNetworksManager.addNetwork(synergyNetwork.getNetworkName(), synergyNetwork.getNetworkId());
    }

    public static void addNetworkToStack(String networkName, String networkId) {
        getInstance().mNetworksManager.addNetwork(networkName, networkId);
    }

    public static void updateCurrentNetwork(@NonNull SynergyNetwork network) {
        getInstance().mNetworksManager.updateCurrentNetwork(network);
    }

    /**
     * Null while only the default network is on the stack, since NetworksManager then reports no
     * current network.
     */
    public static String getCurrentNetworkId() {
        SynergyNetwork currentNetwork = getInstance().mNetworksManager.getCurrentNetwork();
        return currentNetwork == null ? null : currentNetwork.getNetworkId();
    }

    public static SynergyNetwork getDefaultNetwork() {
        return getInstance().mNetworksManager.getDefaultNetwork();
    }

    public static SynergyNetwork getCurrentNetwork() {
        return getInstance().mNetworksManager.getCurrentNetwork();
    }

    public static void popLastNetwork() {
        getInstance().mNetworksManager.popLastNetwork();
    }

    public static void clearNetworksStack() {
        getInstance().mNetworksManager.clear();
    }

    public static String getDefaultNetworkId() {
        return getInstance().mNetworksManager.getDefaultNetworkId();
    }

    @Nullable
    public static String getSeanceId() {
        return getInstance().mSeanceId;
    }

    public static ContextModelResponse getCurrentContext() {
        return getInstance().mCurrentContext;
    }

    /**
     * User and persona ids are only written to Preferences; this class keeps no copy and has no
     * getter for them.
     */
    public static void saveUserId(long userId) {
        Preferences.saveLong(KEY_USER_ID, userId);
    }

    public static void savePersonaId(long personaId) {
        Preferences.saveLong(KEY_PERSONA_ID, personaId);
    }

    /**
     * Stores the id as a long under the same key the String overload saves as a string. A String
     * must parse as a number, otherwise the stack trace is printed and nothing is stored; values
     * of other types are ignored. Unlike saveInstanceId(String), the cached mInstanceId is not
     * changed. Java picks this overload only when the argument's static type is not String.
     */
    public static void saveInstanceId(Object instanceId) {
        if (instanceId instanceof String) {
            try {
                Preferences.saveLong(KEY_INSTANCE_ID, Long.parseLong((String) instanceId));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (instanceId instanceof Long) {
            Preferences.saveLong(KEY_INSTANCE_ID, (Long) instanceId);
        }
    }
}
