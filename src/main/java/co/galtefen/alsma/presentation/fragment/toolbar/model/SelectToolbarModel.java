/*
 * Supplies a toolbar with a cancel button on the left, a title and subtitle in the center, and a
 * select button on the right. Each part is built on its first getter call and cached, so later
 * calls return the same view object. The setters store their value and also push it into the
 * cached view when one exists, so they work before or after the views are built. The callback,
 * however, must be set before the first getLeftView and getRightView calls, because click
 * listeners are attached only when those views are created.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import android.view.Gravity;

import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.presentation.resources.SR;

public class SelectToolbarModel implements IToolbarModel {

    public interface SelectToolbarModelCallback{
        void onCancelClick();
        void onSelectClick();
    }

    private SelectToolbarModelCallback mCallback;
    private String mTitle;
    private CharSequence mSubtitle;
    private TextToolbarView mLeftToolbarView;
    private TitleToolbarView mTitleToolbarView;
    private TextToolbarView mRightToolbarView;

    /**
     * Starts true, so the select button is enabled unless setSelectEnabled(false) is called.
     */
    private boolean selectEnabled = true;

    public void setSubtitle(CharSequence subtitle) {
        this.mSubtitle = subtitle;
        if (mTitleToolbarView != null){
            mTitleToolbarView.setSubTitle(mSubtitle);
        }
    }

    public void setTitle(String title) {
        this.mTitle = title;
        if (mTitleToolbarView != null){
            mTitleToolbarView.setTitle(mTitle);
        }
    }

    public void setSelectEnabled(boolean selectEnabled) {
        this.selectEnabled = selectEnabled;
        if (mRightToolbarView != null){
            mRightToolbarView.setEnabled(selectEnabled);
        }
    }

    public void setCallback(SelectToolbarModelCallback callback){
        mCallback = callback;
    }

    @Override
    public ToolbarView getLeftView() {
        if (mLeftToolbarView == null){
            mLeftToolbarView = new TextToolbarView();
            mLeftToolbarView.setText(SR.cancel_text);
            // If no callback is set at this point, the button gets no listener, and a later
            // setCallback does not add one.
            if (mCallback != null)
                mLeftToolbarView.setOnClickListener(v->mCallback.onCancelClick());
        }
        return mLeftToolbarView;
    }

    @Override
    public ToolbarView getRightView() {
        if (mRightToolbarView == null) {
            mRightToolbarView = new TextToolbarView();
            mRightToolbarView.setText(SR.select_text);
            mRightToolbarView.setGravity(Gravity.END);
            // Carries over a setSelectEnabled call made before the view existed.
            mRightToolbarView.setEnabled(selectEnabled);
            if (mCallback != null)
                mRightToolbarView.setOnClickListener(v->mCallback.onSelectClick());
        }
        return mRightToolbarView;
    }

    @Override
    public ToolbarView getCenterView() {
        if (mTitleToolbarView == null){
            mTitleToolbarView = new TitleToolbarView();
            mTitleToolbarView.setTitle(mTitle);
            mTitleToolbarView.setSubTitle(mSubtitle);
        }
        return mTitleToolbarView;
    }

    /**
     * This toolbar has no language selector, so null is returned; getHeight and isNotAtView below
     * likewise give no value.
     */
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
}
