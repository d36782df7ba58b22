package co.galtefen.alsma.data.model.form.style;

import co.galtefen.alsma.data.model.IMosaicableItem;

/**
 * A view style that sets the size of each item of a grid list.
 */
public interface IGridSizeStyle extends IStyle {

    void apply(IMosaicableItem item);
}
