package co.galtefen.alsma.data.models.ui_texts;

import com.google.gson.annotations.SerializedName;

/**
 * A change of the data languages: the language (by id) became one (NEW) or stopped being one
 * (REMOVE).
 */
public class LanguageResourceUpdatePackage {

    public enum Type {
        @SerializedName(value = "new", alternate = {"NEW"})
        NEW,
        @SerializedName(value = "remove", alternate = {"REMOVE"})
        REMOVE
    }

    @SerializedName("id")
    private long id;
    @SerializedName("type")
    private Type type;

    public long getId() {
        return id;
    }

    public Type getType() {
        return type;
    }
}
