package co.galtefen.alsma.presentation.controllers;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.controllers.delegate.load.IListLoadDelegate;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter of a screen that holds other screens (a menu with its content): the chosen
 * screen is shown in the layout's content area, as a child of this screen's fragment. Screens
 * opened over it stand there too, on this container's back stack, and draw their toolbar in the
 * container's.
 */
public abstract class ContainerPresenter extends BasePresenter<IViewType> {

    /**
     * The id the content area of the container layout gets.
     */
    static final int CONTENT_CONTAINER_ID = R.id.content_container;

    @Nullable
    private Fragment mPendingScreen;
    private BaseActivity.FragmentAnimation mPendingAnimation = BaseActivity.FragmentAnimation.NONE;

    /**
     * The toolbars of the screens opened over the chosen one, by their place on the back stack.
     */
    private final List<ToolbarHandler> mOpenedToolbars = new ArrayList<>();

    /**
     * Back closes an opened screen: the one beneath shows again loaded anew.
     */
    private boolean mClosedByBack;

    /**
     * A screen closed: the one beneath shows its toolbar again, or the container its own.
     */
    private final FragmentManager.OnBackStackChangedListener mStackListener = () -> {
        if (mClosedByBack) {
            mClosedByBack = false;
            reloadShown();
        }
        int opened = getOpenedCount();
        while (mOpenedToolbars.size() > opened) {
            mOpenedToolbars.remove(mOpenedToolbars.size() - 1);
        }
        if (opened == 0) {
            invalidateToolbar();
        } else if (mOpenedToolbars.size() == opened) {
            requestToolbarUpdate(mOpenedToolbars.get(opened - 1));
        }
    };

    public ContainerPresenter(IViewType viewType, Parameters parameters) {
        super(viewType, parameters);
    }

    @Override
    public void onViewAttach(LayoutManager layoutManager, @Nullable Bundle savedInstanceState) {
        super.onViewAttach(layoutManager, savedInstanceState);
        ensureContentContainer(layoutManager);
        if (getFragmentManager() != null) {
            getFragmentManager().addOnBackStackChangedListener(mStackListener);
        }
    }

    @Override
    public void onViewDetach() {
        if (getFragmentManager() != null) {
            getFragmentManager().removeOnBackStackChangedListener(mStackListener);
        }
        super.onViewDetach();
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
        // The screens opened over the chosen one go with it.
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = manager.beginTransaction();
        animation.apply(transaction);
        transaction.replace(CONTENT_CONTAINER_ID, screen, screen.getClass().getName());
        transaction.commitAllowingStateLoss();
    }

    /**
     * Opens a screen that explores (a view's screen: it routes through its parent container) over
     * the current one, on this container's back stack. False for other screens, and while this
     * container can't show one: those stand where the parent router puts them.
     */
    public boolean pushScreen(Fragment screen) {
        FragmentManager manager = getFragmentManager();
        if (!(screen instanceof IExplorableContainer) || screen instanceof DialogFragment || manager == null
                || !isViewAttached() || getLayoutManager().getRoot().findViewById(CONTENT_CONTAINER_ID) == null) {
            return false;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment current = manager.findFragmentById(CONTENT_CONTAINER_ID);
        if (current != null) {
            transaction.hide(current);
        }
        transaction.add(CONTENT_CONTAINER_ID, screen, screen.getClass().getName())
                .addToBackStack(null)
                .commitAllowingStateLoss();
        return true;
    }

    private int getOpenedCount() {
        FragmentManager manager = getFragmentManager();
        return manager != null ? manager.getBackStackEntryCount() : 0;
    }

    @Override
    public void showScreen(Fragment fragment) {
        if (!pushScreen(fragment)) {
            super.showScreen(fragment);
        }
    }

    /**
     * A screen opened over the chosen one stands one place further for each screen beneath it.
     */
    @Override
    public int getStackPosition(Fragment fragment) {
        FragmentManager manager = getFragmentManager();
        int opened = 0;
        if (manager != null && fragment.getParentFragment() == getFragment()) {
            for (Fragment child : manager.getFragments()) {
                if (child == fragment) {
                    break;
                }
                if (child.getId() == CONTENT_CONTAINER_ID) {
                    opened++;
                }
            }
        }
        return super.getStackPosition(fragment) + opened;
    }

    /**
     * The screen on top (an opened one, else the chosen one) handles back first; then an opened
     * screen is closed, or the chosen screen's own back stack (the chat's block list) is popped.
     */
    @Override
    public boolean onBackPressed() {
        if (super.onBackPressed()) {
            return true;
        }
        FragmentManager manager = getFragmentManager();
        Fragment top = manager != null ? manager.findFragmentById(CONTENT_CONTAINER_ID) : null;
        if (top instanceof BaseFragment && ((BaseFragment) top).onBackPressed()) {
            return true;
        }
        FragmentManager own = getOpenedCount() > 0 ? manager : top != null && top.isAdded() ? top.getChildFragmentManager() : null;
        if (own == null || own.getBackStackEntryCount() == 0) {
            return false;
        }
        mClosedByBack = own == manager;
        own.popBackStack();
        return true;
    }

    /**
     * The screen shown again loads what the server now holds (an answer given in the screen that
     * closed); its list keeps its place once its items are back and its top item (a tile whose
     * content loads after the list) is as tall as it was.
     */
    private void reloadShown() {
        Fragment shown = getFragmentManager() != null ? getFragmentManager().findFragmentById(CONTENT_CONTAINER_ID) : null;
        IExplorableRouter router = shown instanceof ContentFragment ? ((ContentFragment) shown).getExplorableRouter() : null;
        if (!(router instanceof ListPresenter)) {
            return;
        }
        ListPresenter presenter = (ListPresenter) router;
        RecyclerView.Adapter<?> adapter = presenter.getAdapter();
        if (adapter == null || !(presenter.getLayoutManager() instanceof ListLayoutManager)
                || !presenter.getSingleDelegate(IListLoadDelegate.class).isPresent()) {
            return;
        }
        RecyclerView view = (RecyclerView) ((ListLayoutManager) presenter.getLayoutManager()).getListView();
        RecyclerView.LayoutManager list = view.getLayoutManager();
        Parcelable place = list != null ? list.onSaveInstanceState() : null;
        View top = list != null ? list.getChildAt(0) : null;
        int position = top != null ? list.getPosition(top) : RecyclerView.NO_POSITION;
        int height = top != null ? top.getHeight() : 0;
        presenter.onDataChanged();
        if (list == null) {
            return;
        }
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                adapter.unregisterAdapterDataObserver(this);
                list.scrollToPosition(position);
                view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        View anchor = list.findViewByPosition(position);
                        if (anchor != null && anchor.getHeight() < height) {
                            return true;
                        }
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        list.onRestoreInstanceState(place);
                        return false;
                    }
                });
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }
        });
    }

    /**
     * The top opened screen shows its toolbar in the container's place (its first request comes as
     * it opens); the screens beneath it wait.
     */
    @Override
    public void requestToolbarUpdate(ToolbarHandler toolbarHandler) {
        int opened = getOpenedCount();
        if (toolbarHandler == getToolbarHandler() || opened == 0 || !(getLayoutManager() instanceof ToolbarLayoutManager)) {
            super.requestToolbarUpdate(toolbarHandler);
            return;
        }
        if (mOpenedToolbars.size() < opened && !mOpenedToolbars.contains(toolbarHandler)) {
            mOpenedToolbars.add(toolbarHandler);
        }
        if (mOpenedToolbars.size() == opened && mOpenedToolbars.get(opened - 1) == toolbarHandler) {
            toolbarHandler.installToolbarHolder(((ToolbarLayoutManager) getLayoutManager()).getToolbarView());
            toolbarHandler.updateToolbar(null);
        }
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
