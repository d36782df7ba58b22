/*
 * Supplies a toolbar with an empty left slot, an add button on the right and a title in the
 * center. Both views are built lazily on first request and cached. The title is stored so it
 * reaches the center view whether setTitle runs before or after getCenterView. setCallback has to
 * be called before the first getRightView, because the add button's click listener is attached
 * only when the button is built.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;

public class ChatToolbarModel implements IToolbarModel {

    private ImageToolbarView mImageToolbarView;
    private TitleToolbarView mTitleToolbarView;

    private ChatToolbarModelCallback mCallback;

    private CharSequence title;

    public void setCallback(ChatToolbarModelCallback callback) {
        mCallback = callback;
    }

    /**
     * Stores the text for later and forwards it to the title view if that view already exists.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        if (mTitleToolbarView!=null){
            mTitleToolbarView.setTitle(title);
        }
    }


    @Override
    public ToolbarView getLeftView() {
        return null;
    }

    @Override
    public ToolbarView getRightView() {
        // The button is built once, so a callback set after this first call is never attached to
        // it.
        if (mImageToolbarView==null){
            mImageToolbarView = new ImageToolbarView();
            mImageToolbarView.setImage(R.drawable.ic_add_16_0);
            // With no callback at this moment, the button is created without any click listener.
            if (mCallback !=null) {
            mImageToolbarView.setOnClickListener(v -> mCallback.onAddClick());
            }
        }
        return mImageToolbarView;
    }

    @Override
    public ToolbarView getCenterView() {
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
