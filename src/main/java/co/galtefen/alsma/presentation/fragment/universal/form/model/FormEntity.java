package co.galtefen.alsma.presentation.fragment.universal.form.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModelProxy;
import co.galtefen.alsma.data.model.form.field.FormFieldUpdateModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One field of a shown form: its model (with the latest field options laid over it), its current
 * value and its child fields. The form view made for the field listens to it; a parent view can
 * listen to the values of its children.
 */
public class FormEntity {

    public interface OnDataSetListener {
        void onDataSet(@Nullable IFormDataModel data);
    }

    public interface OnChildDataSetListener {
        void onChildDataSet(FormEntity child);
    }

    public interface OnAccessFieldVisibilityListener {
        void onAccessFieldVisibility(boolean show);
    }

    private final FormFieldModelProxy mModel;
    private final List<FormEntity> mChildren = new ArrayList<>();
    @Nullable
    private FormEntity mParent;
    @Nullable
    private IFormDataModel mData;
    private boolean mAccessFieldVisibility = true;
    private boolean mDataFromExplore;
    private boolean mDataFromAutocomplete;

    @Nullable
    private OnDataSetListener mOnDataSetListener;
    @Nullable
    private OnChildDataSetListener mChildDataSetListener;
    @Nullable
    private OnAccessFieldVisibilityListener mOnAccessFieldVisibilityListener;

    public FormEntity(@NonNull FormFieldModel model) {
        mModel = new FormFieldModelProxy(model);
    }

    public FormFieldModelProxy getModel() {
        return mModel;
    }

    @Nullable
    public IFormDataModel getData() {
        return mData;
    }

    /**
     * Stores the value. With notify the field's view redraws it and the parent's child listener
     * hears of it; without, the value is only kept (the view itself produced it).
     */
    public void setData(@Nullable IFormDataModel data, boolean notify) {
        mData = data;
        if (notify) {
            notifyDataSet();
        }
    }

    /**
     * Lays new field options over the model; null drops them and empties the field, so a value
     * the next response does not repeat is gone.
     */
    public void updateData(@Nullable FormFieldUpdateModel update) {
        mModel.setUpdate(update);
        if (update == null) {
            mData = null;
            mDataFromExplore = false;
        }
        notifyDataSet();
    }

    private void notifyDataSet() {
        if (mOnDataSetListener != null) {
            mOnDataSetListener.onDataSet(mData);
        }
        if (mParent != null && mParent.mChildDataSetListener != null) {
            mParent.mChildDataSetListener.onChildDataSet(this);
        }
    }

    public void setOnDataSetListener(@Nullable OnDataSetListener listener) {
        mOnDataSetListener = listener;
    }

    public void setChildDataSetListener(@Nullable OnChildDataSetListener listener) {
        mChildDataSetListener = listener;
    }

    public void addChild(FormEntity child) {
        child.mParent = this;
        mChildren.add(child);
    }

    public List<FormEntity> getChildFormEntities() {
        return mChildren;
    }

    /**
     * Null for a top-level field.
     */
    public FormEntity getParent() {
        return mParent;
    }

    /**
     * False when the server's access rules hide the field.
     */
    public boolean isAccessFieldVisibility() {
        return mAccessFieldVisibility;
    }

    /**
     * The same as isAccessFieldVisibility, so Kotlin callers can use the property accessFieldVisibility.
     */
    public boolean getAccessFieldVisibility() {
        return mAccessFieldVisibility;
    }

    public void setAccessFieldVisibility(boolean visible) {
        mAccessFieldVisibility = visible;
        if (mOnAccessFieldVisibilityListener != null) {
            mOnAccessFieldVisibilityListener.onAccessFieldVisibility(visible);
        }
    }

    public void setOnAccessFieldVisibilityListener(@Nullable OnAccessFieldVisibilityListener listener) {
        mOnAccessFieldVisibilityListener = listener;
    }

    /**
     * True while the value is the one the server sent, not one the user picked.
     */
    public boolean isDataFromExplore() {
        return mDataFromExplore;
    }

    /**
     * The same as isDataFromExplore, so Kotlin callers can use the property dataFromExplore.
     */
    public boolean getDataFromExplore() {
        return mDataFromExplore;
    }

    public void setDataFromExplore(boolean dataFromExplore) {
        mDataFromExplore = dataFromExplore;
    }

    public void setDataFromAutocomlete(boolean dataFromAutocomplete) {
        mDataFromAutocomplete = dataFromAutocomplete;
    }
}
