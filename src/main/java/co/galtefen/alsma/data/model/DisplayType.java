package co.galtefen.alsma.data.model;

import com.google.gson.annotations.SerializedName;

import co.galtefen.alsma.data.model.view.type.IViewType;

/**
 * How a list view shows its items.
 */
public enum DisplayType {
    @SerializedName(value = "list", alternate = {"LIST"})
    LIST(true),
    @SerializedName(value = "grid", alternate = {"GRID"})
    GRID(true),
    @SerializedName(value = "map", alternate = {"MAP"})
    MAP(false);

    /**
     * Whether search results can be shown this way.
     */
    public final boolean canSearch;

    DisplayType(boolean canSearch) {
        this.canSearch = canSearch;
    }

    /**
     * Whether the view can be shown this way.
     */
    public boolean isSupport(IViewType<?> viewType) {
        switch (this) {
            case LIST:
                return viewType.isListable();
            case GRID:
                return viewType.isMosaicable();
            case MAP:
                return viewType.isMappable();
            default:
                return false;
        }
    }
}
