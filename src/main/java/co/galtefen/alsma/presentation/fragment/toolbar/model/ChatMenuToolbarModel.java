/*
 * Supplies a toolbar with an empty left slot, a right view handed in from outside and a centered
 * title view that is built on first request and then reused. The title is kept in a field so
 * setTitle works in either order: before the center view exists the text is stored and applied
 * when getCenterView creates it, afterwards it is pushed straight to the existing view. Height and
 * isNotAtView are left unset by returning null.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;

public class ChatMenuToolbarModel implements IToolbarModel {

    private ToolbarView mRightToolbarView;
    private TitleToolbarView mTitleToolbarView;

    private ChatToolbarModelCallback mCallback;

    private CharSequence title;

    public void setCallback(ChatToolbarModelCallback callback) {
        mCallback = callback;
    }

    /**
     * Stores the text for a center view not built yet and updates one that already exists.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        if (mTitleToolbarView!=null){
            mTitleToolbarView.setTitle(title);
        }
    }

    public void setRightToolbarView(ToolbarView rightToolbarView) {
        mRightToolbarView = rightToolbarView;
    }

    @Override
    public ToolbarView getLeftView() {
        return null;
    }

    @Override
    public ToolbarView getRightView() {
        return mRightToolbarView;
    }

    @Override
    public ToolbarView getCenterView() {
        // Created once and cached, so every later call returns the same view instance.
        if (mTitleToolbarView==null){
            mTitleToolbarView = new TitleToolbarView();
            mTitleToolbarView.setTitle(title);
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

    public interface ChatToolbarModelCallback{
        void onAddClick();
    }
}
