/*
 * Builds a back-navigation toolbar: a back button with an arrow on the left, a title and subtitle
 * in the center, and optionally an edit icon on the right and a language selector. Views are
 * created on the first getter call and cached in fields. The hasEdit and hasLangsSelector flags
 * gate the optional views. Clearing a flag drops its cached view, so the getter returns null until
 * the flag is set again, after which a fresh view is built. The title, subtitle and current
 * language setters update a cached view at once, or are applied when the view is built.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import android.view.View;

import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.LanguageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;

public class StackToolbarModel implements IToolbarModel {
    public interface StackToolbarModelCallBack{
        void onEditClick();
        void onBackClick();
        void onLangsSelectorClick(View anchorView);
    }

    private String title;
    private String subTitle;
    private boolean hasEdit = false;
    private boolean hasLangsSelector = false;

    private StackToolbarModelCallBack mCallBack;

    private LanguageToolbarView mLanguageToolbarView;
    private TextToolbarView mLeftToolbarView;
    private ToolbarView mRightToolbarView;
    private TitleToolbarView mTitleToolbarView;

    private LangsEntity mCurrentLangsEntity;

    public boolean hasEdit() {
        return hasEdit;
    }

    /**
     * Re-attaches the back listener to a left view that is already built. The edit and language
     * views keep whatever listener they got at creation, so set the callback before those views
     * are built.
     */
    public void setCallBack(StackToolbarModelCallBack callBack) {
        mCallBack = callBack;
        if (mLeftToolbarView != null) {
            mLeftToolbarView.setOnClickListener(v -> mCallBack.onBackClick());
        }
    }

    public void setHasEdit(boolean hasEdit) {
        this.hasEdit = hasEdit;
        // Dropping the cached view makes getRightView return null; setting the flag to true later
        // builds a new edit view on the next call.
        if (!hasEdit){
            mRightToolbarView = null;
        }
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

    public void setHasLangsSelector(boolean hasLangsSelector) {
        this.hasLangsSelector = hasLangsSelector;
        // Same pattern as setHasEdit: with the flag off, getLangsSelectorView returns null, and
        // turning it back on builds a new selector on the next call.
        if (!hasLangsSelector) {
            mLanguageToolbarView = null;
        }
    }

    public void setCurrentLangsEntity(LangsEntity currentLangsEntity) {
        mCurrentLangsEntity = currentLangsEntity;
        if (mLanguageToolbarView != null){
            mLanguageToolbarView.setCurrentValue(mCurrentLangsEntity);
        }
    }

    public StackToolbarModel() {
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

    @Override
    public ToolbarView getLeftView() {
        if (mLeftToolbarView == null) {
            mLeftToolbarView = new TextToolbarView();
            mLeftToolbarView.setText(SR.back_text);
            // The arrow uses the same toolbar content color as the edit icon on the right.
            mLeftToolbarView.setDrawableTint(CR.toolbar_content_color);
            mLeftToolbarView.setDrawable(R.drawable.ic_back_arrow);
            if (mCallBack != null){
                mLeftToolbarView.setOnClickListener(v -> mCallBack.onBackClick());
            }
        }
        return mLeftToolbarView;
    }

    @Override
    public ToolbarView getRightView() {
        // Both conditions matter: with hasEdit false nothing is built and the result is null, and
        // once a view is cached the same object is returned.
        if (hasEdit && mRightToolbarView == null){
            ImageToolbarView toolbarView = new ImageToolbarView();
            toolbarView.setImage(R.drawable.ic_edit);
            // The color id is resolved to a color int once, here, through the application's color
            // resources reached from the global context.
            toolbarView.setOverlayColor(App.getApplication(AbsContext.getInstance().getContext()).getColorResources().getColorInt(CR.toolbar_content_color));
            toolbarView.setClearBackground(true);
            if (mCallBack != null){
                toolbarView.setOnClickListener(view -> mCallBack.onEditClick());
            }
            mRightToolbarView = toolbarView;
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
        if (mLanguageToolbarView == null && hasLangsSelector){
            mLanguageToolbarView = new LanguageToolbarView();
            // Applies a language chosen before the view existed; the value is null if
            // setCurrentLangsEntity has not been called.
            mLanguageToolbarView.setCurrentValue(mCurrentLangsEntity);
            if (mCallBack != null){
                // The clicked view is forwarded as the anchorView argument.
                mLanguageToolbarView.setClickListener(view->mCallBack.onLangsSelectorClick(view));
            }
        }
        return mLanguageToolbarView;
    }

}
