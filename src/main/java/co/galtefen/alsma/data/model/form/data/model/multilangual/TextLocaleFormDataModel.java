package co.galtefen.alsma.data.model.form.data.model.multilangual;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import co.galtefen.alsma.data.model.form.data.model.base.ITextFormDataModel;

/**
 * A text field's value in every language it has, with the id of its stored translation set.
 */
public class TextLocaleFormDataModel implements ITextFormDataModel {

    @SerializedName("tid")
    private String tid;
    @SerializedName("value")
    private List<StringMultilocaleDataContainer> value;

    @Nullable
    public String getTid() {
        return tid;
    }

    public void setTid(@Nullable String tid) {
        this.tid = tid;
    }

    @Nullable
    public List<StringMultilocaleDataContainer> getValue() {
        return value;
    }

    public void setValue(@Nullable List<StringMultilocaleDataContainer> value) {
        this.value = value;
    }
}
