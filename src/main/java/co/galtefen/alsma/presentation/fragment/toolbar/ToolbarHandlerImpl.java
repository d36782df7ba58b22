/*
 * Fills the installed holder from the stored model and merges in a sub-tab handler's views when
 * one is passed. updateToolbar does nothing until installToolbarHolder receives a non-null holder.
 * After that it styles main-model toolbars, calls onStartUpdate, fills the left, center, right and
 * language-selector slots, applies the model's height and margin mode, then calls onFinishUpdate.
 * Left, center and selector prefer this handler's own view, while the right slot prefers the
 * sub-tab's.
 */
package co.galtefen.alsma.presentation.fragment.toolbar;

import android.graphics.Color;

import androidx.annotation.Nullable;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.MainToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.presentation.resources.CR;

public class ToolbarHandlerImpl extends ToolbarHandler{

    private IToolbarModel mToolbarModel;
    private IToolbarHolder mToolbarHolder;

    public void setToolbarModel(IToolbarModel toolbarModel) {
        mToolbarModel = toolbarModel;
    }

    public IToolbarModel getToolbarModel() {
        return mToolbarModel;
    }

    public void installToolbarHolder(IToolbarHolder toolbarHolder) {
        mToolbarHolder = toolbarHolder;
    }
    public IToolbarHolder getToolbarHolder (){
        return mToolbarHolder;
    }

    public boolean hasToolbarHolder() {
        return mToolbarHolder != null;
    }

    public void updateToolbar(@Nullable ToolbarHandler subTabToolbarHandler) {

        if (!hasToolbarHolder())
            return;

        // Border and background are set only for MainToolbarModel and are never reset in this
        // class, so a holder keeps them after switching to another model.
        if (mToolbarModel != null && mToolbarModel instanceof MainToolbarModel) {
            mToolbarHolder.setBottomBorderColor(Color.TRANSPARENT);
            App app = App.getApplication(mToolbarHolder.getContext());
            int colorPrimary = app.getColorResources().getColorInt(CR.colorPrimary);
            mToolbarHolder.setBackgroundColor(colorPrimary);
        }

        mToolbarHolder.onStartUpdate();
        updateLeftView(mToolbarHolder, subTabToolbarHandler);
        updateCenterView(mToolbarHolder, subTabToolbarHandler);
        updateRightView(mToolbarHolder, subTabToolbarHandler);
        updateLangsSelectorView(mToolbarHolder, subTabToolbarHandler);

        // Margin modes are applied after the slots are filled because the holder adjusts only the
        // left view and right container that exist at that moment.
        if (mToolbarModel != null) {
            // A null height or a null isNotAtView means the holder keeps its current setting, and
            // non-null values are unboxed. True selects edit-mode margins and false selects
            // view-mode margins.
            if (mToolbarModel.getHeight() != null) {
                int height = mToolbarModel.getHeight();
                mToolbarHolder.setToolbarHeight(height);
            }
            if (mToolbarModel.isNotAtView() != null) {
                if (mToolbarModel.isNotAtView())
                    mToolbarHolder.updateMarginsToEditMode();
                else
                    mToolbarHolder.updateMarginsToViewMode();
            }
        }

        mToolbarHolder.onFinishUpdate();
    }

    /**
     * Example: if the own model has no left view and the sub-tab gives one, the sub-tab's view is
     * shown. If neither has one, null is passed and the holder clears the slot.
     */
    protected void updateLeftView(IToolbarHolder mToolbarHolder, @Nullable ToolbarHandler subTabToolbarHandler) {
        ToolbarView leftToolbar = getLeftToolbarView();
        if (leftToolbar == null && subTabToolbarHandler != null) {
            leftToolbar = subTabToolbarHandler.getLeftToolbarView();
        }
        mToolbarHolder.setLeft(leftToolbar);
    }

    /**
     * Precedence is the reverse of the other slots: the sub-tab's right view wins, and this
     * handler's own view is only the fallback.
     */
    protected void updateRightView(IToolbarHolder mToolbarHolder, @Nullable ToolbarHandler subTabToolbarHandler) {
        ToolbarView rightToolbar = subTabToolbarHandler == null ? null : subTabToolbarHandler.getRightToolbarView();
        if (rightToolbar == null)
            rightToolbar = getRightToolbarView();
        mToolbarHolder.setRight(rightToolbar);
    }

    protected void updateCenterView(IToolbarHolder mToolbarHolder, @Nullable ToolbarHandler subTabToolbarHandler) {
        ToolbarView centerToolbar = getCenterToolbarView();
        if (centerToolbar == null && subTabToolbarHandler != null) {
            centerToolbar = subTabToolbarHandler.getCenterToolbarView();
        }
        mToolbarHolder.setCenter(centerToolbar);
    }

    protected void updateLangsSelectorView(IToolbarHolder mToolbarHolder, @Nullable ToolbarHandler subTabToolbarHandler) {
        ToolbarView langSelectorToolbarView = getLangSelectorToolbarView();
        if (langSelectorToolbarView == null && subTabToolbarHandler != null) {
            langSelectorToolbarView = subTabToolbarHandler.getLangSelectorToolbarView();
        }
        mToolbarHolder.setLangsSelector(langSelectorToolbarView);
    }

    /**
     * Each slot getter returns null when there is no model, which lets the matching update use the
     * sub-tab's view or clear the slot.
     */
    @Override
    protected ToolbarView getLeftToolbarView() {
        return mToolbarModel == null ? null : mToolbarModel.getLeftView();
    }

    @Override
    protected ToolbarView getCenterToolbarView() {
        return mToolbarModel == null ? null : mToolbarModel.getCenterView();
    }

    @Override
    protected ToolbarView getRightToolbarView() {
        return mToolbarModel == null ? null : mToolbarModel.getRightView();
    }

    @Override
    protected ToolbarView getLangSelectorToolbarView() {
        return mToolbarModel == null ? null : mToolbarModel.getLangsSelectorView();
    }

}
