package co.galtefen.alsma.data.model;

/**
 * An item placed in a mosaic grid: the cells it spans, where it starts and its proportions.
 */
public interface IMosaicableItem {

    int getOccupiedRows();

    int getOccupiedColumns();

    int startRow();

    int startSpan();

    int getVerticalProportion();

    int getHorizontalProportion();

    void setVerticalProportion(int proportion);

    void setHorizontalProportion(int proportion);

    void setDefaultOccupiedRows(int rowCount);

    void setDefaultOccupiedColumns(int columnCount);
}
