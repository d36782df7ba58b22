/*
 * Holds the instance settings as a Realm object, and turns the stored colour strings into usable
 * values on read. The colour getters give null or a default when the stored string is empty or
 * unreadable. ColorResourcesWrapper finds getters by reflection, mapping a key to "get" plus its
 * camel-cased name, so these getter names and return types matter to it. Changes arrive as an
 * InstancePreferencesUpdateModel whose null members mean "left out". update() copies only the
 * non-null ones, and toInstancePreferences() builds a fresh object the same way.
 */
package co.galtefen.alsma.data.response;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The instance's look and features as the server sets them: logos, colours, toolbar height, font,
 * sign-in and sign-up switches, languages and outside service keys. One row is stored in Realm as
 * the default; updates from the server are applied to a detached copy.
 */
public class InstancePreferences extends RealmObject {

    /**
     * Parsed on every fallback in getMainAppBgColor, so it must stay a string that
     * Color.parseColor accepts.
     */
    private static final String DEFAULT_MAIN_APP_BG_COLOR = "#eeeeee";

    @SerializedName("title_logo")
    private String titleLogo;

    @SerializedName("side_menu_image")
    private String sideMenuImage;

    @SerializedName("side_menu_color")
    private String sideMenuColor;

    /**
     * Kept as raw text. getMobileNavigationBarColor returns it only if it parses, and the colour
     * wrapper parses it again.
     */
    @SerializedName("mobile_navigation_bar_color")
    private String mobileNavigationBarColor;

    @SerializedName("mobile_navigation_bar_border_color")
    private String mobileNavigationBarBorderColor;

    @SerializedName("side_menu_hamburger_normal_color")
    private String sideMenuHamburgerNormalColor;

    @SerializedName("main_app_bg_color")
    private String mainAppBgColor;

    /**
     * CSS height such as "56px".
     */
    @SerializedName("first_line_height")
    private String firstLineHeight;

    @SerializedName("font")
    private String font;

    @SerializedName("google_analytics_id")
    private String googleAnalyticsId;

    @SerializedName("meridian_app_key")
    private String meridianAppKey;

    /**
     * When Gson parses this class directly, a missing key leaves false. Through update(), a
     * missing key keeps the current value instead.
     */
    @SerializedName("login_feature")
    private boolean loginFeature;

    @SerializedName("signup_feature")
    private boolean signupFeature;

    @SerializedName("no_data_language_switch")
    private boolean noDataLanguageSwitch;

    /**
     * Primitive, unlike defaultUiLanguageId, so "not set" reads as 0 rather than null.
     */
    @SerializedName("current_lang_id")
    private long currentLangId;

    /**
     * Boxed, so an absent default language stays null.
     */
    @SerializedName("default_ui_language_id")
    private Long defaultUiLanguageId;

    public String getTitleLogo() {
        return titleLogo;
    }

    public String getSideMenuImage() {
        return sideMenuImage;
    }

    /**
     * The side menu's background colour, or null when none or an unreadable one is stored.
     */
    public @Nullable @ColorInt
    Integer getSideMenuColor() {
        // Returns the parsed int, while the navigation bar getters return the checked string.
        if (TextUtils.isEmpty(sideMenuColor)) return null;
        try {
            return Color.parseColor(sideMenuColor);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The navigation bar's colour, or null when none or an unreadable one is stored.
     */
    public String getMobileNavigationBarColor() {
        // Returned as text. ColorResourcesWrapper's reflective read accepts a String and parses it
        // itself, and a null here leaves that key to the app's colour resource.
        return readableColor(mobileNavigationBarColor);
    }

    /**
     * The navigation bar's border colour, or null when none or an unreadable one is stored.
     */
    public String getMobileNavigationBarBorderColor() {
        return readableColor(mobileNavigationBarBorderColor);
    }

    private static @Nullable
    String readableColor(@Nullable String color) {
        if (TextUtils.isEmpty(color)) return null;
        try {
            // Parsed only to check that it is readable; the caller gets the original string back,
            // not a normalized form.
            Color.parseColor(color);
            return color;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Returned without a check, unlike the navigation bar colours, so it may be empty or
     * unreadable.
     */
    public String getSideMenuHamburgerNormalColor() {
        return sideMenuHamburgerNormalColor;
    }

    /**
     * The stored colour, or light grey when none or an unreadable one is stored.
     */
    public @ColorInt
    int getMainAppBgColor() {
        // An unreadable value falls through to the default rather than to null, so this getter
        // always yields a colour.
        if (!TextUtils.isEmpty(mainAppBgColor)) {
            try {
                return Color.parseColor(mainAppBgColor);
            } catch (IllegalArgumentException ignored) {
                // falls back below
            }
        }
        return Color.parseColor(DEFAULT_MAIN_APP_BG_COLOR);
    }

    public String getFirstLineHeight() {
        return firstLineHeight;
    }

    public String getFont() {
        return font;
    }

    public String getGoogleAnalyticsId() {
        return googleAnalyticsId;
    }

    public String getMeridianAppKey() {
        return meridianAppKey;
    }

    public boolean isLoginFeature() {
        return loginFeature;
    }

    public boolean isSignupFeature() {
        return signupFeature;
    }

    public boolean isNoDataLanguageSwitch() {
        return noDataLanguageSwitch;
    }

    public long getCurrentLangId() {
        return currentLangId;
    }

    public @Nullable
    Long getDefaultUiLanguageId() {
        return defaultUiLanguageId;
    }

    /**
     * Takes every value the update carries; values it leaves out stay as they are.
     */
    public void update(InstancePreferencesUpdateModel model) {
        // A null model leaves every value as it was.
        if (model == null) return;
        if (model.titleLogo != null) titleLogo = model.titleLogo;
        if (model.sideMenuImage != null) sideMenuImage = model.sideMenuImage;
        if (model.sideMenuColor != null) sideMenuColor = model.sideMenuColor;
        if (model.mobileNavigationBarColor != null) mobileNavigationBarColor = model.mobileNavigationBarColor;
        if (model.mobileNavigationBarBorderColor != null) mobileNavigationBarBorderColor = model.mobileNavigationBarBorderColor;
        if (model.sideMenuHamburgerNormalColor != null) sideMenuHamburgerNormalColor = model.sideMenuHamburgerNormalColor;
        if (model.mainAppBgColor != null) mainAppBgColor = model.mainAppBgColor;
        if (model.firstLineHeight != null) firstLineHeight = model.firstLineHeight;
        if (model.font != null) font = model.font;
        if (model.googleAnalyticsId != null) googleAnalyticsId = model.googleAnalyticsId;
        if (model.meridianAppKey != null) meridianAppKey = model.meridianAppKey;
        // The boxed Boolean members let an update tell false apart from "not sent". A false that
        // was sent does switch the feature off.
        if (model.loginFeature != null) loginFeature = model.loginFeature;
        if (model.signupFeature != null) signupFeature = model.signupFeature;
        if (model.noDataLanguageSwitch != null) noDataLanguageSwitch = model.noDataLanguageSwitch;
        // Unboxes into the primitive field, and runs only when the value is non-null.
        if (model.currentLangId != null) currentLangId = model.currentLangId;
        if (model.defaultUiLanguageId != null) defaultUiLanguageId = model.defaultUiLanguageId;
    }

    /**
     * The settings as the server sends them; a value left out is null and changes nothing.
     */
    public static class InstancePreferencesUpdateModel {

        /**
         * The names and keys here mirror the outer class. A key added there needs a member here
         * and a line in update(), or server changes to it are dropped.
         */
        @SerializedName("title_logo")
        String titleLogo;

        @SerializedName("side_menu_image")
        String sideMenuImage;

        @SerializedName("side_menu_color")
        String sideMenuColor;

        @SerializedName("mobile_navigation_bar_color")
        String mobileNavigationBarColor;

        @SerializedName("mobile_navigation_bar_border_color")
        String mobileNavigationBarBorderColor;

        @SerializedName("side_menu_hamburger_normal_color")
        String sideMenuHamburgerNormalColor;

        @SerializedName("main_app_bg_color")
        String mainAppBgColor;

        @SerializedName("first_line_height")
        String firstLineHeight;

        @SerializedName("font")
        String font;

        @SerializedName("google_analytics_id")
        String googleAnalyticsId;

        @SerializedName("meridian_app_key")
        String meridianAppKey;

        @SerializedName("login_feature")
        Boolean loginFeature;

        @SerializedName("signup_feature")
        Boolean signupFeature;

        @SerializedName("no_data_language_switch")
        Boolean noDataLanguageSwitch;

        @SerializedName("current_lang_id")
        Long currentLangId;

        @SerializedName("default_ui_language_id")
        Long defaultUiLanguageId;

        public InstancePreferences toInstancePreferences() {
            // The new object starts with false and 0 in its primitives and null in its strings;
            // update() then copies whatever the server sent.
            final InstancePreferences preferences = new InstancePreferences();
            preferences.update(this);
            return preferences;
        }
    }
}
