/*
 * Keeps the latest picked count reported through onPickedAmountChanged and compares it with the
 * minimum each time the select button's state is set. The toolbar model is built once and reused,
 * so a count that arrives before it exists is applied when getToolbarModel first runs.
 */
package co.galtefen.alsma.presentation.controllers.delegate.toolbar;

import co.galtefen.alsma.presentation.controllers.delegate.IPickDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.SelectToolbarModel;

/**
 * The toolbar of a picking screen: cancel goes back, select applies the picks; select is enabled
 * once at least the minimum count is picked.
 */
public class SelectToolbarDelegate extends BaseToolbarDelegate implements IPickDependableDelegate {

    private final int mMinimum;
    /**
     * Starts at 0, so with a minimum above 0 select is disabled until a pick is reported.
     */
    private int mPicked;
    private SelectToolbarModel mModel;

    public SelectToolbarDelegate(int minimum) {
        mMinimum = minimum;
    }

    @Override
    public IToolbarModel getToolbarModel() {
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
        // Set on every call, not only when the model is built, so a reused model picks up the
        // current count.
        mModel.setSelectEnabled(mPicked >= mMinimum);
        return mModel;
    }

    @Override
    public void onPickedAmountChanged(int pickedAmount) {
        mPicked = pickedAmount;
        // For example, with a minimum of 1 a count of 1 enables select and 0 disables it again.
        if (mModel != null) {
            mModel.setSelectEnabled(mPicked >= mMinimum);
        }
    }
}
