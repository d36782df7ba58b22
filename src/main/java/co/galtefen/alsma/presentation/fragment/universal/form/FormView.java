/*
 * Base class for one form field, built around a FormEntity. It tracks the field's ViewState (VIEW,
 * EDIT or ADD, defaulting to VIEW), an attached flag, a first-from-top flag and the chosen
 * language. Calling setState stores the state and runs checkVisibility. For subclasses that are
 * SingleView, checkVisibility shows or hides their view according to the model's per-state flags
 * and the entity's access visibility. The nested interfaces are optional capabilities that
 * subclasses implement, such as giving submit data, saving per-language input, editing dates or
 * reporting fill and autocomplete events.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModelProxy;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.utils.Clearable;

import com.annimon.stream.Optional;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public abstract class FormView {
    /**
     * Supplies the field model and the current data, and is fixed for the life of the view.
     */
    private final FormEntity mEntity;
    private ViewState mState = ViewState.VIEW;
    private boolean mAttached = false;
    protected boolean mFirst = false;
    /**
     * Empty until setCurrentLangsEntity is called, and getCurrentLanguageId is empty while this is
     * empty.
     */
    private Optional<LangsEntity> mCurrentLangsEntity = Optional.empty();

    public FormView(FormEntity entity) {
        mEntity = entity;
    }

    public FormView(FormEntity entity, ViewState state) {
        mEntity = entity;
        mState = state;
    }

    public boolean isAttached() {
        return mAttached;
    }

    public Optional<LangsEntity> getCurrentLangsEntity() {
        return mCurrentLangsEntity;
    }

    public void setCurrentLangsEntity(Optional<LangsEntity> currentLangsEntity) {
        mCurrentLangsEntity = currentLangsEntity;
    }

    public Optional<Long> getCurrentLanguageId() {
        return mCurrentLangsEntity.map(LangsEntity::getId);
    }

    /**
     * Subclasses that override this must call super, or checkVisibility will not run for the new
     * state.
     */
    @CallSuper
    public void setState(ViewState state) {
        mState = state;
        checkVisibility();
    }

    public void setIsFirst(boolean first) {
        mFirst = first;
    }

    public boolean isFirstViewFromTop() {
        return mFirst;
    }

    public final FormFieldModelProxy getModel() {
        return mEntity.getModel();
    }

    @Nullable
    protected IFormDataModel getData() {
        return mEntity.getData();
    }

    public ViewState getState() {
        return mState;
    }

    /**
     * Re-applies the stored state, which runs checkVisibility again along with any subclass
     * override of setState.
     */
    void updateView() {
        setState(mState);
    }

    /**
     * Acts only on subclasses that implement SingleView. For example, in EDIT state a model with
     * isAtEdit false sets the view to GONE.
     */
    protected void checkVisibility() {
        if (this instanceof SingleView) {
            SingleView singleView = (SingleView) this;
            View view = singleView.getView(null);
            if (view == null) {
                return;
            }
            switch (mState) {
                case VIEW:
                    if (getModel().isAtView()) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                    break;
                case EDIT:
                    if (getModel().isAtEdit()) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                    break;
                case ADD:
                    if (getModel().isAtNew()) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                    break;
            }

            // Access visibility takes precedence: when it is false the view is hidden even if the
            // model allows the current state.
            if (!getFormEntity().isAccessFieldVisibility()) {
                singleView.getView(null).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns false when there is no model. Otherwise it returns true only if the model's flag for
     * the current state is set: isAtNew for ADD, isAtEdit for EDIT, isAtView for VIEW.
     */
    protected boolean doesModelSupportCurentState() {
        FormFieldModelProxy model = getModel();
        if (model == null) {
            return false;
        }
        return mState == ViewState.ADD && getModel().isAtNew() ||
                mState == ViewState.EDIT && getModel().isAtEdit() ||
                mState == ViewState.VIEW && getModel().isAtView();
    }

    /**
     * An invisible label hides the title only in VIEW state. For example, with the label marked
     * invisible, the result is false in VIEW and true in EDIT or ADD.
     */
    public boolean hasTitle() {
        return !getModel().isLabelIsInvisible() || getState() != ViewState.VIEW;
    }

    public FormEntity getFormEntity() {
        return mEntity;
    }

    /**
     * Subclasses must call super so that isAttached stays accurate.
     */
    @CallSuper
    public void onAttach() {
        mAttached = true;
    }

    @CallSuper
    public void onDetach() {
        mAttached = false;
    }

    /**
     * Clears the attached flag, the same as onDetach.
     */
    @CallSuper
    public void onDestroy() {
        mAttached = false;
    }

    /**
     * Implemented by fields backed by a single Android view. checkVisibility and hasInputFocus
     * call getView with a null root.
     */
    public interface SingleView {
        View getView(ViewGroup root);
    }

    public interface HasSubmitData {
        IFormDataModel getSubmitData();
    }

    public interface HasMultipleSubmitData {
        Map<String, IFormDataModel> getSubmitData();
    }

    /**
     * Uses the same per-state model test as doesModelSupportCurentState, and also requires access
     * visibility and a non-null state. It computes the result without touching any view.
     */
    public boolean canVisible() {
        return getFormEntity().isAccessFieldVisibility() &&
                mState != null && (
                mState == ViewState.ADD && getModel().isAtNew() ||
                        mState == ViewState.EDIT && getModel().isAtEdit() ||
                        mState == ViewState.VIEW && getModel().isAtView()
        );
    }

    /**
     * onSaveData copies the current input into stored per-language data, and clear discards that
     * stored data.
     */
    public interface MultiLanguageView extends Clearable, MixedLanguageView {
        void onSaveData();
    }

    /**
     * A view that can show data whose values come in several languages at once.
     */
    public interface MixedLanguageView {
    }

    /**
     * True while the field's view holds the input focus.
     */
    public boolean hasInputFocus() {
        if (this instanceof SingleView) {
            View view = ((SingleView) this).getView(null);
            return view != null && view.hasFocus();
        }
        return false;
    }

    /**
     * Hook with an empty default, so subclasses may override it.
     */
    @SuppressWarnings("EmptyMethod")
    public void onFinishUpdate() {
    }

    interface OnEditOpenListener {
        void onEditShow();
    }

    public interface IDateFormView {
        IFormDataModel getSubmitData();

        String getDataName();

        View getEditView();

        View getTitleView();

        Date getViewDate();

        void hideEdit();

        boolean isEditShowed();

        void setOnEditOpenListener(OnEditOpenListener l);

        void setState(ViewState viewState);
    }

    public interface OnDateChangedListener {
        boolean onDateChange(Calendar calendar);
    }

    public interface FillFormView {
        void setOnFillFormViewListener(OnFillFormViewListener l);
    }

    public interface OnFillFormViewListener {
        void onFill(FormView view);

        void invokeAutocomplete(String query, FormView view);

        void onActionClick(FormView view);
    }

    /**
     * Returns false by default, and subclasses may override it.
     */
    public boolean shouldConsiderState() {
        return false;
    }

    /**
     * Empty by default, so it has no effect unless a subclass overrides it.
     */
    public void setUnlockDependency(long topologyIdentificationNumber, boolean isUnlock) {


    }
}
