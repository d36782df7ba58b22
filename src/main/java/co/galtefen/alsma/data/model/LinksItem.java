/*
 * Describes a mosaic tile showing a header over a list of links, with text and background colours
 * given as strings. Each colour is parsed once with Color.parseColor and cached in a transient
 * field. A failed parse is logged and the default colour is used instead. Grid placement works
 * like the other mosaic items: nullable boxed values are reported as -1. The tile has no identity,
 * since getId returns null.
 */
package co.galtefen.alsma.data.model;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;

import java.util.List;

import timber.log.Timber;

public class LinksItem extends BaseObservable implements IMosaicableItem,IExploreListModel
{
    /**
     * This is the type name that identifies links tiles.
     */
    public static final String NAME = "links_item";

    private int h_proportion = -1;

    private int v_proportion = -1;

    private List<MosaicLinkItem> links;
    private String header;
    private String bg_color;
    private String font_color;

    /**
     * These are transient, so Gson skips them. Null means the colour has not been parsed yet.
     */
    @Nullable private transient Integer __parsedFontColor;
    @Nullable private transient Integer __parsedBgColor;

    //region starts from here
    @Nullable private Integer cols;
    @Nullable private Integer rows;
    @Nullable private Integer top;
    @Nullable private Integer left;

    @Override
    public int getOccupiedRows() {
        return rows == null ? -1 : rows;
    }

    @Override
    public int getOccupiedColumns() {
        return cols == null ? -1 : cols;
    }

    @Override
    public int getVerticalProportion() {
        return v_proportion;
    }

    @Override
    public int getHorizontalProportion() {
        return h_proportion;
    }

    @Override
    public int startRow() {
        return top == null ? -1 : top;
    }

    @Override
    public int startSpan() {
        return left == null ? -1 : left;
    }
    //endregion starts from here

    //region - essential getters/setters
    public List<MosaicLinkItem> getLinks()
    {
        return links;
    }

    /**
     * Black is the default when font_color is empty or cannot be parsed.
     */
    public int getFontColor()
    {
        if (__parsedFontColor == null)
        {
            __parsedFontColor = parseColor(font_color, Color.BLACK);
        }
        return __parsedFontColor;
    }

    /**
     * An empty or null string returns the default without logging. An unparseable one such as
     * "red1" is logged and also returns the default. For example, "#FF0000" parses to 0xFFFF0000.
     */
    private int parseColor(String colorString, int defaultColor)
    {
        int color = defaultColor;
        try
        {
            if (!TextUtils.isEmpty(colorString)) {
                color = Color.parseColor(colorString);
            }
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Can't parse color '%s'", colorString);
        }
        return color;
    }

    public int getBgColor()
    {
        if (__parsedBgColor == null)
        {
            // Opaque 0xFEC601 is the fallback used when bg_color is empty or unparseable.
            __parsedBgColor = parseColor(bg_color, 0xFFFEC601);
        }
        return __parsedBgColor;
    }


    //endregion - essential getters


    @Override
    public String getId()
    {
        // The tile has no id, so getItemId is null as well.
        return null;
    }

    @Override
    public String getItemId() {
        return getId();
    }

    /**
     * This assigns rows whether or not the JSON already supplied a value.
     */
    @Override
    public void setDefaultOccupiedRows(int rowCount) {
        rows = rowCount;
    }

    @Override
    public void setVerticalProportion(int v_proportion) {
        this.v_proportion = v_proportion;
    }

    @Override
    public void setHorizontalProportion(int h_proportion) {
        this.h_proportion = h_proportion;
    }

    @Override
    public void setDefaultOccupiedColumns(int columnCount) {
        cols = columnCount;
    }

    public String getHeader()
    {
        return header;
    }
}
