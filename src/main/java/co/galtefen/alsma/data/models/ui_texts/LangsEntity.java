package co.galtefen.alsma.data.models.ui_texts;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * A language of the instance: its id, short code ("en") and name, and whether data (not only the
 * UI) can be written in it. A mixed-language copy stands for "all languages at once" in forms.
 */
public class LangsEntity extends RealmObject {

    @PrimaryKey
    @SerializedName("id")
    private long id;
    @SerializedName("short_code")
    private String short_code;
    @SerializedName("name")
    private String name;
    @SerializedName("is_data_language")
    private boolean is_data_language;

    @Ignore
    private transient boolean mixedLanguage;

    public LangsEntity() {
    }

    /**
     * A detached copy of the language, marked as mixed or not.
     */
    public LangsEntity(LangsEntity language, boolean mixedLanguage) {
        this.id = language.getId();
        this.short_code = language.getShortCode();
        this.name = language.getName();
        this.is_data_language = language.isDataLanguage();
        this.mixedLanguage = mixedLanguage;
    }

    public long getId() {
        return id;
    }

    public String getShortCode() {
        return short_code;
    }

    public String getName() {
        return name;
    }

    /**
     * The locale of the language's short code, null without one.
     */
    @Nullable
    public Locale getLocale() {
        return TextUtils.isEmpty(short_code) ? null : new Locale(short_code);
    }

    public boolean isDataLanguage() {
        return is_data_language;
    }

    public void setDataLanguage(boolean dataLanguage) {
        this.is_data_language = dataLanguage;
    }

    public boolean isMixedLanguage() {
        return mixedLanguage;
    }
}
