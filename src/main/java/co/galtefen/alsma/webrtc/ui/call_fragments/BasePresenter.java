/*
 * Base presenter that keeps its fragment and the router taken from it. After onDestroy clears
 * both, getView and getRouter return null.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments;

import androidx.annotation.CallSuper;

import co.galtefen.alsma.presentation.fragment.base.BaseFragment;

public class BasePresenter<View extends BaseFragment, Router> {

    private View mView;
    private Router mRouter;

    public BasePresenter(View view) {

        mView = view;
        mRouter = (Router) view.getRouter();
    }

    protected View getView() {

        return mView;
    }

    protected Router getRouter() {

        return mRouter;
    }

    /**
     * Subclasses that override this must call it so the view and router references are released.
     */
    @CallSuper
    public void onDestroy() {

        mView = null;
        mRouter = null;
    }
}
