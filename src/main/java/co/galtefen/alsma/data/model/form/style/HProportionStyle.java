package co.galtefen.alsma.data.model.form.style;

import co.galtefen.alsma.data.model.IMosaicableItem;

/**
 * The horizontal proportion (percent) of an item's image, for items that have none of their own.
 */
public class HProportionStyle implements IGridSizeStyle {

    private String value;

    /**
     * "2" and "2px" both give 2.
     */
    public int getValue() {
        return Integer.parseInt(value.replace("px", "").replace("%", "").trim());
    }

    @Override
    public void apply(IMosaicableItem item) {
        // An item's own proportion (anything but the unset -1) wins over the view's.
        if (item.getHorizontalProportion() == -1) {
            item.setHorizontalProportion(getValue());
        }
    }
}
