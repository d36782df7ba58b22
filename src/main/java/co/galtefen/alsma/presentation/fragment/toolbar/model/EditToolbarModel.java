/*
 * Supplies a toolbar for an editable screen: a cancel text on the left, a right view chosen by the
 * hasEdit mode, a title with subtitle in the center and an optional language selector. Each view
 * is built lazily on first request and cached. Setters that change a mode drop the cached view, so
 * the next getter rebuilds it to match. Title, subtitle and current language are stored so they
 * reach views built later, and they are pushed to views that already exist. setCallback must run
 * before the getters build views, since listeners are attached only at creation.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.presentation.fragment.toolbar.view.LanguageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ProbablyPlaceholderView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.presentation.resources.SR;

public class EditToolbarModel implements IToolbarModel {

    /**
     * HAS builds an edit text button on the right, PROBABLY builds a placeholder view, NO leaves
     * the right slot empty.
     */
    public static final int HAS = 0;
    public static final int PROBABLY = 1;
    public static final int NO = 2;

    @IntDef({HAS, PROBABLY, NO})
    public @interface HasEdit {}


    private TextToolbarView mLeftToolbarView;
    private ToolbarView mRightToolbarView;
    private TitleToolbarView mTitleToolbarView;
    private LanguageToolbarView mLanguageToolbarView;

    private EditToolbarModelCallback mCallback;

    /**
     * Starts as NO, so getRightView returns null until setHasEdit picks another mode.
     */
    private @HasEdit int hasEdit = NO;
    private boolean hasLangsSelector = false;
    private String title;
    private String subTitle;
    private LangsEntity mCurrentLangsEntity;


    /**
     * The cached right view is discarded only when the mode actually changes: going from HAS to
     * PROBABLY clears it, and the next getRightView builds a ProbablyPlaceholderView, while
     * setting HAS again while already HAS keeps the existing button.
     */
    public void setHasEdit(@HasEdit int hasEdit) {
        if (this.hasEdit != hasEdit) {
            mRightToolbarView = null;
        }
        this.hasEdit = hasEdit;
    }
    /**
     * Turning the selector off drops the cached view; turning it on builds nothing until
     * getLangsSelectorView is called.
     */
    public void setHasLangsSelector(boolean hasLangs) {
        hasLangsSelector = hasLangs;
        if(!hasLangsSelector){
            mLanguageToolbarView=null;
        }
    }
    /**
     * Kept so a selector built later starts with this value, and pushed to a selector that already
     * exists.
     */
    public void setCurrentLangsEntity(LangsEntity langsEntity){
        mCurrentLangsEntity=langsEntity;
        if(mLanguageToolbarView!=null){
            mLanguageToolbarView.setCurrentValue(langsEntity);
        }
    }
    public void setCallback(EditToolbarModelCallback callback) {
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
        // Builds only when nothing is cached and the mode is not NO; after a change to NO,
        // setHasEdit has cleared the cache, so null is returned.
        if (mRightToolbarView == null && hasEdit!=NO) {
            if (hasEdit == PROBABLY){
                mRightToolbarView=new ProbablyPlaceholderView();
            } else {
                TextToolbarView toolbarView = new TextToolbarView();
                toolbarView.setText(SR.edit_text);
                // Aligns the edit text to the end of its slot.
                toolbarView.setGravity(Gravity.END);
                if (mCallback != null) {
                    toolbarView.setOnClickListener(v -> mCallback.onEditClick());
                }
                toolbarView.setVisibility(hasEdit == PROBABLY ? View.GONE : View.VISIBLE);
                mRightToolbarView = toolbarView;
            }
        }

        return mRightToolbarView;
    }
    @Override
    public ToolbarView getCenterView() {
        if (mTitleToolbarView == null) {
            mTitleToolbarView = new TitleToolbarView();
            mTitleToolbarView.setTitle(title);
            mTitleToolbarView.setSubTitle(subTitle);
        }
        return mTitleToolbarView;
    }
    @Override
    public ToolbarView getLangsSelectorView() {
        // Builds only while the selector is enabled; when disabled, setHasLangsSelector has
        // cleared the cache and null is returned.
        if (mLanguageToolbarView == null && hasLangsSelector) {
            mLanguageToolbarView = new LanguageToolbarView();
            mLanguageToolbarView.setCurrentValue(mCurrentLangsEntity);

            if (mCallback != null) {
                // The clicked view is passed on to the callback.
                mLanguageToolbarView.setClickListener(view -> mCallback.onLangsSelectorClick(view));
            }
        }
        return mLanguageToolbarView;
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

    public interface EditToolbarModelCallback{
        void  onCancelClick();
        void onEditClick();
        void onLangsSelectorClick(View view);
    }
}
