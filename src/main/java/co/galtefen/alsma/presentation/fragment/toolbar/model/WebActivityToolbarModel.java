/*
 * Supplies the toolbar for a web page screen: a back button on the left, a fixed title given to
 * the constructor in the center, and an icon on the right whose click is forwarded as an external
 * browser request. Each view is built on first request and cached, and the title cannot be changed
 * after construction.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;

public class WebActivityToolbarModel implements IToolbarModel {
    public interface WebActivityToolbarModelCallback{
        void onBackClick();
        void onExternalBrowserButtonClick();
    }
    private String mTitle;
    private WebActivityToolbarModelCallback mCallBack;
    private TextToolbarView mLeftToolbarView;
    private TitleToolbarView mTitleToolbarView;

    private ImageToolbarView mRightToolbarView;
    public WebActivityToolbarModel(String title) {
        mTitle = title;
    }

    public void setCallBack(WebActivityToolbarModelCallback callBack) {
        mCallBack = callBack;
    }

    /**
     * No height or isNotAtView value is given here, and the language selector getter below also
     * returns null.
     */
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
        if (mLeftToolbarView == null){
            mLeftToolbarView = new TextToolbarView();
            mLeftToolbarView.setText(SR.back_text);
            mLeftToolbarView.setDrawable(R.drawable.ic_back_arrow);
            // Only a callback set before the first getLeftView call is wired to the back button.
            if (mCallBack != null){
                mLeftToolbarView.setOnClickListener(view->mCallBack.onBackClick());
            }
        }
        return mLeftToolbarView;
    }

    @Override
    public ToolbarView getRightView() {
        if (mRightToolbarView == null){
            mRightToolbarView = new ImageToolbarView();
            mRightToolbarView.setClearBackground(true);
            mRightToolbarView.setImage(R.drawable.ic_open_in_browser);
            // The icon is tinted with the toolbar content color, resolved to a color int once
            // through the application's color resources.
            int color = App.getApplication(AbsContext.getInstance().getContext()).getColorResources().getColorInt(CR.toolbar_content_color);
            mRightToolbarView.setOverlayColor(color);
            // The listener reads mCallBack when clicked, so the callback set most recently before
            // the click is the one invoked.
            mRightToolbarView.setOnClickListener(view->{
                mCallBack.onExternalBrowserButtonClick();
            });
        }
        return mRightToolbarView;
    }

    @Override
    public ToolbarView getCenterView() {
        // Only the title is set; this center view carries no subtitle.
        if (mTitleToolbarView == null) {
            mTitleToolbarView = new TitleToolbarView();
            mTitleToolbarView.setTitle(mTitle);
        }
        return mTitleToolbarView;
    }

    @Override
    public ToolbarView getLangsSelectorView() {
        return null;
    }
}
