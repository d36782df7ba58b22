/*
 * Builds a select-style toolbar model once and hands the same instance back on every call. Its
 * cancel button performs the parent router's back click, and its select button starts the screen's
 * IApplyDelegate if one is present.
 */
package co.galtefen.alsma.presentation.controllers.delegate.toolbar;

import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.SelectToolbarModel;

/**
 * The toolbar of the screen where items are deleted from a list: cancel goes back, select applies
 * the deletions.
 */
public class DeleteToolbarDelegate extends BaseToolbarDelegate {

    private SelectToolbarModel mModel;

    @Override
    public IToolbarModel getToolbarModel() {
        // The title is read once, when the model is first built; later calls reuse it unchanged.
        if (mModel == null) {
            mModel = new SelectToolbarModel();
            mModel.setTitle(getTitle());
            mModel.setCallback(new SelectToolbarModel.SelectToolbarModelCallback() {
                @Override
                public void onCancelClick() {
                    getPresenter().getParentRouter().performBackClick();
                }

                @Override
                public void onSelectClick() {
                    getSingleDelegate(IApplyDelegate.class).ifPresent(IApplyDelegate::onStartApply);
                }
            });
        }
        return mModel;
    }
}
