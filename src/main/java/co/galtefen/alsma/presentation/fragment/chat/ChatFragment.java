/*
 * Runs the chat screen for one stream: it shows the message list, composer, toolbar, call button
 * and a header for contact requests that are not yet accepted. Messages come from a stream module
 * that installs the RecyclerView adapter, and live changes arrive from socket callbacks, EventBus
 * events and data-provider observables. Each source may replace the shared mGroup, after which the
 * data provider, toolbar and call button are refreshed from it. Sent messages are saved to an
 * offline queue before any network send. Visible unread messages are reported as read two seconds
 * after scrolling, a socket message or a checkRead callback.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.data_providers.chat.Operation;
import co.galtefen.alsma.data.data_providers.datastrategy.DataStrategy;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.AlsmChatAttachment;
import co.galtefen.alsma.data.models.chat.LastTimeOnline;
import co.galtefen.alsma.data.models.chat.OfflineChatMessage;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.models.chat.factory.ChatMessageFactory;
import co.galtefen.alsma.data.models.chat.view.StreamViewState;
import co.galtefen.alsma.data.models.device.ConnectionChange;
import co.galtefen.alsma.data.provider.discussion_board.DiscussionBoardAdapterDataProvider;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.ChatGroupEditResponse;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.data.response.CreateChatGroupResponse;
import co.galtefen.alsma.data.socket.SocketApi;
import co.galtefen.alsma.data.socket.SocketMessageType;
import co.galtefen.alsma.data.socket.SocketResponse;
import co.galtefen.alsma.interactor.DeviceEventsInteractor;
import co.galtefen.alsma.interactor.ViewInfoInteractor;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapter;
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapterWrapper;
import co.galtefen.alsma.presentation.app_delegates.background_foreground_delegates.AppInForegroundChatMessagesDelegate;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.IStreamModule;
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.IStreamView;
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.StreamBluePrint;
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.StreamInitializerFactory;
import co.galtefen.alsma.presentation.fragment.chat.delegates.ChatActualTimeDelegate;
import co.galtefen.alsma.presentation.fragment.chat.delegates.ComposerDelegate;
import co.galtefen.alsma.presentation.fragment.chat.delegates.MessageInteractionDelegate;
import co.galtefen.alsma.presentation.fragment.chat.delegates.StatusBarDelegate;
import co.galtefen.alsma.presentation.fragment.chat.event.CallChangeEvent;
import co.galtefen.alsma.presentation.fragment.chat.event.ContactActionEvent;
import co.galtefen.alsma.presentation.fragment.chat.event.UpdateChatMessageEvent;
import co.galtefen.alsma.presentation.fragment.chat.event.UpdatePartsEvent;
import co.galtefen.alsma.presentation.fragment.chat.video.CustomPlayerSelector;
import co.galtefen.alsma.presentation.fragment.support.SupportFragment;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.HtmlParser.ChatHtmlParser;
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser;
import co.galtefen.alsma.utils.NetworkUtil;
import co.galtefen.alsma.utils.RecyclerViewUtils;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;
import co.galtefen.alsma.webrtc.ui.CallFragment;
import co.galtefen.databinding.ChatLayoutBinding;
import co.galtefen.databinding.ChatLiftViewBinding;
import co.galtefen.databinding.DialogDeleteMessageAlertBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Serves as the listener for socket, composer, adapter, data-provider, stream-view and toolbar
 * callbacks, so most of its state is reached from outside calls as well as from the lifecycle
 * methods.
 */
public class ChatFragment extends SupportFragment<IExplorableContainer>
        implements SocketApi.TrackingListener,
        AuthWatcher.Holder, ComposerDelegate.IComposerListener, DiscussionBoardAdapter.IMessagesEvents, DiscussionBoardAdapterDataProvider.IDiscussionBoardDataProviderCallbacks, IStreamView, ChatToolbarHandler.IChatToolbarEventsListener
{
    /**
     * Argument key for the SynergyStream parcelable; onViewCreated reads it and dereferences the
     * result, so the argument must be present.
     */
    public static final String GROUP = "chat_group";
    /**
     * Argument key for the profile view id that is passed to the message interaction delegate;
     * updateCallButtons can replace it with the value from a refreshed stream.
     */
    public static final String PROFILE_VIEW_ID = "profile_view_id";

    private IStringResources mStringResources;
    private ErrorHandler mErrorHandler;

    private ChatLayoutBinding mBinding;
    /**
     * Current stream shown by this screen. It is replaced by stream updates, group edits,
     * call-button refreshes and onNewChatGroup, so any copy held elsewhere can go stale.
     */
    SynergyStream mGroup;
    private AlsmSDK mAlsmSDK;
    private ViewInfoInteractor mViewInfoInteractor;
    /**
     * Adapter that the stream module installs on the list. It is read back in loadStream, and
     * callbacks that run before that point find it null.
     */
    private DiscussionBoardAdapterWrapper mAdapter;
    private ComposerDelegate mComposerDelegate;
    private DiscussionBoardAdapterDataProvider mDataProvider;

    /**
     * Footer inflated in onViewCreated; showFooter sets its visibility and, when shown, builds its
     * text from the other participants' names.
     */
    AbsTextView mFooterView;
    private ChatToolbarHandler mChatToolbar;
    private StatusBarDelegate mStatusBarDelegate;

    private IChatDataProvider mChatDataProvider;

    private ChatActualTimeDelegate mActualTimeDelegate;

    private DeviceEventsInteractor mDeviceEventsInteractor;
    private AppInForegroundChatMessagesDelegate mUpdateMessagesDelegate;

    private IStreamModule mStreamModule;

    private ChatMessageFactory mChatMessageFactory;
    /**
     * Message currently being edited; a non-null value means edit mode, which
     * invalidateMessageContainer mirrors into the binding.
     */
    private SynergyChatMessage mEditMessage;

    private MessageInteractionDelegate mMessageInteractionDelegate;
    /**
     * Holds the single pending delayed read check, so starting a new check first cancels the one
     * in flight.
     */
    private Subscription mCheckReadMessagesSubscription;
    /**
     * This account's entry among the participants. Where it is null, new messages and own-message
     * detection fall back to the SDK account.
     */
    private AlsmUser mMyUser;

    /**
     * Set once a message is sent; onDestroy then posts a ContactActionEvent so that listeners can
     * refresh.
     */
    private boolean mMessageSent = false;
    /**
     * Participants keyed by user id. Authors of incoming socket messages are swapped for these
     * entries, and the keys are sent to getUsersDiff.
     */
    private Map<String, AlsmUser> mUsersMap = new HashMap<>();

    private StreamInitializerFactory mStreamModuleFactory;
    private IHtmlParser mHtmlParser = new ChatHtmlParser(null);
    private String mProfileViewId;
    /**
     * Set by the socket disconnect callback so that the next onConnect reloads messages once;
     * onPause clears it.
     */
    private boolean mDidSocketDisconnect = false;

    @Override
    protected void onSetupWithComponent(ScreenComponent component)
    {
        super.onSetupWithComponent(component);
        mViewInfoInteractor = component.getViewInfoInteractor();
        mAlsmSDK = component.getAlsmSdk();
        mStringResources = App.getApplication(getContext()).getStringResources();
        mErrorHandler = component.getErrorHandler();
        mChatDataProvider = component.provideChatDataProvider();
        mChatMessageFactory = new ChatMessageFactory();
        mMessageInteractionDelegate = new MessageInteractionDelegate(mAlsmSDK, mStringResources, mChatDataProvider);
        mActualTimeDelegate = new ChatActualTimeDelegate(mChatDataProvider);
        mUpdateMessagesDelegate = new AppInForegroundChatMessagesDelegate(() -> update(true));
        mDeviceEventsInteractor = component.getDeviceEventsInteractor();
        mDeviceEventsInteractor.registerAppDelegate(mUpdateMessagesDelegate);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = ChatLayoutBinding.inflate(inflater, container, false);
        // Created here rather than in onViewCreated because it needs the binding; onResume and the
        // connection callbacks use it.
        mStatusBarDelegate = new StatusBarDelegate(mBinding, mAlsmSDK, mStringResources);
        // The join-call button starts hidden; updateHasCall decides its real visibility later.
        mBinding.setHasCall(false);
        mBinding.joinCallButton.setOnClickListener(v -> startCall(false));
        setCurrentScreenName(getClass());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // mGroup must be set before anything below, because nearly every following step reads it.
        mGroup = getArguments().getParcelable(GROUP);
        mProfileViewId = getArguments().getString(PROFILE_VIEW_ID);
        mMessageInteractionDelegate.setProfileViewId(mProfileViewId);
        // Builds the id map from the arguments' participants; if two entries share an id, the
        // later one wins. initChatGroup later rebuilds the map from fresh user info.
        mUsersMap = Stream.of(mGroup.getParticipants()).collect(HashMap::new, (hashMap, alsmAccount) -> hashMap.put(alsmAccount.getId(), alsmAccount));
        mBinding.list.setPlayerSelector(new CustomPlayerSelector());
        // The toolbar must exist before updateActionBar, which calls updateToolbar on it.
        mChatToolbar = new ChatToolbarHandler(mBinding.toolbarHolder, mStringResources, this, getRouter().getExplorableRouter().getToolbarStyle());
        mChatToolbar.setSynergyStream(mGroup);
        updateActionBar();
        mComposerDelegate = new ComposerDelegate(mBinding.messageBox, mAlsmSDK, mErrorHandler, mStringResources, this, (MainActivity) getActivity());
        // The data provider must be built before loadStream, which hands it to the stream module's
        // installRecyclerView.
        mDataProvider = new DiscussionBoardAdapterDataProvider(mGroup, this, mChatDataProvider);
        // Installs the stream module and sets mAdapter, which the scroll listener and later
        // callbacks rely on.
        loadStream(mGroup);

        // Inflated against the list for layout params only; attachToRoot is false, so nothing is
        // added here.
        mFooterView = (AbsTextView) LayoutInflater.from(getContext()).inflate(R.layout.chat_footer_layout, mBinding.list, false);
        showFooter(false);
        mBinding.editCancel.setOnClickListener(v ->
        {
            mEditMessage = null;
            invalidateMessageContainer();
        });

        mBinding.editOk.setOnClickListener(v -> editOk());

        // Each scroll event restarts the two-second timer, so the read check runs only once
        // scrolling has been idle for two seconds.
        mBinding.list.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                addCheckReadSubscription();
            }
        });

        invalidateMessageContainer();
        // Refreshes participant details from cache, falling back to the network. updateActionBar
        // runs at once and again when the details arrive.
        initChatGroup();

        // Header user is the first other participant or, when the stream has only this account,
        // the first participant. An empty participant list throws here.
        AlsmUser user = mGroup.getParticipantsWithOutMe().size() == 0 ? mGroup.getParticipants().get(0) : mGroup.getParticipantsWithOutMe().get(0);
        // Finds this account among the participants by id; if no entry matches, mMyUser stays as
        // it was.
        Stream.of(mGroup.getParticipants()).filter(alsmUser -> alsmUser.getId().equals(AlsmSDK.getInstance().getAccount().getId())).findFirst().executeIfPresent(user1 -> mMyUser = user1);
        mBinding.setUser(user);

        // Subtitle text depends on auth status: NOT_AUTH warns that the user is not a contact,
        // AUTH_PENDING asks to confirm the new contact, and NORMAL sets no subtitle.
        if (mGroup.getNotAuthStatus().equals(SynergyStream.NotAuthStatus.NOT_AUTH))
        {
            mBinding.setSubTitleText(mStringResources.getString(SR.not_a_contact_warning_text, user.getName()));
        }
        else if (mGroup.getNotAuthStatus().equals(SynergyStream.NotAuthStatus.AUTH_PENDING))
        {
            mBinding.setSubTitleText(mStringResources.getString(SR.new_contact_add_confirm_text, user.getName()));
        }

        // Accept and delete buttons appear only for NOT_AUTH. The header appears for every status
        // other than NORMAL, so AUTH_PENDING shows the header without the buttons.
        mBinding.setAcceptDeclineVisibility(mGroup.getNotAuthStatus().equals(SynergyStream.NotAuthStatus.NOT_AUTH));
        mBinding.setNewContactHeaderVisibility(!mGroup.getNotAuthStatus().equals(SynergyStream.NotAuthStatus.NORMAL));

        // Loads the header user's avatar into a circle, with an initials drawable shown until the
        // image arrives.
        Glide.with(getContext()).load(ImageData.ofRelativeUrl(user.getImgFileUrl()))
                .placeholder(new InitialsDrawable(getContext(), user.getAvaLine()))
                .bitmapTransform(new CircleStrokeTransformation(getContext(), 0, 0))
                .into(mBinding.newRequestLayout.image);
        // Flushes the binding values set above before the click listeners are attached.
        mBinding.executePendingBindings();
        mBinding.acceptBtn.setOnClickListener(v -> acceptNewContactRequest());
        mBinding.deleteBtn.setOnClickListener(v -> deleteChatRequest());

        // Listens for stream changes from the data provider on the main thread. Both branches act
        // only when the batch holds this stream's id.
        addSubscription(mChatDataProvider.streamUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(streamUpdateAction ->
                {
                    // ADD_UPDATE swaps in the new stream object and pushes it to the data
                    // provider, the call button and the toolbar.
                    if (streamUpdateAction.getFirst() == Operation.ADD_UPDATE)
                    {
                        Stream.of(streamUpdateAction.getSecond()).filter(alsmAccount -> alsmAccount.getId().equals(mGroup.getId())).findFirst().executeIfPresent(group ->
                        {
                            mGroup = group;
                            mDataProvider.updateStream(mGroup);
                            updateCallButtons(mGroup);
                            mChatToolbar.setSynergyStream(mGroup);
                        });
                    }
                    else
                    {
                        // Any other operation on this stream shows the no-access dialog, whose
                        // dismissal navigates back.
                        Stream.of(streamUpdateAction.getSecond()).filter(alsmAccount -> alsmAccount.getId().equals(mGroup.getId())).findFirst().executeIfPresent(group -> showNoAccessAlertDialog());
                    }
                }, Timber::e));

        // Decides whether participant details for this stream need a diff fetch after the app was
        // offline.
        LastTimeOnline lastTimeOnline = mChatDataProvider.getLastTimeOnlineInfo();
        if (lastTimeOnline != null)
        {
            boolean userUpdatedForStream = false;
            // Checks whether this stream is already recorded as having updated users since the
            // last time online.
            for (String id : lastTimeOnline.getStreamIdsWithUpdatedUsers())
            {
                if (id.equals(mGroup.getId()))
                {
                    userUpdatedForStream = true;
                    break;
                }
            }
            // The refresh is needed when either timestamp is missing or the offline time is newer
            // than the last users refresh. For example, offline at 5000 and users refreshed at
            // 4000 gives true.
            boolean shouldUpdate = lastTimeOnline.getLastTimeOffline() == null || lastTimeOnline.getLastActualDtForUsers() == null || lastTimeOnline.getLastTimeOffline() > lastTimeOnline.getLastActualDtForUsers();
            // The fetch is skipped only when the stream is already marked updated and the users
            // refresh is no older than the offline time.
            if (!userUpdatedForStream || shouldUpdate)
            {
                // The diff lookup and fetch run on the computation scheduler; only the merge into
                // mUsersMap hops to the main thread.
                addSubscription(Observable.just(true)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(Schedulers.computation())
                        .flatMap(aBoolean -> Observable.just(mChatDataProvider.getOldestUpdatedUser()))
                        .flatMap(oldestUpdatedUser ->
                        {
                            String groupId = mGroup.getId();
                            // The diff starts from this stream's own actual time. If there is
                            // none, it uses the oldest updated user's updated time; if neither
                            // exists, an empty observable means the subscriber body never runs.
                            Long from = lastTimeOnline.getActualDtForStream(groupId);
                            if (from == null)
                            {
                                if (oldestUpdatedUser != null)
                                {
                                    from = oldestUpdatedUser.getUpdatedDt().getTime();
                                }
                                else
                                {
                                    return Observable.empty();
                                }
                            }
                            // Asks for users of this stream changed since from, limited to the ids
                            // currently known in mUsersMap.
                            return mChatDataProvider.getUsersDiff(mGroup.getId(), from, new ArrayList<String>(mUsersMap.keySet()));
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(users ->
                        {
                            // Merges the returned users over the existing entries, so later socket
                            // messages get the fresh author data.
                            for (AlsmUser user1 : users)
                            {
                                mUsersMap.put(user1.getId(), user1);
                            }
                            // Marks this stream as updated for the current last-time-online
                            // record, so the check above can skip it next time.
                            mChatDataProvider.addUpdatedUsersForStream(lastTimeOnline, mGroup.getId());
                        }, Timber::e));
            }
        }

        // Read events carry a group id and a second value. Only events for this group reach the
        // adapter, which receives the second value through setUnReadMessagesById.
        addSubscription(mChatDataProvider.getMessageReadEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(longIntegerPair -> longIntegerPair.getFirst() == mGroup.getIdLong())
                .subscribe(longIntegerPair -> mAdapter.setUnReadMessagesById(longIntegerPair.getSecond()), Timber::e));

    }

    /**
     * Part of IStreamView; the stream module uses this list when it installs its adapter.
     */
    @Override
    public RecyclerView getRecyclerView()
    {
        return mBinding.list;
    }

    @NonNull
    @Override
    public ChatLiftViewBinding getLiftView()
    {
        return mBinding.liftView;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Registration spans onStart to onStop, so the @Subscribe handlers below run only while
        // the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Declines the chat request. On success the stream is marked as not allowed to be seen,
     * persisted, closed with a back navigation, and announced with a ContactActionEvent. Failures
     * are only logged.
     */
    private void deleteChatRequest()
    {
        addSubscription(mChatDataProvider.deleteInvite(mGroup.getIdLong())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid ->
                {
                    mGroup.setIsAllowedToSeeStream(false);
                    mChatDataProvider.saveStream(mGroup);
                    getRouter().getExplorableRouter().performBackClick();
                    EventBus.getDefault().post(new ContactActionEvent());
                }, e -> Timber.e(e, "Error load messages")));
    }

    /**
     * Accepts the invite for the first participant other than this account, showing progress while
     * subscribed. Success switches the stream to NORMAL, hides the buttons, reloads the messages,
     * persists the stream and re-enables replies.
     */
    private void acceptNewContactRequest()
    {
        addSubscription(mChatDataProvider.acceptInvite(mGroup, mGroup.getParticipantsWithOutMe().get(0).getId())
                .doOnSubscribe(this::showProgress)
                .doOnUnsubscribe(this::cancelProgress)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o ->
                {
                    mBinding.setSubTitleText(mStringResources.getString(SR.you_accepted_chat_text, mGroup.getParticipantsWithOutMe().get(0).getName()));
                    mGroup.setNotAuthStatus(SynergyStream.NotAuthStatus.NORMAL);
                    mBinding.setAcceptDeclineVisibility(false);
                    updateActionBar();
                    EventBus.getDefault().post(new ContactActionEvent());
                    update(false);
                    mChatDataProvider.saveStream(mGroup);
                    mAdapter.setIsNoReply(false);
                }, e -> Timber.e(e, "Error load messages")));
    }

    /**
     * Fetches user info for every participant id. On arrival, both the stream's participants and
     * mUsersMap are replaced, which drops any entries merged from the earlier diff.
     */
    private void initChatGroup()
    {
        List<String> usersId = Stream.of(mGroup.getParticipants()).map(AlsmUser::getId).collect(ArrayList::new, ArrayList::add);
        addSubscription(mChatDataProvider.getUsersInfo(usersId, DataStrategy.CACHE_WITH_NETWORK_FALLBACK)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(users ->
                {
                    mGroup.setParticipants(users);
                    mDataProvider.updateStream(mGroup);
                    mUsersMap = Stream.of(users).collect(HashMap::new, (hashMap, alsmUser) -> hashMap.put(alsmUser.getId(), alsmUser));
                    updateActionBar();
                }, Timber::e));
        updateActionBar();
    }

    private void invalidateMessageContainer()
    {
        // Edit mode in the layout follows whether mEditMessage is set; call this after every
        // change to mEditMessage.
        mBinding.setEditMode(mEditMessage != null);
    }

    /**
     * Switches the screen to another stream, for example a newly created group. mGroup is replaced
     * first, then participants, messages, call buttons and toolbar are refreshed, and the stream
     * module is rebuilt.
     */
    public void onNewChatGroup(SynergyStream group)
    {
        mGroup = group;
        mDataProvider.updateStream(mGroup);
        initChatGroup();
        update(false);
        updateCallButtons(mGroup.getStringId());
        mChatToolbar.setSynergyStream(mGroup);
        loadStream(mGroup);
    }

    @Override
    public void onPause()
    {
        // Undoes what onResume set up. The open-chat marker and the socket listener are removed,
        // the view state is saved, any pending read check is cancelled, and the disconnect flag is
        // reset.
        super.onPause();
        App.setCurrentChatOpened(null);
        AlsmSDK.getInstance().getSocketApi().removeListener(this);
        saveChatState();
        clearCheckReadSubscription();
        mDidSocketDisconnect = false;
    }

    @Override
    public void onResume()
    {
        // If the socket is down on resume, the status bar is told about the connection state right
        // away.
        super.onResume();
        if (!AlsmSDK.getInstance().getSocketApi().isConnected())
        {
            mStatusBarDelegate.onConnectionChange();
        }

        // Records this chat as open by its numeric id and clears its notifications before the
        // socket listener is attached.
        App.setCurrentChatOpened(Long.toString(mGroup.getIdLong()));
        App.getApplication(getContext()).clearNotificationForChatGroup(mGroup.getIdLong());

        AlsmSDK.getInstance().getSocketApi().addListener(this);
        // Restores the list and composer state saved in onPause, then refreshes the toolbar and
        // fetches the stream to update the call buttons.
        restoreChatState();
        updateActionBar();
        updateCallButtons(mGroup.getId());
    }

    /**
     * Cancels and forgets the pending read check; it is safe to call when none is pending.
     */
    private void clearCheckReadSubscription()
    {
        if (mCheckReadMessagesSubscription != null)
        {
            mCheckReadMessagesSubscription.unsubscribe();
            mCheckReadMessagesSubscription = null;
        }
    }

    /**
     * Data-provider callback; the adapter may still be null if loading starts before loadStream
     * has installed it.
     */
    @Override
    public void onStartDataLoad()
    {
        if (mAdapter != null)
        {
            mAdapter.startLoad(mBinding.list);
        }
    }

    /**
     * Stops the adapter's loading indicator when there is an adapter; the status bar is notified
     * either way.
     */
    @Override
    public void onStopDataLoad()
    {
        if (mAdapter != null)
        {
            mAdapter.stopLoad();
        }
        mStatusBarDelegate.onStopDataLoad();
    }


    /**
     * Adapter callback that asks for a read check; it goes through the same two-second debounce as
     * scrolling.
     */
    @Override
    public void checkRead()
    {
        addCheckReadSubscription();
    }

    /**
     * Replaces any pending check with a new two-second timer. The timer is also added to the
     * fragment's subscriptions, so clearSubscriptions cancels it as well.
     */
    private void addCheckReadSubscription()
    {
        clearCheckReadSubscription();
        mCheckReadMessagesSubscription = Observable
                .timer(2, TimeUnit.SECONDS)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> checkNonReadMessages(), e -> Timber.e(e, "Error addCheckReadSubscription"));
        addSubscription(mCheckReadMessagesSubscription);
    }

    /**
     * Collects unread messages in the visible range and reports them. With first 3 and last 7,
     * positions 3 to 7 are checked, skipping negative positions and the footer.
     */
    private void checkNonReadMessages()
    {
        RecyclerView.LayoutManager layoutManager = mBinding.list.getLayoutManager();
        int firstVisiblePosition = RecyclerViewUtils.findFirstVisiblePosition(layoutManager);
        int lastVisiblePosition = RecyclerViewUtils.findLastVisiblePosition(layoutManager);
        List<SynergyChatMessage> nonReadMessages = new ArrayList<>();
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++)
        {
            if (i >= 0 && !mAdapter.isFooterPosition(i))
            {
                SynergyChatMessage message = mAdapter.getMessageAt(i);
                if (!message.isRead())
                {
                    nonReadMessages.add(message);
                }
            }
        }
        if (!nonReadMessages.isEmpty())
        {
            sendReadMessages(nonReadMessages);
        }
    }

    /**
     * Shows the footer with the names of the participants other than this account, or hides it
     * completely with GONE.
     */
    private void showFooter(boolean show)
    {
        if (show)
        {
            mFooterView.setText(mStringResources.getString(SR.chat_added_people_footer, mGroup.getParticipantsNameWithOutMe()));
            mFooterView.setVisibility(View.VISIBLE);
        }
        else
        {
            mFooterView.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads every message through the adapter; the flag is passed on unchanged, and the
     * foreground delegate, reconnects and connection changes pass true.
     */
    void update(boolean updateOnline)
    {
        mAdapter.reloadAll(updateOnline);
    }

    /**
     * Sends a message optimistically. It is built, saved to the offline queue, flushed only when
     * the network is up, and shown in the list at once whether or not it was sent.
     */
    @Override
    public void onSendMessage(@Nullable SynergyChatMessage parentMessage, String text, @Nullable String attachmentId)
    {
        // The factory receives the current connectivity, the group id, the author and the parent,
        // so replies and offline messages are created with those inputs.
        SynergyChatMessage msg = getNewMessage(parentMessage);
        msg.setMessage(text);
        msg.parseMessageHtml(mHtmlParser);
        msg.setFileId(attachmentId);

        String parentId = parentMessage != null ? parentMessage.getIdString() : null;

        OfflineChatMessage offlineChatMessage = new OfflineChatMessage(msg);

        // Saving before sending means the message stays queued for a later sendOfflineMessages if
        // there is no network or the send fails.
        mChatDataProvider.saveOfflineMessage().accept(offlineChatMessage);
        if (NetworkUtil.isConnected(getContext()))
        {
            addSubscription(mChatDataProvider.sendOfflineMessages()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> Timber.i("ok"), Timber::e));
        }
        mAdapter.add(msg);
        // Only top-level messages scroll the list to the last item; replies keep the current
        // scroll position.
        if (parentMessage == null)
        {
            LinearLayoutManager lm = (LinearLayoutManager) mBinding.list.getLayoutManager();
            lm.scrollToPositionWithOffset(mAdapter.getItemCount() - 1, 0);
        }
        mMessageSent = true;
    }

    /**
     * Applies the composer text to the message being edited. Empty text deletes the message
     * instead.
     */
    private void editOk()
    {
        String text = mBinding.messageBox.getMessageText();
        boolean isEmptyText = text.isEmpty();

        if (isEmptyText)
        {
            deleteMessage(mEditMessage);
            mEditMessage = null;
            invalidateMessageContainer();
        }
        else
        {
            // An id of 0 marks a message the server has not stored yet, so the text is changed
            // locally only.
            if (mEditMessage.getId() == 0)
            {
                mEditMessage.setMessage(text);
                mAdapter.updateMessage(mEditMessage, true);
                mEditMessage = null;
                invalidateMessageContainer();
            }
            else
            {
                // A stored message is updated on the server first, with one network retry. The
                // local text and edit mode change only after success, so a failure leaves edit
                // mode open.
                addSubscription(mChatDataProvider.updateMessage(mEditMessage.getId(), mEditMessage.getGroupId(), text)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showProgress)
                        .doOnUnsubscribe(this::cancelProgress)
                        .compose(mErrorHandler.<BaseResponse>builder()
                                .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                                .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                                .createPolicySingle())
                        .subscribe(ignoreBaseResponse -> {
                            mEditMessage.setMessage(text);
                            mAdapter.updateMessage(mEditMessage, true);
                            mEditMessage = null;
                            invalidateMessageContainer();
                        }, e -> Timber.e(e, "Error updating message")));
            }
        }
    }

    /**
     * When offline, deletion is refused and a dialog with a cancel button is shown. When online, a
     * new message object built from the original is marked deleted, so the passed message object
     * is not flagged.
     */
    public void deleteMessage(SynergyChatMessage message)
    {
        if (!NetworkUtil.isConnected(getContext()))
        {
            String alertMessage = mStringResources.getString(SR.chat_message_offline_delete_warning_text).toString();
            String cancelText = mStringResources.getString(SR.cancel_text).toString();
            DialogDeleteMessageAlertBinding binding = DialogDeleteMessageAlertBinding.inflate(LayoutInflater.from(getContext()));
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setView(binding.getRoot())
                    .create();
            binding.cancelBtn.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        }
        else
        {
            SynergyChatMessage copyMessage = new SynergyChatMessage(message);
            // A message with id 0 and a guid exists only in the offline queue, so removing it from
            // the queue and updating the list is enough.
            if (message.getId() == 0 && message.getGuid() != null)
            {
                copyMessage.setDeleted(true);
                mChatDataProvider.removeOfflineMessage(message.getGuid());
                mAdapter.updateMessage(copyMessage, true);
            }
            else
            {
                // Stored messages are shown as deleted before the server call; the response is
                // ignored and errors are logged after the error policies run.
                copyMessage.setDeleted(true);
                mAdapter.updateMessage(copyMessage, true);
                addSubscription(mChatDataProvider.removeChatMessage(message)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(mErrorHandler.<BaseResponse>builder()
                                .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                                .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN)
                                .createPolicySingle())
                        .subscribe(ChatFragment::ignoreBaseResponse, e -> Timber.e(e, "Error delete message")));
            }
        }
    }


    /**
     * Toolbar back action; does nothing when there is no router or explorable router.
     */
    @Override
    public void onBack()
    {
        if (getRouter() != null && getRouter().getExplorableRouter() != null)
        {
            getRouter().getExplorableRouter().performBackClick();
        }
    }

    @Override
    public void onStartCall(boolean withVideo)
    {
        startCall(withVideo);
    }

    /**
     * Opens a multi-person picker with the current participants preselected and this account given
     * as not selected. The picked items go to editParticipants.
     */
    @Override
    public void showPeopleFragment()
    {
        showProgress();
        addSubscription(mViewInfoInteractor.getChatContactsConfirmedView()
                .observeOn(AndroidSchedulers.mainThread())
                .map(type ->
                {
                    SingleSubscriber<List<IItemIdentificable>> subscriber = new ExceptionLogSingleSubscriber<List<IItemIdentificable>>("Error pick peoples")
                    {
                        @Override
                        public void onSuccess(List<IItemIdentificable> pickItems)
                        {
                            editParticipants(pickItems);
                        }
                    };
                    // Picker ids are the participants' numeric ids converted to strings, wrapped
                    // as IItemIdentificable stubs.
                    List<IItemIdentificable> selected = Stream.of(new ArrayList<>(mGroup.getParticipants())).map(AlsmUser::getIdLong)
                            .map(String::valueOf)
                            .map(IItemIdentificable.Stub::new)
                            .collect(ArrayList::new, List::add);
                    List<IItemIdentificable> notSelected = Collections.singletonList(new IItemIdentificable.Stub(String.valueOf(mAlsmSDK.getAccount().getIdLong())));
                    return type.pickMultiple(Parameters.empty(),
                            selected,
                            notSelected,
                            2,
                            subscriber);
                })
                .subscribe(fragment ->
                {
                    cancelProgress();
                    getRouter().getExplorableRouter().showScreen(fragment);
                }, e ->
                {
                    cancelProgress();
                    Timber.e(e, "Error open peoples screen");
                }));
    }

    /**
     * Opens the stream's settings view in edit mode. If the view later reports success, the stream
     * is fetched again so the call buttons and toolbar reflect the changes.
     */
    @Override
    public void showChatSettings()
    {
        showProgress();
        Parameters parameters = Parameters.newBuilder()
                .setViewState(ViewState.EDIT)
                .itemId(Long.toString(mGroup.getIdLong()))
                .build();
        addSubscription(mViewInfoInteractor.getViewInfoById(mGroup.getOnClickViewId())
                .observeOn(AndroidSchedulers.mainThread())
                .map(type ->
                {
                    SingleSubscriber<Boolean> subscriber = new SingleSubscriber<Boolean>()
                    {
                        @Override
                        public void onSuccess(Boolean success)
                        {
                            // mGroup is checked because this result can arrive after the settings
                            // screen closes.
                            if (success && mGroup != null)
                            {
                                updateCallButtons(mGroup.getStringId());
                            }
                        }

                        @Override
                        public void onError(Throwable error)
                        {
                            Timber.e(error);
                        }
                    };
                    return type.provideView(parameters, subscriber);
                })
                .subscribe(fragment ->
                {
                    cancelProgress();
                    if (getRouter() != null)
                    {
                        getRouter().getExplorableRouter().showScreen(fragment);
                    }
                }, e ->
                {
                    cancelProgress();
                    Timber.e("Error loading main screen");
                }));
    }

    /**
     * Leaves the group with progress shown. On success any active call is hung up before
     * navigating back.
     */
    @Override
    public void onLeaveGroupClick()
    {
        addSubscription(mChatDataProvider.leaveGroup(mGroup).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnUnsubscribe(this::cancelProgress)
                .compose(mErrorHandler.<BaseResponse>builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_OK, 1)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicySingle())
                .subscribe(aBaseResponse ->
                {
                    if (getActivity() != null && getActivity() instanceof MainActivity)
                    {
                        ((MainActivity) getActivity()).hangupActiveCall();
                    }
                    getRouter().getExplorableRouter().performBackClick();
                }, Timber::e));
    }

    /**
     * A default private group is not edited in place. A new group is created from the picked ids
     * plus this stream's id, and the screen switches to it; other groups have their participants
     * edited directly.
     */
    final void editParticipants(List<IItemIdentificable> pickItems)
    {
        if (mGroup.isDefaultPrivateGroup())
        {
            addSubscription(mChatDataProvider.createChatGroup(AlsmSDK.toStringList(pickItems), mGroup.getStringId())
                    .toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mErrorHandler.<CreateChatGroupResponse>builder()
                            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_NONE)
                            .createPolicy())
                    .subscribe(response -> {
                        // Progress here was started by showPeopleFragment and is cancelled in both
                        // the result and the error branch.
                        cancelProgress();
                        if (response != null)
                        {
                            onNewChatGroup(response.group);
                            EventBus.getDefault().post(new ContactActionEvent());
                        }
                    }, e ->
                    {
                        cancelProgress();
                        Timber.e(e, "Error create chat group");
                    }));
        }
        else
        {
            addSubscription(mChatDataProvider.editChatGroup(mGroup.getIdLong(), mGroup.getName(), pickItems).toObservable()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showProgress)
                    .doOnUnsubscribe(this::cancelProgress)
                    .compose(mErrorHandler.<ChatGroupEditResponse>builder()
                            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                            .createPolicy())
                    .subscribe(group ->
                    {
                        // The edit response carries the updated stream as the first info entry,
                        // which replaces mGroup.
                        mGroup = group.getInfo().get(0);
                        mDataProvider.updateStream(mGroup);
                        showFooter(false);
                        updateActionBar();
                    }, e -> Timber.e(e, "Error edit participants")));
        }
    }

    @Override
    public void onDestroyView()
    {
        // Detaches the stream module from this view before the binding goes away.
        if (mBinding.list != null)
        {
            mStreamModule.clearAll(this);
        }
        clearCheckReadSubscription();
        App.clearCurrentChatOpened();
        AlsmSDK.getInstance().getSocketApi().removeListener(this);
        // Pairs with the registration in onSetupWithComponent; the delegate is cleared and dropped
        // so it cannot call update after the view is destroyed.
        mDeviceEventsInteractor.unregisterAppDelegate(mUpdateMessagesDelegate);
        mUpdateMessagesDelegate.clear();
        mUpdateMessagesDelegate = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public void onDestroy()
    {
        // Tells listeners about sent messages only once, when the fragment is finally destroyed.
        if (mMessageSent)
        {
            EventBus.getDefault().post(new ContactActionEvent());
        }
        AlsmSDK.getInstance().getSocketApi().removeListener(this);
        super.onDestroy();
    }

    /**
     * Reports messages as read to the network only. On success they are marked read in the SDK,
     * flagged, persisted and redrawn, and the stream's unread count drops by their number: 5
     * unread with 3 reported leaves 2.
     */
    private void sendReadMessages(List<SynergyChatMessage> nonReadMessages)
    {
        if (nonReadMessages.size() > 0)
        {
            final long groupId = mGroup.getIdLong();
            addSubscription(mChatDataProvider.readMessages(groupId, nonReadMessages, DataStrategy.NETWORK_ONLY).toObservable()
                    .onBackpressureBuffer(1000)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseResponse ->
                    {
                        mAlsmSDK.markReadMessages(nonReadMessages);
                        Stream.of(nonReadMessages).forEach(synergyChatMessage -> synergyChatMessage.setRead(true));
                        mChatDataProvider.saveMessages(groupId).accept(nonReadMessages);
                        mAdapter.invalidateMessages(nonReadMessages);
                        if (!nonReadMessages.isEmpty())
                        {
                            mGroup.setUnreadCount(mGroup.getUnreadCount() - nonReadMessages.size());
                            mChatDataProvider.saveStream(mGroup);
                            mDataProvider.updateStream(mGroup);
                        }
                    }, e -> Timber.e(e, "Error mark messages read")));
        }
    }

    /**
     * Needs an activity to host the call. The data provider is told about the call before
     * MainActivity opens the call screen for this group.
     */
    private void startCall(boolean hasVideo)
    {
        if (getActivity() == null)
        {
            return;
        }
        mChatDataProvider.onCallStarted(mGroup.getIdLong());
        ((MainActivity) getActivity()).startCallFragment(mGroup, hasVideo, this, false);
    }

    @Override
    public void onConnect()
    {
        // Socket callbacks may arrive off the main thread, so UI work is posted to the activity;
        // without an activity the event is dropped.
        Activity activity = getActivity();
        if (activity != null)
            activity.runOnUiThread(() ->
            {
                // Reloads only after a disconnect was seen, so the first connect after resume does
                // not reload again.
                if (mDidSocketDisconnect)
                {
                    update(true);
                    mDidSocketDisconnect = false;
                }
                mStatusBarDelegate.onConnectionChange();
            });

    }

    @Override
    public void onDisconnected()
    {
        // Only records the disconnect; the reload happens on the next onConnect.
        mDidSocketDisconnect = true;
    }

    @Override
    public void onReceive(final SocketResponse response)
    {
        // New chat messages for other groups are ignored. For this group the date, HTML and parent
        // trail are prepared, and a known participant replaces the author.
        if (response.getEvent() == SocketMessageType.CHAT_MESSAGE && response.getData() instanceof SynergyChatMessage)
        {
            SynergyChatMessage message = (SynergyChatMessage) response.getData();

            if (message == null || message.getGroupId() != mGroup.getIdLong())
            {
                return;
            }
            message.convertDateCreation();
            message.parseMessageHtml(mHtmlParser);
            message.getParentsTrail();
            final AlsmUser alsmUser = mUsersMap.get(message.getAuthor().getId());
            if (alsmUser != null)
            {
                message.setAuthor(alsmUser);
            }
            mAdapter.add(message);
            // Own messages are shown but neither change the unread total nor start a read check.
            AlsmUser me = mMyUser == null ? AlsmSDK.getInstance().getAccount() : mMyUser;
            if (message.getAuthor().getId().equals(me.getId()))
            {
                return;
            }
            updateUnreadMessagesAmount(message);
            addCheckReadSubscription();
        }
        else if (response.getEvent() == SocketMessageType.CHAT_DELETE_MESSAGE && response.getData() instanceof SynergyChatMessage)
        {
            final SynergyChatMessage message = (SynergyChatMessage) response.getData();
            if (message.getGroupId() == mGroup.getIdLong())
            {
                final AlsmUser alsmUser = mUsersMap.get(message.getAuthor().getId());
                if (alsmUser != null)
                {
                    message.setAuthor(alsmUser);
                }
            }
            mAdapter.updateMessage((SynergyChatMessage) response.getData(), true);
        }
        else if (response.getEvent() == SocketMessageType.CHAT_ACCEPT_INVITE && response.getData() instanceof SynergyChatMessage)
        {
            final SynergyChatMessage message = (SynergyChatMessage) response.getData();
            if (message.getGroupId() != mGroup.getIdLong())
            {
                return;
            }
            mGroup.setNotAuthStatus(SynergyStream.NotAuthStatus.NORMAL);
            mBinding.setNewContactHeaderVisibility(!mGroup.getNotAuthStatus().equals(SynergyStream.NotAuthStatus.NORMAL));
            mBinding.setAcceptDeclineVisibility(false);
            updateActionBar();
            EventBus.getDefault().post(new ContactActionEvent());
            update(false);
        }
    }

    /**
     * Refreshes the toolbar and the join-call button together; call this after anything that
     * changes mGroup or the connection.
     */
    public void updateActionBar()
    {
        mChatToolbar.updateToolbar();
        updateHasCall();
    }

    private void updateHasCall()
    {
        // The join button shows only while the socket is connected, the stream has a media chat
        // id, no call for this same stream is active, and the chat is small.
        boolean activeCall = getCallFragment() != null && mGroup.getId().equals(getCallFragment().getChatGroup().getId());
        mBinding.setHasCall(AlsmSDK.getInstance().getSocketApi().isConnected() && mGroup.getMediaChatId() != null && !activeCall && isSmallChat());
    }

    /**
     * Returns the call fragment held by MainActivity, or null when the fragment is detached.
     */
    @Nullable
    private CallFragment getCallFragment()
    {
        if (getActivity() == null)
        {
            return null;
        }
        return ((MainActivity) getActivity()).getCurrentCallFragment();
    }


    /**
     * Read messages leave the global counter alone. Otherwise the counter is set to the message's
     * unread count as a total value, not increased by one.
     */
    private void updateUnreadMessagesAmount(SynergyChatMessage message)
    {
        if (message.isRead())
        {
            return;
        }
        updateUnreadMessagesAmount(message.getUnreadCount());
    }

    private void updateUnreadMessagesAmount(int unreadMessagesAmount)
    {
        mAlsmSDK.setUnreadMessagesCount().call(unreadMessagesAmount);
    }

    /**
     * Restores the saved list position and composer draft for the current stream; the list part is
     * skipped before a stream module exists.
     */
    private void restoreChatState()
    {
        if (mGroup == null)
        {
            return;
        }
        StreamViewState state = mChatDataProvider.getStreamViewState(mGroup.getIdLong());
        if (mStreamModule != null)
        {
            mStreamModule.restoreState(state, this);
        }
        mComposerDelegate.restoreState(state);
    }

    /**
     * Saves nothing until a stream module exists, because the state object comes from the module
     * and the composer adds its draft to it.
     */
    private void saveChatState()
    {
        if (mStreamModule != null)
        {
            StreamViewState state = mStreamModule.saveState();
            mComposerDelegate.saveState(state);
            mChatDataProvider.saveStreamViewState(state);
        }
    }

    private SynergyChatMessage getNewMessage(@Nullable SynergyChatMessage parentMessage)
    {
        boolean isNetworkConnected = NetworkUtil.isConnected(getContext());
        // The author is this account's participant entry when known, else the SDK account.
        AlsmUser msgAuthor = mMyUser == null ? AlsmSDK.getInstance().getAccount() : mMyUser;
        return mChatMessageFactory.createMessage(isNetworkConnected, mGroup.getIdLong(), msgAuthor, parentMessage);
    }

    /**
     * Null group or participants count as small. Nine participants give true and ten give false.
     */
    private boolean isSmallChat()
    {
        return mGroup == null || mGroup.getParticipants() == null || mGroup.getParticipants().size() < 10;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CallChangeEvent event)
    {
        // Call-state changes are filtered by stream id inside updateCallButtons.
        updateCallButtons(event.getGroupId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInternetConnectionChanged(ConnectionChange event)
    {
        // Reloads messages with online update when the network comes back; the status bar is
        // updated for both connect and disconnect.
        if (NetworkUtil.isConnected(getContext()))
        {
            update(true);
        }
        mStatusBarDelegate.onConnectionChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageUpdated(UpdateChatMessageEvent event)
    {
        SynergyChatMessage message = event.getMessage();
        if (message != null)
        {
            mAdapter.updateMessage(message, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateParts(UpdatePartsEvent event)
    {
        onNewChatGroup(event.getUpdatedStream());
    }

    /**
     * Fetches this stream from the network only when the id matches. An empty or stream-less
     * response is filtered out, so toSingle ends in the error branch, which only logs. The error
     * policies apply only while the device is online.
     */
    private void updateCallButtons(String streamId)
    {
        if (mGroup.getStringId().equals(streamId))
        {
            addSubscription(mChatDataProvider.getChatGroup(Long.toString(mGroup.getIdLong()), DataStrategy.NETWORK_ONLY)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(streamsResponse -> streamsResponse.streams != null && !streamsResponse.streams.isEmpty())
                    .compose(observable -> NetworkUtil.isConnected(getContext()) ? observable.compose(
                            mErrorHandler.<ChatStreamsResponse>builder()
                                    .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                                    .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                                    .createPolicy()) : observable)
                    .toSingle()
                    .subscribe(chatStreamsResponse -> updateCallButtons(chatStreamsResponse.streams.get(0)), e ->
                            Timber.e(e, "Error edit chat group name")));
        }
    }

    /**
     * Adopts a refreshed stream with the same id. It updates the profile view id, rebuilds the
     * stream module when the feed type needs it, and refreshes mMyUser only when this account is
     * still a participant.
     */
    private void updateCallButtons(SynergyStream synergyStream)
    {
        if (mGroup.getStringId().equals(synergyStream.getId()))
        {
            mGroup = synergyStream;
            mChatToolbar.setSynergyStream(mGroup);
            mProfileViewId = synergyStream.getProfileViewId();
            mMessageInteractionDelegate.setProfileViewId(mProfileViewId);
            mDataProvider.updateStream(mGroup);
            Optional<AlsmUser> me = Stream.of(mGroup.getParticipants()).filter(alsmUser -> alsmUser.getId().equals(AlsmSDK.getInstance().getAccount().getId())).findFirst();
            if (mStreamModule != null)
            {
                if (mStreamModule.needReInit(mGroup.getStreamFeedType()))
                {
                    loadStream(mGroup);
                }
            }
            if (me.isPresent())
            {
                mMyUser = me.get();
            }
            updateActionBar();
        }
    }

    /**
     * Builds the module for the stream's feed type. The no-reply flag follows the current mGroup's
     * NOT_AUTH status, and the old module is cleared first.
     */
    private void loadStream(SynergyStream stream)
    {
        StreamBluePrint bluePrint = StreamBluePrint.newBuilder()
                .streamId(stream.getStringId())
                .setIsWidget(false)
                .setNoReply(mGroup.getNotAuthStatus().equals(SynergyStream.NotAuthStatus.NOT_AUTH))
                .type(stream.getStreamFeedType())
                .build();
        if (mStreamModule != null)
        {
            mStreamModule.clearAll(this);
            // When the feed type changes, cached messages for the stream are cleared so the new
            // module does not load data kept under the old type.
            if (mStreamModule.needReInit(stream.getStreamFeedType()))
            {
                mChatDataProvider.clearCacheForStream(stream.getIdLong());
            }
        }

        mStreamModuleFactory = new StreamInitializerFactory();
        mStreamModule = mStreamModuleFactory.provideStreamInitializer(bluePrint);
        mStreamModule.installRecyclerView(this, this, mDataProvider, Glide.with(getContext()));
        // The module sets the list's adapter, and it is read back here; the cast assumes the
        // module installs a DiscussionBoardAdapterWrapper.
        mAdapter = (DiscussionBoardAdapterWrapper) mBinding.list.getAdapter();
    }

    @Override
    public void clearSubscriptions()
    {
        // Besides the fragment's subscriptions, the composer and status bar delegates are torn
        // down here, and that includes any pending read check.
        super.clearSubscriptions();
        mComposerDelegate.clear();
        mStatusBarDelegate.destroy();

    }

    @Override
    public void onReplyForMessage(SynergyChatMessage message)
    {
        mComposerDelegate.onReply(message);
        // Opens the composer in reply mode and shows the keyboard on its edit field.
        DeviceUtils.showSoftKeyboard(getActivity(), mComposerDelegate.getComposerEditText());
    }

    @Override
    public void onAttachmentClick(AlsmChatAttachment attachment)
    {
        mMessageInteractionDelegate.onAttachmentClick(getContext(), attachment);
    }

    @Override
    public void onMessagePopUp(SynergyChatMessage message)
    {
        // The popup receives deleteMessage as its delete action, so deleting from the popup
        // follows the same offline and online rules.
        mMessageInteractionDelegate.onMessagePopUp(getContext(), getRouter().getExplorableRouter(), message, this::deleteMessage);
    }

    private void showNoAccessAlertDialog()
    {
        Context context = mBinding.getRoot().getContext();
        IStringResources dictionary = App.getApplication(context).getStringResources();
        // The OK button and any other dismissal both reach the dismiss listener, which navigates
        // back.
        new AlertDialog.Builder(context)
                .setNeutralButton(dictionary.getString(SR.ok_btn_text), (dialog1, which) -> dialog1.dismiss())
                .setOnDismissListener(dialog -> onBack())
                .setMessage(dictionary.getString(SR.stream_no_access_warning)).show();
    }

    /**
     * Success handler for deletes, whose response carries nothing the screen uses.
     */
    private static void ignoreBaseResponse(BaseResponse empty)
    {
    }

}
