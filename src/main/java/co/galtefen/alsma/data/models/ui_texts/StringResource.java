package co.galtefen.alsma.data.models.ui_texts;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A UI text in one language, stored under the key made of its id and language id.
 */
public class StringResource extends RealmObject {

    /**
     * The stored field names, for queries.
     */
    public enum ItemRow {
        id,
        language_id,
        symbolic_name
    }

    @PrimaryKey
    private String primary_id;
    @SerializedName("id")
    private long id;
    @SerializedName("language_id")
    private long language_id;
    @SerializedName("symbolic_name")
    private String symbolic_name;
    @SerializedName("text")
    private String text;

    public long getId() {
        return id;
    }

    public long getLanguageId() {
        return language_id;
    }

    public String getSymbolic_name() {
        return symbolic_name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPrimaryId(String primaryId) {
        this.primary_id = primaryId;
    }

    /**
     * A text can be stored when it has a language and a text.
     */
    public boolean isValidResource() {
        return language_id != 0 && !TextUtils.isEmpty(text);
    }
}
