/*
 * Declares the analytics calls callers make: choosing a tracker id, reporting the current screen
 * and sending a named property. It also holds the fixed property key and screen-name labels that
 * are passed to those calls. GoogleAnalyticsManager and FirebaseAnalyticsManagerImpl both
 * implement it, so callers can hold either behind this type.
 */
package co.galtefen.alsma.core.analytics;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IAnalyticsManager {
    void setTrackerId(@NonNull String id);

    /**
     * screenClassOverride may be null, while the activity and the name must not be.
     */
    void setCurrentScreenName(@NonNull Activity activity, @NonNull String screenName, @Nullable String screenClassOverride);

    void sendProperty(@NonNull String property, @Nullable String value);

    /**
     * Key to pass as the property argument of sendProperty; fields in an interface are implicitly
     * public static final constants.
     */
    String PROPERTY_EMAIL = "email";

    /**
     * Labels passed as screenName to setCurrentScreenName, one per screen or dialog.
     */
    String LOGIN_FRAGMENT_SCREEN_NAME = "Sign In email";
    String PASSWORD_FRAGMENT_SCREEN_NAME = "Sign In password";
    String SIGNUP_FRAGMENT_SCREEN_NAME = "Sign Up";
    String FORGOT_PASSWORD_ACTIVITY_SCREEN_NAME = "Forgot password";
    String CONFIRM_SIGNUP_ACTIVITY_SCREEN_NAME = "Confirm email";
    String SCHEDULE_VIEW_TYPE_SCREEN_NAME = "Calendar year";
    String MONTH_FRAGMENT_SCREEN_NAME = "Calendar month";
    String SCHEDULE_FRAGMENT_SCREEN_NAME = "Calendar event";
    String TERMS_AND_CONDS_FRAGMENT_SCREEN_NAME = "Privacy policy";
    String CHAT_CONTAINER_FRAGMENT_SCREEN_NAME = "Chats";
    String CHAT_GROUPS_FRAGMENT_SCREEN_NAME = "Chats List";
    String NEW_CHAT_REQUEST_SCREEN_NAME = "Chat Requests List";
    String CHAT_SCREEN_NAME = "Chat";
    String EDIT_CHAT_GROUP_DIALOG_SCREEN_NAME = "Chat Group Name";
    String CALENDAR_EVENT_COLOR_DIALOG = "Calendar select color";
    String ADD_ALERTS_DIALOG_SCREEN_NAME = "Calendar select notification";
    String DAY_AGENDA_FRAGMENT_SCREEN_NAME = "Calendar week";
}
