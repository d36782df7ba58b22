/*
 * Hosts the chat section: a three-tab strip (recent, people, contacts) whose selection swaps one
 * child fragment in the R.id.fragment container, and a toolbar with an overflow menu. It acts as a
 * router for its children and forwards most navigation calls to the parent router from
 * getRouter(). It handles chat creation, opening a group, and blocking, unblocking and removing
 * contacts itself. Launch arguments can start a chat with given participants or open an existing
 * group right after the view is built. The long-press actions dialog and its callbacks share the
 * item stored in mActionListItem, so handleAction must store it before those callbacks can act.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.data_providers.datastrategy.DataStrategy;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.data.response.CreateChatGroupResponse;
import co.galtefen.alsma.interactor.ViewInfoInteractor;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.dialog.ToolbarOverflowMenu;
import co.galtefen.alsma.presentation.dialog.action_sheet.ActionSheet;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.chat.event.ContactActionEvent;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.dialog.ContactActionsDialogFragment;
import co.galtefen.alsma.presentation.fragment.toolbar.IToolbarHolder;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.fragment.toolbar.model.ChatMenuToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ChatTitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.MenuToolbarView;
import co.galtefen.alsma.presentation.model.ExploreContainerDataImpl;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.model.view.type.ChatViewType;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.INestedChild;
import co.galtefen.alsma.utils.SimpleTabSelectListener;
import co.galtefen.databinding.FragmentContainerChatBinding;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

import timber.log.Timber;

/**
 * Implements IExplorableRouter for its nested children and the contact actions dialog listener, so
 * both navigation requests and dialog callbacks arrive here.
 */
@SuppressWarnings("unused")
public class ChatContainerFragment extends BaseFragment<IExplorableContainer> implements IExplorableRouter, IExplorableContainer, ContactActionsDialogFragment.ActionDialogListener {

    /**
     * Symbolic names looked up through getViewTypeBySymbolicName while the people or contacts tab
     * has no cached view type. showScreen(String) compares against them to decide which cache
     * field to fill.
     */
    public static final String PEOPLE_TAB_SN = "people_for_associates";
    public static final String CHAT_CONTACTS_TAB_SN = "chat_contacts";
    /**
     * Compared with ApiError.getErrorMessage() in createChatGroup; a match offers to unblock the
     * user and then retry the chat.
     */
    public static final String USER_BLOCKED_ERROR = "user_is_blocked";

    //region fields
    private FragmentContainerChatBinding mBinding;

    /**
     * Cached after the first successful lookup of PEOPLE_TAB_SN, so later selections of tab 1
     * build the screen without a network call. Until it is set, getExplorableContainerData returns
     * null.
     */
    private IViewType mPeopleViewType;

    /**
     * Cached after the first successful lookup of CHAT_CONTACTS_TAB_SN, so later selections of tab
     * 2 build the screen synchronously.
     */
    private IViewType mContactsViewType;

    private ErrorHandler mErrorHandler;

    private AlsmSDK mAlsmSDK;

    private ViewInfoInteractor mViewInfoInteractor;

    private TabLayout mTabLayout;

    /**
     * Item last passed in with a "long_click" activity. The actions dialog callbacks act on it,
     * and nothing clears it, so a later callback still sees the last stored item.
     */
    private StructuredListItem mActionListItem;

    private IChatDataProvider mChatDataProvider;

    private ToolbarHandler mToolbarHandler;

    /**
     * Also serves as a "toolbar already built" flag. onSetActionBar builds only while it is null,
     * and onDestroyView resets it, so each new view gets a fresh toolbar installed in its own
     * holder.
     */
    private ChatMenuToolbarModel mToolbarModel;

    /**
     * Kept so that onSetActionBar can reset the title on later calls without rebuilding the
     * toolbar.
     */
    private ChatTitleToolbarView mTitleToolbarView;

    private IStringResources mStringResources;
    //endregion

    @NonNull
    public static ChatContainerFragment newInstance(Parameters parameters) {
        // Arguments are set only when specific data exists. Otherwise getArguments() stays null
        // and onViewCreated skips the start-chat handling.
        ChatContainerFragment chatFragment = new ChatContainerFragment();
        if (parameters.getSpecificData() != null) {
            chatFragment.setArguments(parameters.getSpecificData());
        }
        return chatFragment;
    }

    @Override
    protected void onSetupWithComponent(@NonNull ScreenComponent screenComponent) {
        // Every dependency other methods use is taken here, so this must run before the view is
        // created.
        mErrorHandler = screenComponent.getErrorHandler();
        mAlsmSDK = screenComponent.getAlsmSdk();
        mViewInfoInteractor = screenComponent.getViewInfoInteractor();
        mStringResources = App.getApplication(getContext()).getStringResources();
        mChatDataProvider = screenComponent.provideChatDataProvider();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is tied to start and stop, so a ContactActionEvent only reaches this
        // fragment while it is started. By then onViewCreated has set mTabLayout, which
        // onMessageEvent reads.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        mBinding = FragmentContainerChatBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IStringResources stringResources = App.getApplication(getContext()).getStringResources();

        //setup menu
        mTabLayout = (TabLayout) view.findViewById(R.id.menu);
        // The order of these tabs fixes the indices selectTab uses: 0 is recent, 1 is people, and
        // any other index is contacts.
        mTabLayout.addTab(mTabLayout.newTab().setText(stringResources.getString(SR.recent_text)));
        mTabLayout.addTab(mTabLayout.newTab().setText(stringResources.getString(SR.people_text)));
        mTabLayout.addTab(mTabLayout.newTab().setText(stringResources.getString(SR.chat_contacts_tab_text)));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Each user selection goes through selectTab. Its tab.select() targets the tab that is
        // already selected, which TabLayout reports as a reselection, so it does not cause another
        // selection here.
        mTabLayout.addOnTabSelectedListener(new SimpleTabSelectListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab.getPosition());
            }
        });

        //open first tab
        showRecentScreen();

        // Participants take precedence: the group id key is read only when the participant key is
        // absent.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("START_CHAT_PARTICIPANTS")) {
                String[] participants = args.getStringArray("START_CHAT_PARTICIPANTS");
                if (participants != null) {
                    // Copies the participants into an array one slot longer and stores the current
                    // account id in the last slot; for example ["a","b"] becomes ["a","b",<own
                    // id>].
                    String[] allparticipants = new String[participants.length + 1];
                    for (int i = 0; i < participants.length; i++) {
                        allparticipants[i] = participants[i];
                    }
                    allparticipants[allparticipants.length - 1] = AlsmSDK.getInstance().getAccount().getId();
                    // Creation shows progress itself and, on success, opens the new group through
                    // the parent router.
                    createChatGroup(participants);
                }
            } else if (args.containsKey("START_CHAT_GROUP")) {
                String groupId = args.getString("START_CHAT_GROUP");
                if (!TextUtils.isEmpty(groupId)) {
                    openChatGroup(groupId);
                }
            }
        }

        // The toolbar style comes from the parent router through getToolbarStyle, so the router
        // must already be attached here.
        mBinding.setToolbarConfig(new ToolbarLayoutManager.ToolbarConfiguration(getToolbarStyle(), false));
        onSetActionBar();

    }

    /**
     * Marks the tab at the index as selected, clears the content container, then shows that tab's
     * screen. It serves both user tab changes and reloads of the current tab after contact events
     * or unblocking. For index 1 or 2, a cached view type builds the fragment synchronously.
     * Without one, the view type is first looked up by symbolic name; for example, the first
     * selection of index 1 calls showScreen("people_for_associates"), and later selections call
     * showScreen(mPeopleViewType).
     */
    public void selectTab(int index) {
        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        tab.select();

        // The old content is removed before the new one is put. On the lookup path the container
        // stays empty until the request finishes, so the previous tab is not shown meanwhile.
        removeCurrentFragment();

        if (index == 0) {
            showRecentScreen();
        } else if (index == 1) {
            if (mPeopleViewType == null) {
                showScreen(PEOPLE_TAB_SN);
            } else {
                showScreen(mPeopleViewType);
            }
        } else {
            if (mContactsViewType == null) {
                showScreen(CHAT_CONTACTS_TAB_SN);
            } else {
                showScreen(mContactsViewType);
            }
        }
    }


    /**
     * The toolbar is built and installed once per view, guarded by mToolbarModel; later calls only
     * reset the title. Always returns true.
     */
    private boolean onSetActionBar() {
        // The handler is never reset in onDestroyView, so it is reused across views while the
        // model and holder are rebuilt below.
        if (mToolbarHandler == null) {
            mToolbarHandler = new ToolbarHandlerImpl();
        }
        if (mToolbarModel == null) {
            mTitleToolbarView = new ChatTitleToolbarView();
            // Back on the title goes straight to the parent router, not through this fragment's
            // performBackClick, so an open overflow fragment is not popped by this path.
            mTitleToolbarView.setEventListener(() -> getRouter().getExplorableRouter().performBackClick());
            final MenuToolbarView menuToolbarView = new MenuToolbarView();
            final ImageToolbarView overflowMenuToolbarView = new ImageToolbarView();
            overflowMenuToolbarView.setImage(R.drawable.ic_overflow_menu);
            overflowMenuToolbarView.setOverlayColor(App.getApplication(getContext()).getColorResources().getColorInt(CR.toolbar_content_color));
            // The overflow icon opens the add-chat and block-list menu anchored to the clicked
            // view.
            overflowMenuToolbarView.setOnClickListener(this::showToolbarOverflowMenu);
            menuToolbarView.addMenuItem(overflowMenuToolbarView);
            mToolbarModel = new ChatMenuToolbarModel();
            mToolbarModel.setTitle(App.getApplication(getContext()).getStringResources().getString(SR.chats_text));
            mToolbarModel.setRightToolbarView(menuToolbarView);
            mToolbarHandler.setToolbarModel(mToolbarModel);
            // The holder must come from the current binding; because mToolbarModel is reset in
            // onDestroyView, this runs again for each new view.
            mToolbarHandler.installToolbarHolder((IToolbarHolder) mBinding.toolbarHolder.getRoot());
            mToolbarHandler.updateToolbar(null);
        }
        // Runs on every call, so the title is reset even when the toolbar already exists.
        mTitleToolbarView.setTitle(App.getApplication(getContext()).getStringResources().getString(SR.chats_text));
        return true;
    }

    private void showToolbarOverflowMenu(View view) {

        // Menu ids 0 and 1 are matched in the switch below. Any other id does nothing and leaves
        // the menu open.
        List<ToolbarOverflowMenu.MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new ToolbarOverflowMenu.MenuItem(0, R.drawable.ic_add_16_0, SR.add_chat_text));
        menuItems.add(new ToolbarOverflowMenu.MenuItem(1, R.drawable.chat_block_list_button, SR.block_list_text));

        ToolbarOverflowMenu toolbarOverflowMenu = new ToolbarOverflowMenu(getContext(), (menu, menuItem) -> {
            switch (menuItem.menuId) {
                case 0:
                    showPeopleFragment();
                    menu.dismiss();
                    break;
                case 1:
                    // The block list is added over the content in the overflow container on the
                    // child back stack, which performBackClick and a successful unblock both pop.
                    putFragmentGlobal(BlockContactsFragment.newInstance());
                    menu.dismiss();
                    break;
            }
        });
        toolbarOverflowMenu.show(view, menuItems);
    }

    @NonNull
    @Override
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return getParentExplorableRouter().getToolbarStyle();
    }

    @Override
    public IExplorableContainerData getExplorableContainerData() {
        // Returns the screen bounds of this fragment's view paired with the people view type. For
        // example, a view at (0,120) with size 1080x1500 gives Rect(0,120,1080,1620). The result
        // is null when there is no view or the people tab has not been loaded yet.
        View view = getView();
        if (view != null && mPeopleViewType != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            return new ExploreContainerDataImpl(rect, mPeopleViewType);
        }
        return null;
    }

    private void showPeopleFragment() {
        // Progress shown here is cancelled in both the success and the error branch of the
        // subscription.
        showProgress();
        // lets pick recipients
        addSubscription(mViewInfoInteractor
                .getChatContactsConfirmedView()
                .observeOn(AndroidSchedulers.mainThread())
                .map(viewType -> {
                    final SingleSubscriber subscriber = new SingleSubscriber<Object>() {

                        @Override
                        public void onSuccess(Object result) {
                        }

                        @Override
                        public void onError(Throwable error) {
                            Timber.e(error, "Error pick peoples");
                        }
                    };
                    // Builds a multi-pick screen from the confirmed-contacts view type, passing
                    // the current account's numeric id as a string inside a one-element list of
                    // identifiable stubs, plus the count 1 and the subscriber above.
                    return viewType.pickMultiple(Parameters.empty(), null, Collections.singletonList(new IItemIdentificable.Stub(String.valueOf(mAlsmSDK.getAccount().getIdLong()))), 1, subscriber);
                })
                .subscribe((fragment) -> {
                    cancelProgress();
                    // The pick screen is shown by the parent router, not in this fragment's
                    // content container.
                    getParentExplorableRouter().showScreen(fragment);
                }, (e) -> {
                    cancelProgress();
                    Timber.e("Error open people pick screen");
                }));
    }

    /**
     * Creates a group from the given ids. Network failures follow the try-again policy with 2 and
     * API errors are left to the error branch below. On success the group opens through the parent
     * router; a null response only hides the progress.
     */
    final void createChatGroup(String[] participants) {
        showProgress();
        addSubscription(mChatDataProvider
                .createChatGroup(Arrays.asList(participants))
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mErrorHandler.<CreateChatGroupResponse>builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 2)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_NONE).createPolicy()).subscribe((chatResponse) -> {
                    cancelProgress();
                    if (chatResponse != null) {
                        showChatGroupScreen(chatResponse.group, null);
                    }
                }, (e) -> {
                    // A blocked-user API error shows a dialog whose positive button unblocks the
                    // first participant and retries creation with that id alone. Any other error
                    // is only logged.
                    if (e instanceof ApiError) {
                        if (((ApiError) e).getErrorMessage().equals(USER_BLOCKED_ERROR)) {
                            new AlertDialog.Builder(getContext())
                                    .setMessage(mStringResources.getString(SR.user_is_blocked_warning_text))
                                    .setPositiveButton(mStringResources.getString(SR.unblock_and_chat_btn_text), (dialog, which) -> unblockAndChat(participants[0]))
                                    .setNegativeButton(mStringResources.getString(SR.cancel_text), (dialog, which) -> dialog.dismiss())
                                    .show();
                        }
                    }
                    // Progress is cancelled for every error, after the optional dialog has been
                    // shown.
                    cancelProgress();
                    Timber.e(e, "Error create chat group");
                }));

    }

    /**
     * On success, creation restarts with the single id, which shows progress again. A failure is
     * only logged.
     */
    private void unblockAndChat(String id) {
        mChatDataProvider.unblockContact(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((dummy) -> createChatGroup(new String[]{id}),
                        e -> Timber.e(e, "Error load messages"));
    }

    private void openChatGroup(String groupId) {
        // The request is filtered by the group id alone; all other request fields are null.
        GetSynergyStreamsRequest synergyStreamsRequest = new GetSynergyStreamsRequest(null, groupId, null, null, null, null);

        // Uses the NETWORK_ONLY strategy and passes null as the second argument.
        addSubscription(mChatDataProvider.getChatGroups(synergyStreamsRequest, null, DataStrategy.NETWORK_ONLY)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    cancelProgress();
                    // An empty stream list leads to a dialog with the chat_not_member_text
                    // message. Otherwise the first stream opens, together with the whole response.
                    if (response.streams.isEmpty()) {
                        new AlertDialog.Builder(getContext())
                                .setMessage(mStringResources.getString(SR.chat_not_member_text))
                                .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog, which) -> dialog.dismiss())
                                .show();
                    } else {
                        showChatGroupScreen(response.streams.get(0), response);
                    }
                }, (e) -> {
                    cancelProgress();
                    Timber.e(e, "Error find chat group");
                }));
    }


    @Override
    public IExplorableRouter getParentExplorableRouter() {
        // The overrides below forward to this router, except where they handle the call here.
        return getRouter().getExplorableRouter();
    }

    @Override
    public void showScreen(IViewType viewType, Parameters parameters, SingleSubscriber<Boolean> resultCallback) {
        getParentExplorableRouter().showScreen(viewType, parameters, resultCallback);
    }

    @Override
    public void showMainMenu(@NonNull View anchor, @Nullable List<MenuItem> menuItems) {
        getParentExplorableRouter().showMainMenu(anchor, menuItems);
    }

    @Override
    public void showChatGroupScreen(SynergyStream chatGroup, ChatStreamsResponse streamsResponse) {
        getParentExplorableRouter().showChatGroupScreen(chatGroup, streamsResponse);
    }

    @Override
    public void showScreen(Fragment fragment) {
        getParentExplorableRouter().showScreen(fragment);
    }

    @Override
    public void showScreen(IClickable clickable) {
        getParentExplorableRouter().showScreen(clickable);
    }

    /**
     * Handles three cases. A "chat" activity on an IClickable starts a chat after a contact check.
     * A "long_click" on a StructuredListItem stores it and opens the actions dialog. An
     * "activity_unblock" on a StructuredListItem asks to unblock it. Any other combination is
     * ignored.
     */
    @Override
    public void handleAction(Object object, AlsmaActivity activity) {
        if (activity.getTypeName().equals("chat") && object instanceof IClickable) {
            // take the user id from the activity params, or from the clicked item if there is none
            final String userId;
            // The cast requires the object to also implement IItemIdentificable, since only
            // IClickable was checked above.
            if ((activity.getParams() == null || TextUtils.isEmpty(activity.getParams().getId()))) {
                userId = ((IItemIdentificable) object).getItemId();
            } else {
                userId = activity.getParams().getId();
            }
            // Deferred so it can run at once for a known contact or only after confirmation. The
            // chat target is the params id when present, otherwise the IClickable's getId().
            Action0 chatContactBlankPassed = () -> {
                final Bundle participants = new Bundle();

                ChatViewType.writeParticipantsToBundle(participants, userId);

                if (activity.getParams() != null && !TextUtils.isEmpty(activity.getParams().getId())) {
                    createChatGroup(new String[]{activity.getParams().getId()});
                } else {
                    createChatGroup(new String[]{((IClickable) object).getId()});
                }
            };
            // Progress is tied to the subscription's life: shown on subscribe and hidden on
            // unsubscribe, whether the check succeeds, fails or is dropped.
            addSubscription(mChatDataProvider.isContact(userId)
                    .doOnSubscribe(this::showProgress)
                    .doOnUnsubscribe(this::cancelProgress)
                    .subscribe(isContact -> {
                        if (!isContact) {
                            // For a non-contact a confirmation sheet appears; only the positive
                            // choice starts the chat, and no handler is set for the other choice.
                            ActionSheet.showConfirmation(getContext(),
                                    SR.dialog_add_to_contact_confirmation,
                                    SR.dialog_add_to_contact_confirmation_button_yes, SR.dialog_add_to_contact_confirmation_button_no,
                                    (b) -> {
                                        chatContactBlankPassed.call();
                                    }, null);
                        } else {
                            chatContactBlankPassed.call();
                        }
                    }, Timber::e));
        } else if (activity.getTypeName().equals("long_click") && object instanceof StructuredListItem) {
            mActionListItem = (StructuredListItem) object;
            // The dialog reports its choices back through the ActionDialogListener methods below,
            // which all read mActionListItem.
            ContactActionsDialogFragment.newInstance(mActionListItem.getTitle()).show(getChildFragmentManager(), null);
        } else if (activity.getTypeName().equals("activity_unblock") && object instanceof StructuredListItem) {
            unblockContact((StructuredListItem) object);
        }
    }

    @Override
    public void onDestroyView() {
        // Cached view types and the toolbar model belong to this view, so they are reset; the next
        // view looks the types up again and rebuilds the toolbar.
        mPeopleViewType = null;
        mContactsViewType = null;
        mToolbarModel = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContactActionEvent event) {
        // Reloads the selected tab by running selectTab at its own position, which replaces the
        // child fragment.
        selectTab(mTabLayout.getSelectedTabPosition());
    }

    @Override
    public void showScreen(String symbolicName, Parameters parameters) {
        getParentExplorableRouter().showScreen(symbolicName, parameters);
    }

    @Override
    public void showScreen(String symbolicName, Parameters parameters, SingleSubscriber<Boolean> resultCallback) {
        getParentExplorableRouter().showScreen(symbolicName, parameters, resultCallback);
    }

    @Override
    public void showScreen(IViewType viewType, Parameters parameters) {
        getParentExplorableRouter().showScreen(viewType, parameters);
    }

    @Override
    public void showScreen(IMediaContainer mediaContainer) {
        getParentExplorableRouter().showScreen(mediaContainer);
    }

    @Override
    public void showScreen(List<IMediaContainer> mediaContainer, IMediaContainer selected) {
        getParentExplorableRouter().showScreen(mediaContainer, selected);
    }

    @Override
    public void performBackClick() {
        // Back first closes a fragment shown in the overflow container by popping the child back
        // stack. Only without one does it pass back to the parent.
        if (getChildFragmentManager().findFragmentById(R.id.overflow_fragment) != null) {
            getChildFragmentManager().popBackStack();
        } else {
            getParentExplorableRouter().performBackClick();
        }
    }

    @Override
    public void showAppModeManageScreen() {
        getParentExplorableRouter().showAppModeManageScreen();
    }

    @Override
    public void showEditModeScreen(@Nullable View vFrom) {
        getParentExplorableRouter().showEditModeScreen(vFrom);
    }

    @Override
    public void showChatGroupScreen(String streamId) {
        getParentExplorableRouter().showChatGroupScreen(streamId);
    }

    @Override
    public AuthWatcher getAuthWatcher() {
        return getParentExplorableRouter().getAuthWatcher();
    }

    /**
     * Toolbar update requests from children are ignored; this fragment's toolbar is driven only
     * through mToolbarHandler.
     */
    @Override
    public void requestToolbarUpdate(@NonNull ToolbarHandler toolbarHandler) {
    }

    @Override
    public IExplorableRouter getExplorableRouter() {
        // Children that ask this container for a router get this fragment, so their calls pass
        // through the forwarding methods here.
        return this;
    }

    @Override
    public void connectChildren(INestedChild child) {

    }

    @Override
    public List<IExplorableContainer> getNestedChildren() {
        // Returns null rather than an empty list, so callers have to handle null.
        return null;
    }

    @Override
    public int getStackPosition(Fragment fragment) throws IllegalArgumentException {
        // Returns the same value for every fragment; no IllegalArgumentException is thrown here.
        return Integer.MAX_VALUE;
    }

    @Override
    public MenuStyle getMenuStyle() {
        return getParentExplorableRouter().getMenuStyle();
    }

    @Override
    public boolean isRoot() {
        return false;
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    //shows first screen
    private void showRecentScreen() {
        // A new list fragment is created on every call; nothing is cached for the recent tab.
        putFragment(new ChatGroupsFragment());
    }

    /**
     * Synchronous path for a cached view type: progress is shown and hidden around building the
     * fragment with empty parameters.
     */
    private void showScreen(IViewType viewType) {
        showProgress();
        putFragment(viewType.provideView(Parameters.newBuilder().build(), null));
        cancelProgress();
    }

    /**
     * On failure the error is shown through the error handler and the progress is hidden; the
     * content area stays as removeCurrentFragment left it.
     */
    private void showScreen(String name) {
        // Progress is cancelled in both branches of the subscription.
        showProgress();
        addSubscription(mAlsmSDK.getViewTypeBySymbolicName(name)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mErrorHandler.builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicySingle())
                .doOnSuccess(viewType -> {
                    // Only the two tab names are cached; any other name builds its screen without
                    // caching.
                    if (name.equals(PEOPLE_TAB_SN)) {
                        mPeopleViewType = viewType;
                    } else if (name.equals(CHAT_CONTACTS_TAB_SN)) {
                        mContactsViewType = viewType;
                    }
                })
                .map(viewType -> {
                    return viewType.provideView(Parameters.newBuilder().build(), null);
                })
                .subscribe((fragment) -> {
                    cancelProgress();
                    putFragment(fragment);
                }, (e) -> cancelProgress()));
    }

    /**
     * replace swaps out whatever R.id.fragment holds. commitAllowingStateLoss lets this run from
     * asynchronous callbacks even after state is saved, at the cost that the change may be lost if
     * state is restored.
     */
    private void putFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Removes the current content without a back stack entry, so back does not bring it back.
     */
    private void removeCurrentFragment() {
        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.fragment);
        if (currentFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(currentFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Uses add with a back stack entry, not replace, so the overflow screen sits above the content
     * and popping the back stack removes it.
     */
    private void putFragmentGlobal(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.overflow_fragment, fragment).addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onStartChatClick() {
        // Each dialog callback does nothing when no long-pressed item has been stored.
        if (mActionListItem != null) {
            createChatGroupFromChatActivity(mActionListItem);
        }
    }

    @Override
    public void onViewProfileClick() {
        if (mActionListItem != null) {
            // Routes the stored item as an IClickable to the parent router, which shows its
            // screen.
            showScreen(mActionListItem);
        }
    }

    @Override
    public void onRemoveFromContactsClick() {
        if (mActionListItem != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            // The warning text is formatted with the stored item's title.
            builder
                    .setMessage(mStringResources.getString(SR.delete_chat_warning_text, mActionListItem.getTitle()))
                    .setPositiveButton(mStringResources.getString(SR.remove_text), (dialog, id) -> {
                        dialog.dismiss();
                        AlsmSDK.getInstance().getApi()
                                .deleteContact(mActionListItem.getId())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((o) -> {
                                            // After deletion the contacts screen is loaded again
                                            // by symbolic name even if a view type is cached, and
                                            // the result replaces mContactsViewType.
                                            showScreen(CHAT_CONTACTS_TAB_SN);
                                        },
                                        (error) -> {
                                            Timber.e(error, "Error load messages");
                                        });
                    });
            builder.setNegativeButton(mStringResources.getString(SR.cancel_text), (dialog, id) -> {
                dialog.dismiss();
            });
            final AlertDialog alert = builder.create();
            alert.show();
        }
    }

    private void unblockContact(StructuredListItem item) {
        if (item != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder
                    .setMessage(mStringResources.getString(SR.unblock_contact_warning_text))
                    .setPositiveButton(mStringResources.getString(SR.unblock_contact_text), (dialog, id) -> {
                        dialog.dismiss();
                        AlsmSDK.getInstance().getApi()
                                .unblockContact(item.getId())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        (o) -> {
                                            // After unblocking, the selected tab is reloaded and
                                            // the child back stack popped, which closes a block
                                            // list opened in the overflow container.
                                            selectTab(mTabLayout.getSelectedTabPosition());
                                            getChildFragmentManager().popBackStack();
                                        },
                                        (error) -> {
                                            Timber.e(error, "Error load messages");
                                        });
                    });
            builder.setNegativeButton(mStringResources.getString(SR.cancel_text), (dialog, id) -> {
                dialog.dismiss();
            });
            final AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    public void onBlockContactClick() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder
                .setMessage(mStringResources.getString(SR.block_contact_warning_text))
                .setPositiveButton(mStringResources.getString(SR.block_contact_text), (dialog, id) -> {
                    dialog.dismiss();
                    // The item is checked only when the user confirms, after the dialog has been
                    // dismissed; with no item nothing else happens.
                    if (mActionListItem == null) {
                        return;
                    }
                    showProgress();
                    addSubscription(AlsmSDK.getInstance().getApi()
                            .blockContact(mActionListItem.getId())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    (o) -> {
                                        cancelProgress();
                                        // After blocking, the contacts screen is loaded again by
                                        // symbolic name and put into the content container,
                                        // whichever tab is selected.
                                        showScreen(CHAT_CONTACTS_TAB_SN);
                                    },
                                    (error) -> {
                                        cancelProgress();
                                        Timber.e(error, "Error load messages");
                                    }));
                });
        builder.setNegativeButton(mStringResources.getString(SR.cancel_text), (dialog, id) -> {
            dialog.dismiss();
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Uses the params id of the first "chat" activity and falls back to the item id when there is
     * no such activity, it has no params, or its id is empty. For example, activities [profile,
     * chat with id "42"] give ["42"].
     */
    private void createChatGroupFromChatActivity(final StructuredListItem listItem) {
        AlsmaActivity chatActivity = null;
        for (AlsmaActivity activity : listItem.getActivities()) {
            if (activity.getTypeName().equals("chat")) {
                chatActivity = activity;
                break;
            }
        }
        if (chatActivity != null && chatActivity.getParams() != null && !TextUtils.isEmpty(chatActivity.getParams().getId())) {
            createChatGroup(new String[]{chatActivity.getParams().getId()});
        } else {
            createChatGroup(new String[]{listItem.getId()});
        }
    }
}
