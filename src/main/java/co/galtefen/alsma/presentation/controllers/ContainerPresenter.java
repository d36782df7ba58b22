package co.galtefen.alsma.presentation.controllers;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.galtefen.R;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;

/**
 * The presenter of a screen that holds other screens (a menu with its content): the chosen
 * screen is shown in the layout's content area, as a child of this screen's fragment.
 */
public abstract class ContainerPresenter extends BasePresenter<IViewType> {

    /**
     * The id the content area of the container layout gets.
     */
    static final int CONTENT_CONTAINER_ID = R.id.content_container;

    @Nullable
    private Fragment mPendingScreen;
    private BaseActivity.FragmentAnimation mPendingAnimation = BaseActivity.FragmentAnimation.NONE;

    public ContainerPresenter(IViewType viewType, Parameters parameters) {
        super(viewType, parameters);
    }

    @Override
    public void onViewAttach(LayoutManager layoutManager, @Nullable Bundle savedInstanceState) {
        super.onViewAttach(layoutManager, savedInstanceState);
        ensureContentContainer(layoutManager);
    }

    /**
     * The container is set up (its menu installed): a screen chosen before can be shown now.
     */
    protected void onSetupComplete() {
        if (mPendingScreen != null) {
            Fragment screen = mPendingScreen;
            mPendingScreen = null;
            setScreen(screen, mPendingAnimation);
        }
    }

    /**
     * The manager of the screens shown in this container; null while it has no fragment.
     */
    @Nullable
    public FragmentManager getFragmentManager() {
        Fragment fragment = getFragment();
        return fragment != null && fragment.isAdded() ? fragment.getChildFragmentManager() : null;
    }

    /**
     * Shows the screen in the content area in place of the current one.
     */
    protected void setScreen(Fragment screen, BaseActivity.FragmentAnimation animation) {
        FragmentManager manager = getFragmentManager();
        if (manager == null || !isViewAttached() || getLayoutManager() == null
                || getLayoutManager().getRoot().findViewById(CONTENT_CONTAINER_ID) == null) {
            mPendingScreen = screen;
            mPendingAnimation = animation;
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        animation.apply(transaction);
        transaction.replace(CONTENT_CONTAINER_ID, screen, screen.getClass().getName());
        transaction.commitAllowingStateLoss();
    }

    /**
     * Gives the layout's content area (its frame) the container id, when the layout has not.
     */
    private static void ensureContentContainer(LayoutManager layoutManager) {
        View root = layoutManager.getRoot();
        if (root == null || root.findViewById(CONTENT_CONTAINER_ID) != null || !(root instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof FrameLayout && child.getId() == View.NO_ID) {
                child.setId(CONTENT_CONTAINER_ID);
                return;
            }
        }
    }
}
