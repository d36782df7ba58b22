package co.galtefen.alsma.data.model.form.data.model;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;

/**
 * A rating field: the scale it belongs to, the average score and vote count of all users, and
 * this user's score (the one value the form edits).
 */
public class RateFormDataModel extends BaseObservable implements IFormDataModel {

    @SerializedName("scale_id")
    private String scale_id;
    @SerializedName("avg_value")
    private Float avgValue;
    @SerializedName("votes")
    private Integer votes;
    @SerializedName("user_value")
    private Float userValue;

    @Nullable
    public String getScale_id() {
        return scale_id;
    }

    public void setScaleId(@Nullable String scaleId) {
        this.scale_id = scaleId;
    }

    @Nullable
    public Float getAvgValue() {
        return avgValue;
    }

    @Nullable
    public Integer getVotes() {
        return votes;
    }

    /**
     * 0 while the user has not rated.
     */
    @Bindable
    public Float getUserValue() {
        return userValue == null ? 0f : userValue;
    }

    public void setUserValue(@Nullable Float userValue) {
        this.userValue = userValue;
        notifyPropertyChanged(BR.userValue);
    }
}
