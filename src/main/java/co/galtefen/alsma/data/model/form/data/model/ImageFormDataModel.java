package co.galtefen.alsma.data.model.form.data.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;

/**
 * An image field's value: the stored image's id and, when the server gives one, its url.
 */
public class ImageFormDataModel implements IFormDataModel, IImaginable {

    @SerializedName("id")
    private String id;
    @SerializedName("url")
    private String url;

    public ImageFormDataModel() {
    }

    public ImageFormDataModel(@Nullable String id) {
        this.id = id;
    }

    public ImageFormDataModel(@Nullable String id, @Nullable String url) {
        this.id = id;
        this.url = url;
    }

    public boolean hasData() {
        return !TextUtils.isEmpty(id) || !TextUtils.isEmpty(url);
    }

    public void clear() {
        id = null;
        url = null;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    @Override
    public String getImageId() {
        return id;
    }

    /**
     * The url the server gave, or else the stored file's download url by its id.
     */
    @Nullable
    @Override
    public String getImageUrl() {
        return TextUtils.isEmpty(url) && !TextUtils.isEmpty(id) ? AlsmApi.FILE + "/download/" + id : url;
    }

    @NonNull
    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }
}
