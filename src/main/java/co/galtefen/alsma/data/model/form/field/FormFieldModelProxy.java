/*
 * Wraps one FormFieldModel and at most one FormFieldUpdateModel, answering each IFormFieldModel
 * question from the update where the update has a say. Only the name, the three per-mode
 * visibility flags, mandatory, label visibility and styles read from the update. A non-null update
 * value wins, including false over true. Every setter and adder writes through to the wrapped
 * model, so those changes outlast setUpdate calls, while the update itself is only ever swapped
 * whole.
 */
package co.galtefen.alsma.data.model.form.field;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.form.style.IStyle;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The form field as a form view sees it: the server's FormFieldModel with the latest
 * FormFieldUpdateModel laid over it. Values the update leaves null come from the field; update
 * styles are found before the field's own. Everything else is the field's.
 */
public class FormFieldModelProxy implements IFormFieldModel {

    /**
     * Source of every value the update does not override, and target of every write.
     */
    private final FormFieldModel mModel;

    /**
     * Null until setUpdate is called, and again after setUpdate(null).
     */
    @Nullable
    private FormFieldUpdateModel mUpdate;

    public FormFieldModelProxy(@NonNull FormFieldModel model) {
        mModel = model;
    }

    /**
     * Replaces the previous update; null goes back to the field's own values.
     */
    public void setUpdate(@Nullable FormFieldUpdateModel update) {
        mUpdate = update;
    }

    @Override
    public String getName() {
        // For example, an update with a null name leaves the field's own name in place, while an
        // update name replaces it.
        return mUpdate != null && mUpdate.getName() != null ? mUpdate.getName() : mModel.getName();
    }

    @Override
    public long[] getAffect_on() {
        return mModel.getAffect_on();
    }

    @Override
    public long[] getDepends_on() {
        return mModel.getDepends_on();
    }

    @Override
    public FormFieldModel.TypeName getTypeName() {
        return mModel.getTypeName();
    }

    @Override
    public void setTypeName(String typeName) {
        mModel.setTypeName(typeName);
    }

    @Override
    public String getDataName() {
        return mModel.getDataName();
    }

    @Override
    public String getFieldName() {
        return mModel.getFieldName();
    }

    @Override
    public boolean isMultiValue() {
        return mModel.isMultiValue();
    }

    @Override
    public boolean isMultiLocal() {
        return mModel.isMultiLocal();
    }

    @Override
    public int getMinimumAnswerLength() {
        return mModel.getMinimumAnswerLength();
    }

    @Override
    public Integer getMinCharLength() {
        return mModel.getMinCharLength();
    }

    @Override
    public Integer getMaxCharLength() {
        return mModel.getMaxCharLength();
    }

    @Override
    public boolean isAtNew() {
        // The update's Boolean is unboxed only after the null check. An update with at_new false
        // hides the field in new mode even when the field says true.
        return mUpdate != null && mUpdate.getAtNew() != null ? mUpdate.getAtNew() : mModel.isAtNew();
    }

    @Override
    public boolean isAtEdit() {
        return mUpdate != null && mUpdate.getAtEdit() != null ? mUpdate.getAtEdit() : mModel.isAtEdit();
    }

    @Override
    public boolean isAtView() {
        return mUpdate != null && mUpdate.getAtView() != null ? mUpdate.getAtView() : mModel.isAtView();
    }

    @Override
    public String getSelectionViewId() {
        return mModel.getSelectionViewId();
    }

    @Override
    public String getExploreViewId() {
        return mModel.getExploreViewId();
    }

    @Override
    public long getParentFieldId() {
        return mModel.getParentFieldId();
    }

    @Override
    public long getParentViewId() {
        return mModel.getParentViewId();
    }

    @Override
    public <T extends IStyle> Optional<T> getStyle(Class<T> clazz) {
        return getStyles(clazz).findFirst();
    }

    @Override
    public <T extends IStyle> Stream<T> getStyles(Class<T> clazz) {
        // The model's stream already holds its own and additional styles, so the order is update
        // styles, then own, then additional; getStyle therefore returns an update style of a class
        // before the field's own.
        List<IStyle> updateStyles = mUpdate == null ? null : mUpdate.getStyles();
        Stream<T> own = mModel.getStyles(clazz);
        if (updateStyles == null) {
            return own;
        }
        // Update styles are filtered and cast here the same way the model filters its own, so both
        // halves of the stream hold only instances of clazz.
        return Stream.concat(Stream.of(updateStyles).filter(clazz::isInstance).map(clazz::cast), own);
    }

    @Override
    public void addStyles(List<IStyle> styles) {
        // Goes to the wrapped model's own styles, not to the update, so the added styles stay when
        // the update is replaced.
        mModel.addStyles(styles);
    }

    @Override
    public void addStyle(IStyle style) {
        mModel.addStyle(style);
    }

    @Override
    public void setAdditionalStyles(@Nullable List<IStyle> styles) {
        mModel.setAdditionalStyles(styles);
    }

    @Override
    public String getBrief() {
        return mModel.getBrief();
    }

    @Override
    public long getId() {
        return mModel.getId();
    }

    @Override
    public void setContext(JsonObject jsonObject) {
        mModel.setContext(jsonObject);
    }

    @Override
    public JsonObject getContext() {
        return mModel.getContext();
    }

    @Override
    public boolean isWithoutContext() {
        // Looks only at the model's own and additional styles; update styles are not consulted
        // here.
        return mModel.isWithoutContext();
    }

    @Override
    public boolean isForceNewable() {
        return mModel.isForceNewable();
    }

    @Override
    public boolean isMandatory() {
        return mUpdate != null && mUpdate.getMandatory() != null ? mUpdate.getMandatory() : mModel.isMandatory();
    }

    @Override
    public boolean isLabelIsInvisible() {
        return mUpdate != null && mUpdate.getLabelIsInvisible() != null ? mUpdate.getLabelIsInvisible() : mModel.isLabelIsInvisible();
    }

    @Override
    public boolean needAuth() {
        // Like isWithoutContext, this reads only the model's flag and styles, not the update's.
        return mModel.needAuth();
    }

    @Nullable
    @Override
    public String getImageId() {
        return mModel.getImageId();
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return mModel.getImageUrl();
    }

    @NonNull
    @Override
    public ImageType getImageType() {
        return mModel.getImageType();
    }
}
