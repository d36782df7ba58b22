package co.galtefen.alsma.data.models.view;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import co.galtefen.alsma.data.model.SublineItem;

/**
 * An explored entity (a person, an event …) taken as a participant or scheduled: its id and
 * names, its picture, its dates and what a click on it opens.
 */
public class ExploreItemEntity {

    @SerializedName("id")
    private long mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("ava_line")
    private String mAvaLine;
    @SerializedName("img_file_url")
    private String mImgFileUrl;
    @SerializedName(value = "from_dt", alternate = "from_date")
    private String mFromDate;
    @SerializedName(value = "to_dt", alternate = "to_date")
    private String mToDate;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("image_type")
    public String mImageType;
    @SerializedName("item_id")
    public Long mItemId;
    @SerializedName("on_click_view_id")
    public Long mOnClickViewId;
    @SerializedName("online_indicator")
    public Boolean mOnlineIndicator;
    @SerializedName("sublines")
    private List<SublineItem> sublineItems;
    @SerializedName("value")
    private String mStringValue;

    public ExploreItemEntity() {
    }

    public long getId() {
        return mId;
    }

    public long getIdLong() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    /**
     * The name, else the title.
     */
    public String getName() {
        return mName != null ? mName : mTitle;
    }

    /**
     * The name or title, else the shown value, else the e-mail; never null.
     */
    public String optName() {
        if (!TextUtils.isEmpty(getName())) {
            return getName();
        }
        if (!TextUtils.isEmpty(mStringValue)) {
            return mStringValue;
        }
        return mEmail == null ? "" : mEmail;
    }

    public String getAvaLine() {
        return mAvaLine;
    }

    public void setAvaLine(String avaLine) {
        mAvaLine = avaLine;
    }

    public String getImgFileUrl() {
        return mImgFileUrl;
    }

    public void setImgFileUrl(String imgFileUrl) {
        mImgFileUrl = imgFileUrl;
    }

    public String getFromDate() {
        return mFromDate;
    }

    public String getToDate() {
        return mToDate;
    }

    public List<SublineItem> getSublineItems() {
        return sublineItems;
    }

    public void setSublineItems(List<SublineItem> sublineItems) {
        this.sublineItems = sublineItems;
    }

    /**
     * The text the entity is shown with when it has no name.
     */
    public void setStringValue(String value) {
        mStringValue = value;
    }

}
