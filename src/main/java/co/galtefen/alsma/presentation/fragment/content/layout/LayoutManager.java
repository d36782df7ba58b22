package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;

/**
 * Builds and owns the view tree of a content screen. initView builds it (parent only supplies
 * layout params and the context); getRoot is null before that. The lifecycle calls follow the
 * screen: onAttached after the view is attached, onPaused/onResumed, onDetach when it goes.
 */
public abstract class LayoutManager {

    private View mRoot;

    public abstract void initView(Context context, @Nullable ViewGroup parent);

    public View getRoot() {
        return mRoot;
    }

    protected void setRoot(View root) {
        mRoot = root;
    }

    /**
     * Window settings of the screen. The default sets nothing, so the window keeps its own.
     */
    public WindowBehavior getWindowBehavior() {
        return WindowBehavior.builder().build();
    }

    public void onAttached(@Nullable Bundle savedInstance) {
    }

    public void onPaused() {
    }

    public void onResumed() {
    }

    public void onDetach() {
    }
}
