/*
 * Holds one table cell's raw fields and exposes them through the layout interface and as an image
 * source. The file id and url pass through unchanged, and the image type is fixed. Grid size and
 * start position come from the nullable top, left, width and height fields, and -1 stands for any
 * that is missing. Flexibility is worked out from the styles on first use. The attach type is
 * recomputed whenever the elements directly above the cell are assigned.
 */
package co.galtefen.alsma.presentation.model.view.type.table;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.table.FlexibleContentStyle;
import co.galtefen.alsma.presentation.model.view.type.table.prototype.TableLayoutElementsHelper;
import co.galtefen.alsma.utils.CollectionsUtils;

import com.annimon.stream.Stream;

import java.util.Collections;
import java.util.List;

public class TableLayoutElement implements ITableLayoutElement, IImaginable {
    private String        name;
    private String        param_id;
    private List<IStyle>  styles;
    private String        sp_object_type;
    private String        ad_item_id;
    private String        view_type_sn;
    private String        file_id;
    private String        file_url;
    private Integer       top;
    private Integer       left;
    private Integer       width;
    private Integer       height;
    private Float         rows_height;


    /**
     * Size and position are read only from the stored fields, and -1 marks an absent value. The
     * default setters discard their argument, so they cannot fill a gap.
     */
    @Override
    public int getOccupiedRows() {
        return height == null ? -1 : height;
    }

    @Override
    public void setDefaultOccupiedRows(int rows) {
//        ignore
    }

    @Override
    public int getOccupiedColumns() {
        return width == null ? -1 : width;
    }

    @Override
    public void setDefaultOccupiedColumns(int columns) {
//        ignore
    }

    @Override
    public int startRow() {
        return top == null ? -1 : top;
    }

    @Override
    public int startSpan() {
        return left == null ? -1 : left;
    }

    @Nullable
    @Override
    public String getImageId() {
        return file_id;
    }

    @Nullable
    @Override
    public String getImageUrl(){
        return file_url;
    }

    @NonNull
    @Override
    public ImageType getImageType(){
        return ImageType.AS_IS;
    }

    public String getName(){
        return name;
    }

    @Override
    public String getSpObjectType(){
        return sp_object_type;
    }

    @NonNull
    @Override
    public List<IStyle> getStyles(){
        // When CollectionsUtils.isEmpty reports the list as empty, an immutable empty list is
        // returned instead, so callers must not modify the result.
        return CollectionsUtils.isEmpty(styles) ? Collections.emptyList() : styles;
    }

    @Override
    public String getParamId() {
        return param_id;
    }

    @Override
    public float getRowsHeight() {
        // Gives -1 when no row height was supplied.
        return rows_height == null ? -1 : rows_height;
    }

    /**
     * Cached result of isFlexible. It is transient, so it is not serialized with the cell.
     */
    private transient Boolean __isFlexible;
    @Override
    public boolean isFlexible() {
        // Computed once, on the first call. The result is true if any style is a
        // FlexibleContentStyle, and later changes to the style list are not picked up.
        if(__isFlexible == null){
            __isFlexible = Stream.of(getStyles()).filter(value -> value instanceof FlexibleContentStyle).findFirst().isPresent();
        }
        return __isFlexible;
    }

    /**
     * Starts as None and stays None until setDirectTopElements receives a non-null list.
     */
    private AttachType __attachType = new AttachType.None();
    private List<ITableLayoutElement> __directTopElements;

    @Override
    public int getHorizontalProportion() {
        // Proportions are not used by this cell type: both getters return 0 and both setters
        // ignore their argument.
        return 0;
    }

    @Override
    public void setHorizontalProportion(int proportion) {
//        ignore
    }

    @Override
    public int getVerticalProportion() {
        return 0;
    }

    @Override
    public void setVerticalProportion(int proportion) {
//        ignore
    }

    /**
     * Stores the list as given. For a non-null list, it asks TableLayoutElementsHelper how this
     * cell attaches to the elements above it. Passing null clears the list but keeps the previous
     * attach type.
     */
    public void setDirectTopElements(List<ITableLayoutElement> directTopElements) {
        this.__directTopElements = directTopElements;
        if(directTopElements == null) return;
        this.__attachType = TableLayoutElementsHelper.INSTANCE.shouldAttachToPreviousElement(this, __directTopElements);
    }

    @Override
    @NonNull
    public List<ITableLayoutElement> getDirectTopElements() {
        // Gives an empty list when none were assigned.
        return __directTopElements == null ? Collections.emptyList() : __directTopElements;
    }

    @NonNull
    @Override
    public AttachType getAttachType(){
        return __attachType;
    }

    @Override
    public String getAdItemId() {
        return ad_item_id;
    }
}
