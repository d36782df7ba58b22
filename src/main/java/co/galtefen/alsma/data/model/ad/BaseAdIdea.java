/*
 * Holds the fields common to ad ideas and implements both IAdIdea and IMosaicableItem from them.
 * The layout numbers start at -1 to mark them as unset, and the setters let a container fill in
 * proportions and default row and column counts later. getStyles creates its list on the first
 * call, so findStyle and subclasses can search styles without null checks.
 */
package co.galtefen.alsma.data.model.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import co.galtefen.alsma.data.model.IMosaicableItem;
import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * What every ad idea the server sends has: its position, styles, and the cells it takes in a
 * mosaic or grid (1-based start row and column, -1 when unset).
 */
public abstract class BaseAdIdea implements IAdIdea, IMosaicableItem {

    @SerializedName("position")
    private Position position;
    @SerializedName("styles")
    private List<IStyle> styles;
    @SerializedName("rows_height_percent")
    private Float rows_height_percent;
    /**
     * -1 marks an unset count; GridAdIdea treats anything below 1 as one cell.
     */
    @SerializedName("occupied_rows")
    private int occupied_rows = -1;
    @SerializedName("occupied_columns")
    private int occupied_columns = -1;
    /**
     * 1-based: GridAdIdea turns start_row 3 into top row 2, and clamps the unset -1 to row 0.
     */
    @SerializedName("start_row")
    private int start_row = -1;
    @SerializedName("start_span")
    private int start_span = -1;
    @SerializedName("v_proportion")
    private int v_proportion = -1;
    @SerializedName("h_proportion")
    private int h_proportion = -1;

    @Nullable
    @Override
    public Position getPosition() {
        return position;
    }

    @Override
    public void clearPosition() {
        position = null;
    }

    @NonNull
    @Override
    public List<IStyle> getStyles() {
        // Created on the first call and kept, so every call returns the same mutable list and any
        // additions stay on the idea.
        if (styles == null) {
            styles = new ArrayList<>();
        }
        return styles;
    }

    /**
     * The first style of the given class, null without one.
     */
    @Nullable
    protected <S extends IStyle> S findStyle(Class<S> styleClass) {
        // Scans in list order and returns the first match, so a later style of the same class is
        // never found; isInstance also matches subclasses of styleClass.
        for (IStyle style : getStyles()) {
            if (styleClass.isInstance(style)) {
                return styleClass.cast(style);
            }
        }
        return null;
    }

    @Nullable
    @Override
    public Float getRowsHeightPercent() {
        return rows_height_percent;
    }

    @Override
    public int getOccupiedRows() {
        return occupied_rows;
    }

    @Override
    public int getOccupiedColumns() {
        return occupied_columns;
    }

    @Override
    public int startRow() {
        return start_row;
    }

    @Override
    public int startSpan() {
        return start_span;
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
    public void setVerticalProportion(int proportion) {
        v_proportion = proportion;
    }

    @Override
    public void setHorizontalProportion(int proportion) {
        h_proportion = proportion;
    }

    /**
     * Overwrites unconditionally, even a count the server sent.
     */
    @Override
    public void setDefaultOccupiedRows(int rowCount) {
        occupied_rows = rowCount;
    }

    @Override
    public void setDefaultOccupiedColumns(int columnCount) {
        occupied_columns = columnCount;
    }
}
