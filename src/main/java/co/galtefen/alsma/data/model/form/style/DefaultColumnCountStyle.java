package co.galtefen.alsma.data.model.form.style;

import co.galtefen.alsma.data.model.IMosaicableItem;

/**
 * The number of grid columns an item takes when the item itself does not say.
 */
public class DefaultColumnCountStyle implements IGridSizeStyle {

    private String value;

    /**
     * "2" and "2px" both give 2.
     */
    public int getValue() {
        return Integer.parseInt(value.replace("px", "").replace("%", "").trim());
    }

    @Override
    public void apply(IMosaicableItem item) {
        // An item's own size (anything but the unset -1) wins over the view's.
        if (item.getOccupiedColumns() == -1) {
            item.setDefaultOccupiedColumns(getValue());
        }
    }
}
