/*
 * Describes a brand or place entry with identity, address, description, image, optional
 * coordinates and a list of activities. It extends BaseObservable, so toggling the pick state
 * through setPicked notifies bound views via BR.picked. The click reaction is derived lazily: it
 * opens a view when on_click_view_id is set and otherwise uses the shared none() reaction.
 * Coordinates come from the GeoItem, and the getters read 0 when there is none.
 */
package co.galtefen.alsma.data.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import co.galtefen.BR;
import co.galtefen.alsma.data.models.view.AlsmaActivity;

import com.google.gson.JsonElement;

import java.util.List;

public class BrandItem
        extends BaseObservable
        implements IClickable
        , IPickable
        , ICoordinatable
        , IImaginable
{


    public BrandItem() {

    }

    /**
     * Only geo is set here, so hasCoordinates() becomes true while every other field stays null.
     */
    public BrandItem(double lat, double lon) {
        geo = new GeoItem(lat, lon);
    }


    //region IClickable

    private String id;

    private String name;

    private String address;

    private String description;

    private String img_file_id;

    /**
     * This may be null after deserialization, in which case getImageType falls back to AS_IS.
     */
    private ImageType image_type;

    private String img_url;

    private List<AlsmaActivity> activities;
    private GeoItem geo;
    private String brand_name;

    private String on_click_view_id;

    private transient IClickable.ClickReaction clickReaction;

    @Nullable
    private JsonElement context;

    @Nullable
    @Override
    public JsonElement getContext() {
        return context;
    }

    @Override
    public String getItemId() {
        return getId();
    }

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getBrandName() {
        return brand_name;
    }

    @Override
    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    @Nullable
    @Override
    public String getImageId() {
        return img_file_id;
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return img_url;
    }


    public String getOnClickViewId() {
        return on_click_view_id;
    }

    public List<AlsmaActivity> getActivities() {
        return activities;
    }

    @NonNull
    @Override
    public ImageType getImageType() {
        return image_type == null ? ImageType.AS_IS : image_type;
    }

    /**
     * Treats both a missing list and an empty list as having no activity.
     */
    public boolean hasActivity() {
        return activities != null && !activities.isEmpty();
    }

    @Override
    public boolean hasCoordinates() {
        return geo != null;
    }

    @Override
    public double lat() {
        // Reads 0 when geo is null, so hasCoordinates() is the only way to tell a missing location
        // from a real 0,0 point.
        return geo == null ? 0d : geo.getLatitude();
    }

    @Override
    public double lon() {
        return geo == null ? 0d : geo.getLongitude();
    }

    /**
     * This is transient, so it is neither read from nor written to JSON, and every instance starts
     * unpicked.
     */
    private transient boolean picked = false;

    @Bindable
    @Override
    public boolean isPicked() {
        return picked;
    }

    /**
     * notifyPropertyChanged tells data-bound views observing "picked" to refresh.
     */
    @Override
    public void setPicked(boolean picked) {
        this.picked = picked;
        notifyPropertyChanged(BR.picked);
    }

    /**
     * Unlike setPicked, this resets the flag without notifying, so bound views keep showing the
     * old state until some other notification arrives.
     */
    @Override
    public void clearPick() {
        picked = false;
    }

    /**
     * The reaction is computed on the first call and cached. A null or empty view id gives the
     * shared none() instance, and any other value gives REACTION_OPEN_VIEW carrying that id.
     */
    @Override
    public ClickReaction getClickReaction() {
        if (clickReaction == null)
        {
            clickReaction = TextUtils.isEmpty(on_click_view_id) ?
                    ClickReaction.none() :
                    new ClickReaction(ClickReaction.REACTION_OPEN_VIEW, on_click_view_id);
        }
        return clickReaction;
    }

    @Override
    public boolean isWithoutContext() {
        return false;
    }
}
