package co.galtefen.alsma.presentation.router;

import android.view.View;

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

import java.util.List;

import rx.SingleSubscriber;

/**
 * Navigation from a screen: opening views, media, chats and menus, and the styles and auth state
 * the screens share. Routers nest: a screen's router hands on what it does not handle itself.
 */
public interface IExplorableRouter {

    MenuStyle getMenuStyle();

    ToolbarLayoutManager.ToolbarStyle getToolbarStyle();

    AuthWatcher getAuthWatcher();

    /**
     * True for the router at the top of the hierarchy (the activity).
     */
    boolean isRoot();

    /**
     * The position of the fragment in this router's stack.
     */
    int getStackPosition(Fragment fragment);

    void performBackClick();

    void showMainMenu(View anchor, @Nullable List<MenuItem> items);

    void showEditModeScreen(View anchor);

    void showAppModeManageScreen();

    void showScreen(IMediaContainer mediaContainer);

    void showScreen(List<IMediaContainer> mediaContainers, @Nullable IMediaContainer selected);

    void showScreen(IClickable clickable);

    void showScreen(String viewId, Parameters parameters);

    void showScreen(String viewId, Parameters parameters, @Nullable SingleSubscriber<Boolean> changesSubscriber);

    void showScreen(IViewType viewType, Parameters parameters);

    void showScreen(IViewType viewType, Parameters parameters, @Nullable SingleSubscriber<Boolean> changesSubscriber);

    void showScreen(Fragment fragment);

    void handleAction(Object item, @Nullable AlsmaActivity activity);

    void showChatGroupScreen(SynergyStream chatGroup, @Nullable ChatStreamsResponse chatStreamsResponse);

    void showChatGroupScreen(String chatGroupId);

    void requestToolbarUpdate(ToolbarHandler toolbarHandler);

    void connectChildren(INestedChild child);
}
