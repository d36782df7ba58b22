package co.galtefen.alsma.data.model.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import co.galtefen.alsma.data.model.IMosaicableItem;
import co.galtefen.alsma.data.model.form.style.EnableZoomStyle;
import co.galtefen.alsma.data.model.form.style.PivotalPointStyle;
import co.galtefen.alsma.data.model.form.style.ad.GridColumnsStyle;

/**
 * An ad idea that lays other ideas (its children) out in a grid. Each child takes the cells its
 * start row, start column and occupied rows and columns say. The columns are given as percents
 * of the width, or by a column-count style.
 */
public class GridAdIdea extends ViewAdIdea {

    @SerializedName("children")
    private List<IAdIdea> children;
    @SerializedName("columns")
    private float[] columns;
    @SerializedName("columns_width")
    private float columns_width;

    /**
     * The cells a child takes: width and height in cells, and its 0-based top row and left
     * column. position is the child's index while a layout is worked out.
     */
    public static class Dimension {
        public int width;
        public int height;
        public int top;
        public int left;
        public int position;

        public Dimension(int width, int height, int top, int left) {
            this.width = width;
            this.height = height;
            this.top = top;
            this.left = left;
        }
    }

    @NonNull
    public List<IAdIdea> getChildren() {
        return children == null ? Collections.emptyList() : children;
    }

    public boolean isEmpty() {
        return getChildren().isEmpty();
    }

    /**
     * The grid has a fixed number of equal columns (a column-count style).
     */
    public boolean isColCountStyle() {
        GridColumnsStyle style = findStyle(GridColumnsStyle.class);
        return style != null && style.getColCount() != null && style.getColCount() > 0;
    }

    public boolean isZoomable() {
        return findStyle(EnableZoomStyle.class) != null;
    }

    public boolean hasPivotalPointStyle() {
        return findStyle(PivotalPointStyle.class) != null || getPivotalAdIdea() != null;
    }

    /**
     * The child marked as the grid's pivotal point (the picture whose real size sets the zoom),
     * null without one.
     */
    @Nullable
    public IAdIdea getPivotalAdIdea() {
        for (IAdIdea child : getChildren()) {
            for (Object style : child.getStyles()) {
                if (style instanceof PivotalPointStyle) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * The width of each column in percent of the grid's width: as the server gave them, else
     * equal columns of a column-count style; null when neither says.
     */
    @Nullable
    public float[] getColumns() {
        if (columns != null && columns.length > 0) {
            return columns;
        }
        if (isColCountStyle()) {
            int count = findStyle(GridColumnsStyle.class).getColCount();
            float[] equal = new float[count];
            for (int i = 0; i < count; i++) {
                equal[i] = 100f / count;
            }
            return equal;
        }
        return null;
    }

    /**
     * The width of one column in percent of the grid's width.
     */
    public float getColumnsWidth() {
        if (columns_width > 0) {
            return columns_width;
        }
        if (isColCountStyle()) {
            return 100f / findStyle(GridColumnsStyle.class).getColCount();
        }
        return getOccupiedColumns() > 0 ? 100f / getOccupiedColumns() : 100f;
    }

    /**
     * The cells of each child, in the order of the children; a child that does not say where it
     * goes takes one cell at the top left.
     */
    @NonNull
    public Dimension[] getDimensionsArray() {
        List<IAdIdea> list = getChildren();
        Dimension[] dimensions = new Dimension[list.size()];
        for (int i = 0; i < dimensions.length; i++) {
            IAdIdea child = list.get(i);
            int width = 1;
            int left = 0;
            if (child instanceof IMosaicableItem) {
                width = Math.max(((IMosaicableItem) child).getOccupiedColumns(), 1);
                left = Math.max(((IMosaicableItem) child).startSpan() - 1, 0);
            }
            dimensions[i] = new Dimension(width, Math.max(child.getOccupiedRows(), 1),
                    Math.max(child.startRow() - 1, 0), left);
            dimensions[i].position = i;
        }
        return dimensions;
    }
}
