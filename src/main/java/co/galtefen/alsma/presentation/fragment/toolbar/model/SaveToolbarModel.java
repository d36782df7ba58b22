/*
 * Supplies a toolbar for a save form: a cancel text on the left, an optional save text on the
 * right and a title with subtitle in the center. Views are built lazily on first request and
 * cached. setHasSave(false) drops the save button, so getRightView returns null until saving is
 * enabled again. Title and subtitle are stored so they reach a center view built later.
 * setCallback has to run before the getters build views, since listeners are attached only at
 * creation.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.presentation.resources.SR;

public class SaveToolbarModel implements IToolbarModel {

    private TextToolbarView mLeftToolbarView;
    private TextToolbarView mRightToolbarView;
    private TitleToolbarView mTitleToolbarView;

    private SaveToolbarModelCallback mCallback;

    /**
     * Starts false, so there is no save button until setHasSave(true).
     */
    private boolean hasSave = false;
    private String title;
    private String subTitle;

    /**
     * Disabling discards the cached button; enabling builds nothing until getRightView is called,
     * and enabling again while already enabled keeps the existing button.
     */
    public void setHasSave(boolean val) {
        hasSave = val;
        if (!hasSave) {
            mRightToolbarView = null;
        }
    }
    public void setCallback(SaveToolbarModelCallback callback) {
        mCallback = callback;
    }
    public void setTitle(String title) {
        this.title = title;
        if (mTitleToolbarView != null) {
            mTitleToolbarView.setTitle(title);
        }
    }
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        if (mTitleToolbarView != null) {
            mTitleToolbarView.setSubTitle(subTitle);
        }
    }
    @Override
    public ToolbarView getLeftView() {
        if (mLeftToolbarView == null) {
            mLeftToolbarView = new TextToolbarView();
            mLeftToolbarView.setText(SR.cancel_text);
            if (mCallback != null) {
                mLeftToolbarView.setOnClickListener(v -> mCallback.onCancelClick());
            }
        }
        return mLeftToolbarView;
    }
    @Override
    public ToolbarView getRightView() {
        // Rebuilds only while saving is enabled and nothing is cached; a rebuilt button uses the
        // callback current at that moment.
        if (mRightToolbarView == null && hasSave) {
            mRightToolbarView = new TextToolbarView();
            mRightToolbarView.setText(SR.save_text);
            if (mCallback != null) {
                mRightToolbarView.setOnClickListener(v -> mCallback.onSaveClick());
            }
        }
        return mRightToolbarView;
    }
    @Override
    public ToolbarView getCenterView() {
        // Created once, with the stored title and subtitle, so earlier setter calls are not lost.
        if (mTitleToolbarView == null) {
            mTitleToolbarView = new TitleToolbarView();
            mTitleToolbarView.setTitle(title);
            mTitleToolbarView.setSubTitle(subTitle);
        }
        return mTitleToolbarView;
    }
    @Override
    public ToolbarView getLangsSelectorView() {
        return null;
    }

    @Nullable
    @Override
    public Integer getHeight() {
        return null;
    }


    @Nullable
    @Override
    public Boolean isNotAtView() {
        return null;
    }

    public interface SaveToolbarModelCallback{
        void  onCancelClick();
        void onSaveClick();
    }
}
