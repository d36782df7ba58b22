package co.galtefen.alsma.data.model.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * A promotional block ("ad idea") the server places in a screen: where it goes, how it is styled
 * and, inside a grid, the cells it takes.
 */
public interface IAdIdea {

    /**
     * Where in a screen the idea is shown.
     */
    enum Position {
        @SerializedName(value = "inner_top", alternate = {"INNER_TOP"})
        INNER_TOP,
        @SerializedName(value = "inner_bottom", alternate = {"INNER_BOTTOM"})
        INNER_BOTTOM,
        @SerializedName(value = "main_grid", alternate = {"MAIN_GRID"})
        MAIN_GRID,
        @SerializedName(value = "serp_top", alternate = {"SERP_TOP"})
        SERP_TOP,
        @SerializedName(value = "serp_inline", alternate = {"SERP_INLINE"})
        SERP_INLINE,
        @SerializedName(value = "serp_bottom", alternate = {"SERP_BOTTOM"})
        SERP_BOTTOM,
        @SerializedName(value = "details_top", alternate = {"DETAILS_TOP"})
        DETAILS_TOP,
        @SerializedName(value = "details_bottom", alternate = {"DETAILS_BOTTOM"})
        DETAILS_BOTTOM
    }

    /**
     * How much room a space of ideas takes: the normal content width or the whole width.
     */
    enum SpaceType {
        @SerializedName(value = "normal", alternate = {"NORMAL"})
        NORMAL,
        @SerializedName(value = "full_width", alternate = {"FULL_WIDTH"})
        FULL_WIDTH
    }

    @Nullable
    Position getPosition();

    /**
     * Drops the position, so the idea is laid out where its container puts it.
     */
    void clearPosition();

    @NonNull
    List<IStyle> getStyles();

    /**
     * A row's height as a percent of a column's width; null for the default row height.
     */
    @Nullable
    Float getRowsHeightPercent();

    int getOccupiedRows();

    int startRow();

    /**
     * An idea of a kind this app does not know; the lists skip it.
     */
    class UnknownAdIdea implements IAdIdea {

        @Nullable
        @Override
        public Position getPosition() {
            return null;
        }

        @Override
        public void clearPosition() {
        }

        @NonNull
        @Override
        public List<IStyle> getStyles() {
            return Collections.emptyList();
        }

        @Nullable
        @Override
        public Float getRowsHeightPercent() {
            return null;
        }

        @Override
        public int getOccupiedRows() {
            return 0;
        }

        @Override
        public int startRow() {
            return -1;
        }
    }
}
