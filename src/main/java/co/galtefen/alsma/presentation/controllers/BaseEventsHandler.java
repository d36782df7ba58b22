package co.galtefen.alsma.presentation.controllers;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.INestedChild;

import java.util.List;

import rx.SingleSubscriber;

/**
 * Drives a screen that needs no presenter and delegates (the years of the calendar): it is told
 * when the view comes and goes, and routes navigation to the parent router.
 */
public abstract class BaseEventsHandler implements IExplorableRouter {

    /**
     * Set only by onAttach; a second onAttach replaces it, so later calls go to the new parent.
     */
    private IExplorableRouter mRouter;
    private Context mContext;

    /**
     * Overrides must call this, because getContext, getRouter and every forwarded method read the
     * two fields stored here.
     */
    @CallSuper
    public void onAttach(Context context, IExplorableRouter parentRouter) {
        mContext = context;
        mRouter = parentRouter;
    }

    public IExplorableRouter getRouter() {
        return mRouter;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Empty, so a subclass overriding it needs no super call; nothing in this class calls it.
     */
    public void onViewAttach() {
    }

    public void onViewDetach() {
    }

    @Override
    public MenuStyle getMenuStyle() {
        return mRouter.getMenuStyle();
    }

    @Override
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return mRouter.getToolbarStyle();
    }

    @Override
    public AuthWatcher getAuthWatcher() {
        return mRouter.getAuthWatcher();
    }

    /**
     * Fixed at false even when the parent is a root, so callers never treat this handler as the
     * top of navigation.
     */
    @Override
    public boolean isRoot() {
        return false;
    }

    /**
     * The position comes from the parent's stack as is; this handler adds no place of its own, so
     * a fragment it shows counts where the parent counts it.
     */
    @Override
    public int getStackPosition(Fragment fragment) {
        return mRouter.getStackPosition(fragment);
    }

    @Override
    public void performBackClick() {
        mRouter.performBackClick();
    }

    @Override
    public void showMainMenu(View anchor, @Nullable List<MenuItem> items) {
        mRouter.showMainMenu(anchor, items);
    }

    @Override
    public void showEditModeScreen(View anchor) {
        mRouter.showEditModeScreen(anchor);
    }

    @Override
    public void showAppModeManageScreen() {
        mRouter.showAppModeManageScreen();
    }

    @Override
    public void showScreen(IMediaContainer mediaContainer) {
        mRouter.showScreen(mediaContainer);
    }

    @Override
    public void showScreen(List<IMediaContainer> mediaContainers, @Nullable IMediaContainer selected) {
        mRouter.showScreen(mediaContainers, selected);
    }

    @Override
    public void showScreen(IClickable clickable) {
        mRouter.showScreen(clickable);
    }

    @Override
    public void showScreen(String viewId, Parameters parameters) {
        mRouter.showScreen(viewId, parameters);
    }

    @Override
    public void showScreen(String viewId, Parameters parameters, @Nullable SingleSubscriber<Boolean> changesSubscriber) {
        // The subscriber, possibly null, goes on unchanged; whether and when it is told of changes
        // is up to the parent.
        mRouter.showScreen(viewId, parameters, changesSubscriber);
    }

    @Override
    public void showScreen(IViewType viewType, Parameters parameters) {
        mRouter.showScreen(viewType, parameters);
    }

    @Override
    public void showScreen(IViewType viewType, Parameters parameters, @Nullable SingleSubscriber<Boolean> changesSubscriber) {
        mRouter.showScreen(viewType, parameters, changesSubscriber);
    }

    @Override
    public void showScreen(Fragment fragment) {
        mRouter.showScreen(fragment);
    }

    @Override
    public void handleAction(Object item, @Nullable AlsmaActivity activity) {
        mRouter.handleAction(item, activity);
    }

    @Override
    public void showChatGroupScreen(SynergyStream chatGroup, @Nullable ChatStreamsResponse chatStreamsResponse) {
        mRouter.showChatGroupScreen(chatGroup, chatStreamsResponse);
    }

    @Override
    public void showChatGroupScreen(String chatGroupId) {
        mRouter.showChatGroupScreen(chatGroupId);
    }

    @Override
    public void requestToolbarUpdate(ToolbarHandler toolbarHandler) {
        // No check for an attached view is made here: the request reaches the parent at once.
        mRouter.requestToolbarUpdate(toolbarHandler);
    }

    @Override
    public void connectChildren(INestedChild child) {
        // The child is connected by the parent router, not by this handler.
        mRouter.connectChildren(child);
    }
}
