/*
 * Holds one list entry that can be picked, clicked, shown with an image and marked as needing
 * authentication, exposing its name, ids, JSON context and styles through the interfaces it
 * implements. The pick flag lives only in memory and is observable, so setPicked updates bound
 * views. The click reaction is assembled on first request from the on-click view id, the filters
 * and the result of needAuth, then reused.
 */
package co.galtefen.alsma.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.NeedAuth;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;

import java.util.Collections;
import java.util.List;

public class ListItem extends BaseObservable implements IPickable, IClickable, IImaginable, IAuthenticable {
    private String img_url;
    private List<FilterItem> on_click_view_filters;
    private ImageType image_type;
    private String name;
    private String id;
    private String on_click_view_id;
    private String img_id;
    private JsonElement context;
    private List<IStyle> styles;

    @Override
    @Nullable
    public String getImageId() {
        return img_id;
    }

    @Override
    @Nullable
    public String getImageUrl() {
        return img_url;
    }

    @NonNull
    @Override
    public ImageType getImageType() {
        // A missing image type falls back to AS_IS, so callers never receive null.
        return image_type == null ? ImageType.AS_IS : image_type;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Marked transient so serialization ignores it; every new instance starts unpicked.
     */
    private transient boolean picked = false;

    @Override
    @Bindable
    public boolean isPicked() {
        return picked;
    }

    @Override
    public void setPicked(boolean picked) {
        this.picked = picked;
        // data binding id of the "picked" property
        notifyPropertyChanged(BR.picked);
    }

    @Override
    public void clearPick() {
        // Unlike setPicked, this sends no change notification, so bound views keep their old state
        // until something else refreshes them.
        picked = false;
    }

    @Override
    public String getItemId() {
        return getId();
    }

    public String getOnClickViewId() {
        return on_click_view_id;
    }

    /**
     * Built once by getClickReaction and kept for the life of the instance.
     */
    private transient ClickReaction clickReaction;

    @Override
    public ClickReaction getClickReaction() {
        if (clickReaction == null) {
            // needAuth is evaluated only here, at creation, so the stored reaction keeps the auth
            // flag from that moment.
            clickReaction = ClickReaction.newInstance(null, on_click_view_id, on_click_view_filters, needAuth());
        }
        return clickReaction;
    }

    @Override
    public boolean isWithoutContext() {
        return false;
    }

    @Override
    public JsonElement getContext() {
        return context;
    }

    public List<IStyle> getStyles() {
        // A null style list becomes an empty one, so needAuth and callers can stream it without
        // null checks.
        return styles == null ? Collections.emptyList() : styles;
    }

    @Override
    public boolean needAuth() {
        // True as soon as any style is a NeedAuth instance; an empty or missing style list gives
        // false.
        return  Stream.of(getStyles()).filter(iStyle -> iStyle instanceof NeedAuth).findFirst().isPresent();
    }

}
