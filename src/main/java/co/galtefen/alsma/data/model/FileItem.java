/*
 * Describes an image file reference that exposes file_id and file_url through IImaginable, always
 * with the AS_IS image type. It is identified by its id, which also serves as its item id.
 */
package co.galtefen.alsma.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;

import co.galtefen.alsma.data.models.view.AlsmaActivity;

import java.util.List;

public class FileItem extends BaseObservable implements IImaginable, IItemIdentificable {

    private String id;
    private String file_id;
    private String file_url;

    private List<AlsmaActivity> activities;
    private String on_click_view_id;
    private String click_reaction_sn;

    public String getId() {
        return id;
    }

    /**
     * The item id is simply the id field.
     */
    @Override
    public String getItemId() {
        return getId();
    }
    
    //region IImaginable
    @Nullable
    @Override
    public String getImageId() {
        return file_id;
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return file_url;
    }

    @NonNull
    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }
    //endregion IImaginable
}
