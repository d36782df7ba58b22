/*
 * Describes an action as a type name plus optional parameters, filled by Gson from the JSON keys
 * "name" and "params", and reports whether it needs authentication by reading a flag on those
 * parameters. A display key is built lazily: a symbolic name in the params wins, otherwise the
 * type name is put into a fixed format, and the result is cached in a field that Realm ignores.
 * Equality and hashing look only at the type name, so two activities that differ only in their
 * params compare equal.
 */
package co.galtefen.alsma.data.models.view;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.IAuthenticable;

import com.google.gson.annotations.SerializedName;

import io.realm.annotations.Ignore;

import java.util.Locale;

public class AlsmaActivity implements IAuthenticable {
    /**
     * Format for the fallback symbolic name: a name of "vote" gives "vote_activitytext".
     */
    private static final String SYMBOLIC_NAME_CONCAT = "%s_activitytext";

    public static final String LONG_CLICK = "long_click";

    public static final String ACTIVITY_CHAT = "chat";
    public static final String ACTIVITY_CHAT_GROUP = "chat_group";
    public static final String ACTIVITY_DETAILS = "details";
    public static final String ACTIVITY_UNBLOCK = "activity_unblock";
    public static final String ACTIVITY_SCHEDULE = "schedulable";
    public static final String ACTIVITY_VOTE = "vote";
    public static final String ACTIVITY_PHONE = "phone";
    public static final String ACTIVITY_NETWORK_SWITCH = "network_switch";

    public static final String APP_MODE = "app_mode";
    public static final String MORE = "more_button";
    public static final String RELOAD = "reload";

    public static final String CALENDAR = "calendar";
    public static final String OPEN_AGENDA = "events";
    public static final String OPEN_EXPLORE = "explore";

    @SerializedName("name")
    String mName;
    @SerializedName("params")
    AlsmaActivityParams mParams;

    /**
     * Cache for getSymbolicName. After the first call it does not change, because setName and
     * setParams do not reset it.
     */
    @Ignore
    private String __symbolicName;

    public AlsmaActivity() {
    }

    public AlsmaActivity(@Nullable final String name,
                         @Nullable final AlsmaActivityParams params) {
        mName = name;
        mParams = params;
    }

    public String getIconSn() {
        return mParams == null ? null : mParams.getIconSn();
    }

    public String getTypeName() {
        return mName;
    }

    public String getSymbolicName() {
        // Null here means the key has not been computed yet. Params that are missing, or that have
        // a null symbolic name, both fall back to the formatted type name.
        if (__symbolicName == null) {
            __symbolicName =
                    mParams == null || mParams.getSymbolicName() == null
                            ? String.format(Locale.US, SYMBOLIC_NAME_CONCAT, mName)
                            : mParams.getSymbolicName();
        }
        return __symbolicName;
    }

    public AlsmaActivityParams getParams() {
        return mParams;
    }

    public void setName(final String name) {
        mName = name;
    }

    public void setParams(final AlsmaActivityParams params) {
        mParams = params;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final AlsmaActivity that = (AlsmaActivity) o;

        // Only mName is compared, the same field hashCode uses. Two activities with equal names
        // and different params therefore count as equal.
        return mName != null ? mName.equals(that.mName) : that.mName == null;
    }

    @Override
    public int hashCode() {
        int result = mName != null ? mName.hashCode() : 0;
        return result;
    }

    @Override
    public boolean needAuth() {
        // With no params the activity needs no authentication.
        return mParams != null && mParams.isNeedAuth();
    }
}
