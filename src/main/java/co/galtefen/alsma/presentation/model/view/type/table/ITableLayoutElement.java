/*
 * Describes one cell of a table layout. The cell can be placed on a grid and has a name, a
 * parameter id, styles, a row height and a flexibility flag. It also knows the elements directly
 * above it and how it attaches to them.
 */
package co.galtefen.alsma.presentation.model.view.type.table;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.model.IMosaicableItem;
import co.galtefen.alsma.data.model.form.style.IStyle;

import java.util.List;

public interface ITableLayoutElement extends IMosaicableItem{
    String getName();

    /**
     * String type of model
     */
    String getSpObjectType();

    @NonNull
    List<IStyle> getStyles();

    String getParamId();

    float getRowsHeight();

    boolean isFlexible();

    @NonNull
    List<ITableLayoutElement> getDirectTopElements();

    @NonNull
    AttachType getAttachType();

    String getAdItemId();
}
