/*
 * Shows the blocked-contacts screen: a title toolbar with a back action, plus a child fragment
 * loaded asynchronously. After the view is created, the toolbar is configured from the router's
 * style and the custom toolbar is built. The SDK is then asked for the view type registered under
 * a fixed symbolic name, and the fragment that view type provides is placed into the
 * block_fragment container. Dependencies come from onSetupWithComponent, and the router-facing
 * methods only delegate to getRouter().
 */
package co.galtefen.alsma.presentation.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.IToolbarHolder;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ChatTitleToolbarView;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.databinding.ChatBlockContactsBinding;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class BlockContactsFragment extends BaseFragment<IExplorableContainer> implements IExplorableContainer {

    /**
     * Symbolic name passed to getViewTypeBySymbolicName to find which view type renders the
     * blocked list.
     */
    public static final String BLOCKED_CONTACTS_SN = "chat_contacts_blocked";
    private ChatBlockContactsBinding mBinding;
    private AlsmSDK mAlsmSDK;
    private ErrorHandler mErrorHandler;
    private ChatTitleToolbarView mTitleToolbarView;
    private IStringResources mStringResources;
    private CustomToolbarModel mToolbarModel;
    private ToolbarHandlerImpl mToolbarHandler;

    public static BlockContactsFragment newInstance() {
        return new BlockContactsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);
        // Inflates without attaching to the parent; the fragment framework attaches the returned
        // root. The result of super.onCreateView is not used.
        mBinding = ChatBlockContactsBinding.inflate(inflater, parent, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar configuration uses the router's toolbar style, with false as its second
        // argument. onSetActionBar then needs mBinding and mStringResources to be set already.
        IExplorableRouter explorableRouter = getRouter().getExplorableRouter();
        mBinding.setToolbarConfig(new ToolbarLayoutManager.ToolbarConfiguration(explorableRouter.getToolbarStyle(), false));
        onSetActionBar();
        showFragmentGlobal(BLOCKED_CONTACTS_SN);
    }

    @Override
    public void onDestroyView() {
        // Clearing the model re-arms the guard in onSetActionBar, so a newly created view gets a
        // new toolbar installed into its own toolbar holder.
        mToolbarModel = null;
        super.onDestroyView();
    }

    /**
     * Progress is cancelled on both success and error. An error is shown through the error
     * handler, and the container stays empty.
     */
    private void showFragmentGlobal(String symbolicName) {
        showProgress();
        // Error handling sits after observeOn, so errors and results both reach the subscriber on
        // the main thread, where progress is cancelled and fragments are committed.
        addSubscription(mAlsmSDK.getViewTypeBySymbolicName(symbolicName)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mErrorHandler.builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicySingle())
                .map(iViewType -> iViewType.provideView(Parameters.newBuilder().build(), null))
                .subscribe(
                        fragment -> {
                            cancelProgress();
                            putFragment(fragment);
                        },
                        throwable -> {
                            cancelProgress();
                        }
                )
        );
    }

    /**
     * Runs on the main thread from the subscription. It replaces whatever is in block_fragment
     * inside the child fragment manager and records the change on the child back stack.
     * commitAllowingStateLoss lets the commit succeed even if the result arrives after the state
     * was saved.
     */
    private void putFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.block_fragment, fragment).addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The toolbar is built once per view, guarded by mToolbarModel. Later calls just return true.
     */
    public boolean onSetActionBar() {
        if (mToolbarHandler == null) {
            mToolbarHandler = new ToolbarHandlerImpl();
        }
        if (mToolbarModel == null) {
            mTitleToolbarView = new ChatTitleToolbarView();
            mTitleToolbarView.setTitle(mStringResources.getString(SR.block_list_text));
            // The back arrow delegates to the explorable router rather than popping this
            // fragment's child back stack.
            mTitleToolbarView.setEventListener(() -> getRouter().getExplorableRouter().performBackClick());
            mToolbarModel = new CustomToolbarModel();
            mToolbarModel.setLeftToolbarView(mTitleToolbarView);
            mToolbarHandler.setToolbarModel(mToolbarModel);
            // The toolbar holder's root view must implement IToolbarHolder, or this cast throws
            // ClassCastException.
            mToolbarHandler.installToolbarHolder((IToolbarHolder) mBinding.toolbarHolder.getRoot());
            mToolbarHandler.updateToolbar(null);
        }
        return true;
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {
        // Runs before onSetActionBar and showFragmentGlobal use these fields; otherwise they would
        // dereference null.
        mAlsmSDK = screenComponent.getAlsmSdk();
        mErrorHandler = screenComponent.getErrorHandler();
        mStringResources = App.getApplication(getContext()).getStringResources();
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        // Returns null, so this fragment supplies no WindowBehavior of its own.
        return null;
    }

    /**
     * This method and the three container methods below forward unchanged to the router.
     */
    @Override
    public IExplorableRouter getExplorableRouter() {
        return getRouter().getExplorableRouter();
    }

    @Override
    public IExplorableRouter getParentExplorableRouter() {
        return getRouter().getParentExplorableRouter();
    }

    @Override
    public IExplorableContainerData getExplorableContainerData() {
        return getRouter().getExplorableContainerData();
    }

    @Override
    public List<IExplorableContainer> getNestedChildren() {
        return getRouter().getNestedChildren();
    }
}
