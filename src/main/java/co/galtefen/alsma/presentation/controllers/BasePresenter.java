package co.galtefen.alsma.presentation.controllers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.change.IChange;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.data.IDataChangesWatchDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.IListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.navigation.INavigationDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.INestedChild;

import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * The logic of a screen showing a view type: it holds the screen's delegates (each doing one job:
 * loading, toolbar, search, picking …), its data source and its dependencies, runs them along the
 * screen's lifecycle, and routes navigation to the parent router.
 *
 * @param <V> the view type shown
 */
public class BasePresenter<V extends IViewType> implements IPresenter, IExplorableRouter {

    private final V mViewType;
    private final Parameters mParameters;
    private final List<IDelegate> mDelegates = new ArrayList<>();
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    private IExplorableRouter mParentRouter;
    @Nullable
    private Fragment mFragment;
    private Context mContext;
    private ScreenComponent mScreenComponent;
    private PresenterDataAdapter mDataAdapter;
    @Nullable
    private LayoutManager mLayoutManager;
    private IExploreDataProvider mExploreDataProvider;
    @Nullable
    private ToolbarHandler mToolbarHandler;
    @Nullable
    private SingleSubscriber<Boolean> mDepartureChangesListener;
    private boolean mViewAttached;
    @Nullable
    private Subscription mDataChangesSubscription;

    /**
     * Called by a screen opened from this one when it changed data: this screen reloads.
     */
    private final SingleSubscriber<Boolean> mOwnChangesCallBack = new SingleSubscriber<Boolean>() {
        @Override
        public void onSuccess(Boolean changed) {
            if (Boolean.TRUE.equals(changed)) {
                onDataChanged();
                notifyDepartureDataChanges();
            }
        }

        @Override
        public void onError(Throwable error) {
        }
    };

    public BasePresenter(V viewType, Parameters parameters) {
        mViewType = viewType;
        mParameters = parameters;
    }

    public void onAttach(Fragment fragment, ScreenComponent component, IExplorableRouter parentRouter) {
        mFragment = fragment;
        onAttach(fragment.getContext(), component, parentRouter);
    }

    @CallSuper
    public void onAttach(Context context, ScreenComponent component, IExplorableRouter parentRouter) {
        mContext = context;
        mScreenComponent = component;
        mParentRouter = parentRouter;
        mDataAdapter = new PresenterDataAdapter(component.getAlsmSdk(), component.getViewInfoInteractor(), mViewType, mParameters);
    }

    public V getViewType() {
        return mViewType;
    }

    public Parameters getParameters() {
        return mParameters;
    }

    public IExplorableRouter getParentRouter() {
        return mParentRouter;
    }

    /**
     * Null while attached without a fragment (onAttach with a context).
     */
    public Fragment getFragment() {
        return mFragment;
    }

    public Context getContext() {
        return mContext;
    }

    public ScreenComponent getScreenComponent() {
        return mScreenComponent;
    }

    public ErrorHandler getErrorHandler() {
        return mScreenComponent.getErrorHandler();
    }

    public AlsmSDK getAlsmSDK() {
        return mScreenComponent.getAlsmSdk();
    }

    public IChatDataProvider getChatDataProvider() {
        return mScreenComponent.provideChatDataProvider();
    }

    public PresenterDataAdapter getDataAdapter() {
        return mDataAdapter;
    }

    @Nullable
    public LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public IExploreDataProvider getExploreDataProvider() {
        return mExploreDataProvider;
    }

    public void setExploreDataProvider(IExploreDataProvider exploreDataProvider) {
        mExploreDataProvider = exploreDataProvider;
    }

    public boolean isViewAttached() {
        return mViewAttached;
    }

    // region delegates

    /**
     * Delegates run in the order they are added. A null delegate (a job the screen does not have)
     * is skipped.
     */
    public void addDelegate(@Nullable IDelegate delegate) {
        if (delegate == null) {
            return;
        }
        mDelegates.add(delegate);
        if (delegate instanceof BaseDelegate) {
            ((BaseDelegate) delegate).setPresenter(this);
        }
    }

    public <T> List<T> getDelegates(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (IDelegate delegate : mDelegates) {
            if (type.isInstance(delegate)) {
                result.add(type.cast(delegate));
            }
        }
        return result;
    }

    /**
     * The first delegate of the type.
     */
    public <T> Optional<T> getSingleDelegate(Class<T> type) {
        for (IDelegate delegate : mDelegates) {
            if (type.isInstance(delegate)) {
                return Optional.of(type.cast(delegate));
            }
        }
        return Optional.empty();
    }

    public <T> Optional<T> getDelegate(Class<T> type) {
        return getSingleDelegate(type);
    }

    // endregion

    public void addSubscription(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    public void showProgress() {
        if (mFragment instanceof BaseFragment) {
            ((BaseFragment) mFragment).showProgress();
        } else if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showProgress();
        }
    }

    public void cancelProgress() {
        if (mFragment instanceof BaseFragment) {
            ((BaseFragment) mFragment).cancelProgress();
        } else if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).cancelProgress();
        }
    }

    // region changes

    /**
     * The callback of the screen that opened this one, told when this screen changes data.
     */
    public void setDepartureChangesListener(@Nullable SingleSubscriber<Boolean> listener) {
        mDepartureChangesListener = listener;
    }

    public void notifyDepartureDataChanges() {
        if (mDepartureChangesListener != null) {
            mDepartureChangesListener.onSuccess(true);
        }
    }

    /**
     * Given to the screens opened from this one, so their changes reload this one.
     */
    public SingleSubscriber<Boolean> getOwnChangesCallBack() {
        return mOwnChangesCallBack;
    }

    /**
     * The callback for screens shown inside this one: their changes go on to this screen's opener.
     */
    @Nullable
    public SingleSubscriber<Boolean> getChangesCallback() {
        return mDepartureChangesListener;
    }

    /**
     * The request parameters (filters, content type) changed: the data is loaded again.
     */
    public void onDataChanged() {
        getSingleDelegate(IListLoadDelegate.class).ifPresent(delegate -> delegate.forceReload(false));
    }

    /**
     * The search text changed: the data is loaded again, with progress.
     */
    public void forceReloadDataForSearch() {
        getSingleDelegate(IListLoadDelegate.class).ifPresent(delegate -> delegate.forceReload(true));
    }

    // endregion

    // region toolbar

    public void setToolbarHandler(@Nullable ToolbarHandler toolbarHandler) {
        mToolbarHandler = toolbarHandler;
    }

    @Nullable
    public ToolbarHandler getToolbarHandler() {
        return mToolbarHandler;
    }

    /**
     * Shows the toolbar: the model it holds, redrawn (a delegate changes that model in place), or
     * the toolbar delegate's model when it has none yet.
     */
    public void invalidateToolbar() {
        if (mToolbarHandler == null || !mViewAttached) {
            return;
        }
        if (mToolbarHandler.getToolbarModel() == null) {
            getSingleDelegate(IToolbarDelegate.class).ifPresent(delegate -> mToolbarHandler.setToolbarModel(delegate.getToolbarModel()));
        }
        if (mLayoutManager instanceof ToolbarLayoutManager) {
            mToolbarHandler.installToolbarHolder(((ToolbarLayoutManager) mLayoutManager).getToolbarView());
        }
        // The parent router decides how the toolbar is redrawn (alone or under a container's).
        requestToolbarUpdate(mToolbarHandler);
    }

    /**
     * True for the first screen of the stack: it shows the main toolbar rather than a back arrow.
     */
    public boolean isTopStack() {
        return mParentRouter != null && mFragment != null && mParentRouter.getStackPosition(mFragment) == 0;
    }

    // endregion

    // region lifecycle

    @Override
    @CallSuper
    public void onViewAttach(LayoutManager layoutManager, @Nullable Bundle savedInstanceState) {
        mLayoutManager = layoutManager;
        mViewAttached = true;
        for (BaseDelegate delegate : getDelegates(BaseDelegate.class)) {
            delegate.dispatchViewAttached();
        }
        for (BaseDelegate delegate : getDelegates(BaseDelegate.class)) {
            delegate.onPostAttach();
        }
        // Changes made elsewhere in the app go to the watching delegates while the view is shown.
        mDataChangesSubscription = getAlsmSDK().dataChanges()
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dispatchDataChange, error -> Timber.e(error, "Error in data changes"));
        invalidateToolbar();
    }

    /**
     * The first delegate that handles the change ends its dispatch.
     */
    private void dispatchDataChange(IChange change) {
        for (IDataChangesWatchDelegate delegate : getDelegates(IDataChangesWatchDelegate.class)) {
            if (delegate.onDataChange(change)) {
                return;
            }
        }
    }

    @Override
    @CallSuper
    public void onViewDetach() {
        if (mDataChangesSubscription != null) {
            mDataChangesSubscription.unsubscribe();
            mDataChangesSubscription = null;
        }
        for (BaseDelegate delegate : getDelegates(BaseDelegate.class)) {
            delegate.dispatchViewDetached();
        }
        if (mToolbarHandler != null) {
            mToolbarHandler.installToolbarHolder(null);
        }
        mViewAttached = false;
        mLayoutManager = null;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /**
     * A navigation delegate (search, selection) may consume back first.
     */
    @Override
    public boolean onBackPressed() {
        for (INavigationDelegate delegate : getDelegates(INavigationDelegate.class)) {
            if (delegate.onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    @Override
    @CallSuper
    public void onDetach() {
        mSubscriptions.clear();
        for (BaseDelegate delegate : getDelegates(BaseDelegate.class)) {
            delegate.onDetach();
        }
        mFragment = null;
    }

    // endregion

    // region IExplorableRouter: navigation goes to the parent router

    @Override
    public MenuStyle getMenuStyle() {
        return mParentRouter.getMenuStyle();
    }

    @Override
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return mParentRouter.getToolbarStyle();
    }

    @Override
    public AuthWatcher getAuthWatcher() {
        return mParentRouter.getAuthWatcher();
    }

    @Override
    public boolean isRoot() {
        return false;
    }

    /**
     * Screens shown through this one stand where this one stands.
     */
    @Override
    public int getStackPosition(Fragment fragment) {
        return mFragment != null ? mParentRouter.getStackPosition(mFragment) : mParentRouter.getStackPosition(fragment);
    }

    @Override
    public void performBackClick() {
        mParentRouter.performBackClick();
    }

    @Override
    public void showMainMenu(View anchor, @Nullable List<MenuItem> items) {
        mParentRouter.showMainMenu(anchor, items);
    }

    @Override
    public void showEditModeScreen(View anchor) {
        mParentRouter.showEditModeScreen(anchor);
    }

    @Override
    public void showAppModeManageScreen() {
        mParentRouter.showAppModeManageScreen();
    }

    @Override
    public void showScreen(IMediaContainer mediaContainer) {
        mParentRouter.showScreen(mediaContainer);
    }

    /**
     * A list that holds no media (a list's rows are not media; its media ads are outside them)
     * shows the selected media alone.
     */
    @Override
    public void showScreen(List<IMediaContainer> mediaContainers, @Nullable IMediaContainer selected) {
        if (mediaContainers.isEmpty() && selected != null) {
            mParentRouter.showScreen(selected);
            return;
        }
        mParentRouter.showScreen(mediaContainers, selected);
    }

    @Override
    public void showScreen(IClickable clickable) {
        mParentRouter.showScreen(clickable);
    }

    /**
     * Goes up as the form that loads the view: the root's two-argument form hands the view back to
     * the top screen's router, which would send it up again.
     */
    @Override
    public void showScreen(String viewId, Parameters parameters) {
        mParentRouter.showScreen(viewId, parameters, null);
    }

    @Override
    public void showScreen(String viewId, Parameters parameters, @Nullable SingleSubscriber<Boolean> changesSubscriber) {
        mParentRouter.showScreen(viewId, parameters, changesSubscriber);
    }

    @Override
    public void showScreen(IViewType viewType, Parameters parameters) {
        mParentRouter.showScreen(viewType, parameters);
    }

    @Override
    public void showScreen(IViewType viewType, Parameters parameters, @Nullable SingleSubscriber<Boolean> changesSubscriber) {
        mParentRouter.showScreen(viewType, parameters, changesSubscriber);
    }

    @Override
    public void showScreen(Fragment fragment) {
        mParentRouter.showScreen(fragment);
    }

    @Override
    public void handleAction(Object item, @Nullable AlsmaActivity activity) {
        mParentRouter.handleAction(item, activity);
    }

    @Override
    public void showChatGroupScreen(SynergyStream chatGroup, @Nullable ChatStreamsResponse chatStreamsResponse) {
        mParentRouter.showChatGroupScreen(chatGroup, chatStreamsResponse);
    }

    @Override
    public void showChatGroupScreen(String chatGroupId) {
        mParentRouter.showChatGroupScreen(chatGroupId);
    }

    @Override
    public void requestToolbarUpdate(ToolbarHandler toolbarHandler) {
        if (mParentRouter != null) {
            mParentRouter.requestToolbarUpdate(toolbarHandler);
        }
    }

    @Override
    public void connectChildren(INestedChild child) {
        mParentRouter.connectChildren(child);
    }

    // endregion
}
