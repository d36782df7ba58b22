/*
 * Describes a banner or video tile placed in an explore mosaic, with fields named after snake_case
 * keys. Grid placement comes from nullable boxed values that the getters report as -1 when absent,
 * and the setDefault methods fill rows and columns. On the first call, the click reaction is built
 * from url, on_click_view_id, the view filters and whether any style is a NeedAuth. It is then
 * cached in a transient field that Gson skips.
 */
package co.galtefen.alsma.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.NeedAuth;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;

import java.util.Collections;
import java.util.List;

public class BannerItem implements IMosaicableItem
        , IExploreListModel
        , IImaginable
        , IClickable
        , IAuthenticable
{
    /**
     * -1 means "not set" until setVerticalProportion or setHorizontalProportion assigns a value.
     */
    private int v_proportion = -1;
    private int h_proportion = -1;
    private transient ClickReaction clickReaction;

    //region starts from here

    @Nullable
    private Integer cols;
    @Nullable
    private Integer rows;
    @Nullable
    private Integer top;
    @Nullable
    private Integer left;

    @Override
    public int getOccupiedRows()
    {
        // Rows is null when the JSON omitted it and no default was applied, so this returns -1.
        return rows == null ? -1 : rows;
    }

    @Override
    public int getOccupiedColumns()
    {
        return cols == null ? -1 : cols;
    }

    @Override
    public int startRow()
    {
        return top == null ? -1 : top;
    }

    @Override
    public int startSpan()
    {
        return left == null ? -1 : left;
    }

    @Override
    public int getVerticalProportion()
    {
        return v_proportion;
    }

    @Override
    public int getHorizontalProportion()
    {
        return h_proportion;
    }

    @Override
    public String getItemId() {
        return getId();
    }

    @Nullable
    private JsonElement context;

    @Nullable
    @Override
    public JsonElement getContext() {
        return context;
    }


    //endregion starts from here





    //region IExploreItem

    private String item_id;

    @Override
    public String getId()
    {
        return item_id;
    }

    //endregion IExploreItem


    //region IImaginable
    @Nullable
    private String img_id;
    @Nullable
    private String img_url;

    @Nullable
    @Override
    public String getImageId() {
        return img_id;
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return img_url;
    }

    @NonNull
    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }
    //endregion IImaginable



    //region INeedAuth

    @Nullable
    private String on_click_view_id;

    @Nullable
    private List<FilterItem> on_click_view_filters;

    @Nullable
    private String url;

    /**
     * This is null when the key is absent, and getStyles substitutes an empty list.
     */
    private List<IStyle> styles;




    @Override
    public void setVerticalProportion(int v_proportion)
    {
        this.v_proportion = v_proportion;
    }

    @Override
    public void setHorizontalProportion(int h_proportion)
    {
        this.h_proportion = h_proportion;
    }

    /**
     * The reaction is built once from the current url, view id and filters, and later calls return
     * the cached instance. When needAuth() is true, the reaction comes back wrapped in a
     * WITH_AUTH_CHECK reaction.
     */
    @Override
    public ClickReaction getClickReaction()
    {
        if (clickReaction == null)
        {
            clickReaction = ClickReaction.newInstance(url, on_click_view_id, on_click_view_filters, needAuth());
        }
        return clickReaction;
    }

    public List<IStyle> getStyles()
    {
        return styles == null ? Collections.emptyList() : styles;
    }

    /**
     * Both type names map to this class. A null name throws NullPointerException.
     */
    public static boolean isBannerItem(String name)
    {
        return name.equals("banner_item")
                || name.equals("video_item");
    }

    /**
     * This assigns rows whether or not the JSON already supplied a value.
     */
    @Override
    public void setDefaultOccupiedRows(int rowCount) {
        rows = rowCount;
    }

    @Override
    public void setDefaultOccupiedColumns(int columnCount) {
        cols = columnCount;
    }

    /**
     * Returns true as soon as any style is a NeedAuth instance. Missing or empty styles give
     * false.
     */
    @Override
    public boolean needAuth()
    {
        return Stream.of(getStyles())
                .filter(s -> s instanceof NeedAuth)
                .findFirst().isPresent();
    }

    @Override
    public boolean isWithoutContext() {
        return false;
    }
}
