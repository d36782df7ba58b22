/*
 * Hosts the signed-in session: on creation it either sets up the session or, when no session is
 * active or the saved state was not retained through a configuration change, hands off to
 * AuthActivity and finishes. It listens to the chat socket and turns each event into cache writes
 * through the chat data provider, unread-count and badge updates on the SDK, EventBus posts and
 * incoming-call dialogs. As the root IExplorableRouter it resolves view types, view ids and click
 * reactions into fragments added to its own stack. It also owns the call fragment's start, answer,
 * hang-up and close. The socket is connected in onResume and disconnected in onPause, and
 * mIsCloseChatCommand, mIncomeCallDialog and mIncomeCallDialogSubscription are shared between
 * socket handling and the incoming-call path.
 */
package co.galtefen.alsma.presentation.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.AlsmaRegisterFlow;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.data_providers.datastrategy.DataStrategy;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.IAuthenticable;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.ISchedulable;
import co.galtefen.alsma.data.model.IconicSelectionItem;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.TermsAndCondsData;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.model.message.IMessage;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.MessageMarkedAsRead;
import co.galtefen.alsma.data.models.chat.StreamPermissionsUpdate;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.models.device.UpdateBadgeData;
import co.galtefen.alsma.data.models.media_chat.Command;
import co.galtefen.alsma.data.models.media_chat.MediaChatCommand;
import co.galtefen.alsma.data.models.media_chat.MediaChatNewParticipant;
import co.galtefen.alsma.data.models.media_chat.MediaChatUpdateParts;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.receiver.NetworkChangesReceiver;
import co.galtefen.alsma.data.receiver.UpdateReceiver;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.data.response.ExplorePushMeridianResponse;
import co.galtefen.alsma.data.socket.SocketApi;
import co.galtefen.alsma.data.socket.SocketMessageType;
import co.galtefen.alsma.data.socket.SocketResponse;
import co.galtefen.alsma.presentation.activity.base.GoogleServicesDependedActivity;
import co.galtefen.alsma.presentation.dialog.ChoiceAddEventDialog;
import co.galtefen.alsma.presentation.dialog.ChoiceAddEventDialog_;
import co.galtefen.alsma.presentation.dialog.menu.SideMenuFragment;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.auth.TermsAndCondsFragment;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.chat.ChatFragment;
import co.galtefen.alsma.presentation.fragment.chat.IAttachmentPicker;
import co.galtefen.alsma.presentation.fragment.chat.delegates.ChatActualTimeDelegate;
import co.galtefen.alsma.presentation.fragment.chat.event.CallChangeEvent;
import co.galtefen.alsma.presentation.fragment.chat.event.ChatAcceptInvite;
import co.galtefen.alsma.presentation.fragment.chat.event.ChatEvent;
import co.galtefen.alsma.presentation.fragment.chat.event.ChatInviteEvent;
import co.galtefen.alsma.presentation.fragment.chat.event.UpdatePartsEvent;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.editor.EditPickDialog;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.model.MeridianPushDialogViewModel;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.INestedChild;
import co.galtefen.alsma.presentation.router.INestedParent;
import co.galtefen.alsma.presentation.view.SwipeGestureListener;
import co.galtefen.alsma.utils.CollectionsUtil;
import co.galtefen.alsma.utils.CollectionsUtils;
import co.galtefen.alsma.utils.ColorStateListBuilder;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.FileChooserHelper;
import co.galtefen.alsma.utils.PermissionsUtil;
import co.galtefen.alsma.utils.kotlin.KActions;
import co.galtefen.alsma.webrtc.provider.ICallFragmentProvider;
import co.galtefen.alsma.webrtc.ui.CallFragment;
import co.galtefen.alsma.webrtc.ui.IncomeCallDialog;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class MainActivity extends GoogleServicesDependedActivity
        implements SocketApi.TrackingListener, IExplorableRouter, AuthWatcher.Holder, IExplorableContainer,
        INestedParent, IncomeCallDialog.IncomeCallRouter, CallFragment.CallRouter, TermsAndCondsFragment.TermsAndCondsRouter,
        ISwipeDelegateCallbacks, IAttachmentPicker {
    /**
     * Intent extra key for a parcelable IMessage; packMessageExtra writes it, and checkMessages
     * reads it and removes it once a connected nested child reports that it handled the message.
     */
    private static final String KEY_MESSAGE = "MESSAGE";
    /**
     * Intent extra holding a chat group id for an incoming call. When it is present at creation,
     * the window is allowed over the lock screen; checkIncomeCall then consumes it on resume and
     * on new intents.
     */
    public static final String CALL_GROUP_ID = "CALL_GROUP_ID";
    /**
     * Children registered through connectChildren. Created lazily on the first connection, so it
     * stays null until then, and set back to null in onDestroy after every child's parent has been
     * cleared.
     */
    private List<INestedChild> mChildren;
    private static final String TAG_EDIT_DIALOG = "TAG_EDIT_DIALOG";
    /**
     * Built once in onCreate from the color resources and handed out by getMenuStyle; it stays
     * null when the session branch is not taken.
     */
    private MenuStyle mMenuStyle;
    private ToolbarLayoutManager.ToolbarStyle mToolbarStyle;
    private AlsmSDK mAlsmSDK;
    private AuthWatcher mAuthWatcher;
    private UpdateReceiver mUpdateReceiver;
    private NetworkChangesReceiver mNetworkChangesReceiver;
    /**
     * The incoming-call dialog currently added, if any. Each new incomeCall(SynergyStream)
     * dismisses and replaces it, and a CLOSE_CHAT socket command dismisses and clears it.
     */
    private IncomeCallDialog mIncomeCallDialog;
    private GestureDetectorCompat mDetector;
    private SwipeGestureListener mGestureListener;
    /**
     * File chooser waiting for its activity result; set by openCamera and openFileChooser, and
     * cleared right after the next onActivityResult hands it the result, so one chooser receives
     * exactly one result.
     */
    private FileChooserHelper mCurrentFileChooser;
    private IChatDataProvider mChatProvider;
    /**
     * Pending group lookup started by incomeCall(String, String). At most one is kept: a newer
     * incoming call, a CLOSE_CHAT command and onDestroy each unsubscribe it so a stale lookup
     * cannot open a dialog.
     */
    private Subscription mIncomeCallDialogSubscription;
    private ChatActualTimeDelegate mActualTimeDelegate;
    /**
     * Set on every MEDIA_CHAT_COMMAND socket event: true for CLOSE_CHAT, false for any other
     * command. Both incomeCall overloads consume it, skipping one call attempt and resetting it to
     * false.
     */
    private boolean mIsCloseChatCommand;
    private IStringResources mStringResources;
    /**
     * Last interceptor dialog shown; showDialogMeridianDialog returns early while it is still
     * showing, so dialogs never stack.
     */
    private AlertDialog mMeridianDialog;
    /**
     * Source of interceptor events turned into explore requests; started in onResume and stopped
     * in onPause, so events arrive only while the activity is in the foreground.
     */
    private MeridianBroadcastInterceptor mInterceptor;
    private ICallFragmentProvider mCallFragmentProvider;

    /**
     * The root container carries no container data, so callers always get null here.
     */
    @Override
    public IExplorableContainerData getExplorableContainerData() {
        return null;
    }

    /**
     * Builds the launch intent with the message packed under KEY_MESSAGE; the message is delivered
     * later by checkMessages once a nested child is connected or the intent arrives through
     * onNewIntent.
     */
    public static Intent startIntentWithMessage(Context context, IMessage message) {
        Bundle bundle = new Bundle();
        packMessageExtra(message, bundle);

        return MainActivity.startIntent(context).putExtras(bundle);
    }

    /**
     * Lets other code put a message into its own bundle under the same key that checkMessages
     * reads.
     */
    public static void packMessageExtra(IMessage message, Bundle bundle) {
        bundle.putParcelable(KEY_MESSAGE, message);
    }

    public static Intent startIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // True when saved state exists but nothing was retained through a configuration change.
        // The saved state is then dropped before super so old fragments are not restored, and the
        // session setup is skipped in favour of the AuthActivity branch.
        boolean isReinit = savedInstanceState != null && getLastNonConfigurationInstance() == null;
        super.onCreate(isReinit ? null : savedInstanceState);
        // The network receiver is created once and then registered in every onStart and
        // unregistered in every onStop.
        if(null == mNetworkChangesReceiver) {
            mNetworkChangesReceiver = new NetworkChangesReceiver();
        }

        setContentView(R.layout.activity_main);
        Intent intent = getIntent();
        // An incoming-call launch must be visible on a locked device, so the window dismisses the
        // keyguard, shows over the lock screen and turns the screen on.
        if (intent != null && intent.getStringExtra(CALL_GROUP_ID) != null) {
            getWindow().addFlags(WindowManager.LayoutParams
                    .FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        // These dependencies are read before the session check because onDestroy uses mAlsmSDK
        // even when this activity finishes straight away through the AuthActivity branch.
        mAlsmSDK = getScreenComponent().getAlsmSdk();
        mChatProvider = getScreenComponent().provideChatDataProvider();
        mActualTimeDelegate = new ChatActualTimeDelegate(mChatProvider);
        mCallFragmentProvider = getScreenComponent().getCallFragmentProvider();

        // Session setup runs only on a fresh start or after a configuration change, and only with
        // an active seance; every other case goes to the else branch.
        if(!isReinit && mAlsmSDK.isSeanceActive()) {
            mAuthWatcher = new AuthWatcher(this, this);

            mStringResources = App.getApplication(this).getStringResources();

            // Clears the record of an open chat before anything else runs, and onDestroy clears it
            // again, so this activity never starts or ends with a stale chat marked as open.
            App.clearCurrentChatOpened();
            registerDeviceToken();

            // The listener is added before the first connection attempt so onReceive sees events
            // from the socket's first connection; connectSocketIfNeed still connects only when
            // logged in and resumed, otherwise onResume does it.
            mAlsmSDK.getSocketApi().addListener(this);
            connectSocketIfNeed();
            // updateUnreadMessages returns an action, and call runs it at once to load the unread
            // count from the network.
            updateUnreadMessages().call();
            //Init menu style
            IColorResources colorResources = App.getApplication(this).getColorResources();
            // Content tint: selected items use the toolbar content color, unselected items and the
            // default state use the disabled content color.
            ColorStateListBuilder cslb = ColorStateListBuilder.newBuilder()
                    .addState(new int[]{android.R.attr.state_selected},
                            colorResources.getColorInt(CR.toolbar_content_color))
                    .addState(new int[]{-android.R.attr.state_selected},
                            colorResources.getColorInt(CR.toolbar_content_disabled_color))
                    .addDefaultState(colorResources.getColorInt(CR.toolbar_content_disabled_color));

            // Fill color: the content color when selected, and fully transparent otherwise.
            ColorStateListBuilder cslbFill = ColorStateListBuilder.newBuilder()
                    .addState(new int[]{android.R.attr.state_selected},
                            colorResources.getColorInt(CR.toolbar_content_color))
                    .addState(new int[]{-android.R.attr.state_selected}, Color.TRANSPARENT)
                    .addDefaultState(Color.TRANSPARENT);

            // The menu style combines the primary color with the tint list and the fill list built
            // just above.
            mMenuStyle = new MenuStyle(colorResources.getColorInt(CR.colorPrimary),
                    cslb.build(), cslbFill.build());

            mToolbarStyle = new ToolbarLayoutManager.ToolbarStyle(colorResources.getColorInt(CR.colorPrimary));

            // The start screen is loaded only on a fresh start; after a configuration change the
            // fragment manager restores the existing stack instead.
            if(null == savedInstanceState)
                loadStartScreen();

            // Reacts to authentication changes for the life of the activity: signing in reconnects
            // the socket, registers the device token, reports analytics and reloads the unread
            // count; signing out disconnects the socket. onBackpressureBuffer keeps every change
            // while the main thread is busy.
            addSubscription(mAlsmSDK.authentications()
                    .onBackpressureBuffer()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((authenticated) -> {
                        if(authenticated) {
                            connectSocketIfNeed();
                            registerDeviceToken();
                            sendAnalytics();
                            updateUnreadMessages().call();
                        } else  {
                            disconnectSocket();
                        }
                    }));
            sendAnalytics();

            mGestureListener = new SwipeGestureListener(this);
            mDetector = new GestureDetectorCompat(this, mGestureListener);

            mInterceptor = new MeridianBroadcastInterceptor();
            // Each interceptor event becomes one explore request for its campaign id. Errors of a
            // single request are logged and replaced by an empty result, so the outer stream keeps
            // running for later events instead of terminating.
            addSubscription(mInterceptor.interceptorEvents()
                    .flatMap(info -> {
                        // Requests the first page, at most 50 items, from the "meridian_info"
                        // selector in the current language, keyed by the event's campaign id.
                        ExploreRequest request = ExploreRequest.newBuilder()
                                .itemId(info.getCampaignId())
                                .setLanguageId(mAlsmSDK.getCurrentLanguage().get().getId())
                                .setDisplayType(DisplayType.LIST)
                                .limit(50)
                                .page(1)
                                .setSelectorName("meridian_info")
                                .build();
                        return mAlsmSDK.explore(request, ExplorePushMeridianResponse.class)
                                .toObservable()
                                .onErrorResumeNext(e -> {
                                    Timber.e(e, "Error in getting event from interceptor");
                                    return Observable.empty();
                                });
                    })
                    .map(baseExploreResponse -> (ExplorePushMeridianResponse)baseExploreResponse)
                    .map(ExplorePushMeridianResponse::getModel)
                    .map(m -> new MeridianPushDialogViewModel(m.getTitle(), m.getOn_click_view_id(), m.getId()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(model -> {
                    // Two events in quick succession both reach this point, but
                    // showDialogMeridianDialog shows only the first while it remains on screen.
                    showDialogMeridianDialog(model);
                    },
                   (e) -> {
                   Timber.e(e, "Error in getting event from interceptor");
                   }));


            Bundle extras = getIntent().getExtras();
            // A launch from a push can carry "push_info" under the KEY_TO_OPEN_BOOTH_DETAILS flag;
            // the same explore request then runs once, and failures are only logged.
            if(extras != null && extras.containsKey("KEY_TO_OPEN_BOOTH_DETAILS")) {
                InterceptorInfo info = getIntent().getExtras().getParcelable("push_info");
                if(info != null) {
                    ExploreRequest request = ExploreRequest.newBuilder()
                            .itemId(info.getCampaignId())
                            .setLanguageId(mAlsmSDK.getCurrentLanguage().get().getId())
                            .setDisplayType(DisplayType.LIST)
                            .limit(50)
                            .page(1)
                            .setSelectorName("meridian_info")
                            .build();
                    addSubscription(mAlsmSDK.explore(request, ExplorePushMeridianResponse.class)
                            .toObservable()
                            .map(baseExploreResponse -> (ExplorePushMeridianResponse)baseExploreResponse)
                            .map(ExplorePushMeridianResponse::getModel)
                            .map(m -> new MeridianPushDialogViewModel(m.getTitle(), m.getOn_click_view_id(), m.getId()))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(model -> {
                                        showDialogMeridianDialog(model);
                                    },
                                    (e) -> {
                                        Timber.e(e, "Error in opening view from push");
                                    }));
                }
            }

            // The status and navigation bars are made opaque and painted with the dark primary
            // color, which requires FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(colorResources.getColorInt(CR.colorPrimaryDark));
            getWindow().setNavigationBarColor(colorResources.getColorInt(CR.colorPrimaryDark));
        } else {
            // The current extras are passed on to AuthActivity, and the back stack is cleared so
            // the user cannot return to this activity without a session.
            startActivityAndClearStack(AuthActivity.class, getIntent().getExtras());
            finish();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listens for connectivity broadcasts between onStart and onStop; onStop performs the
        // matching unregister.
        registerReceiver(mNetworkChangesReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * With no view id the dialog only offers OK. With a view id, Open builds parameters from the
     * item id and current language and routes through showScreen(String, Parameters), which
     * delegates to the top fragment's router.
     */
    private void showDialogMeridianDialog(MeridianPushDialogViewModel model) {
        if(mMeridianDialog != null && mMeridianDialog.isShowing())
            return;

        if(TextUtils.isEmpty(model.getOnClickViewId())) {
            mMeridianDialog = new AlertDialog.Builder(this)
                    .setMessage(model.getTitle())
                    .setNegativeButton(mStringResources.getString(SR.ok_btn_text), (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        } else {
            mMeridianDialog = new AlertDialog.Builder(this)
                    .setMessage(model.getTitle())
                    .setPositiveButton(mStringResources.getString(SR.open_text), (dialog, which) -> {
                        Parameters parameters = Parameters.newBuilder()
                                .itemId(model.getId())
                                .setLanguageId(mAlsmSDK.getCurrentLanguage().get().getId())
                                .build();
                        showScreen(model.getOnClickViewId(), parameters);
                        dialog.dismiss();
                    })
                    .setNegativeButton(mStringResources.getString(SR.close_text), (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the swipe detector first; its result is ignored so the normal
        // dispatch still reaches the views.
        mDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returned as an action so it can run at once or be passed around. When logged in it fetches
     * chat groups straight from the network and stores the response's unreadCnt as the SDK's
     * unread count; failures are only logged.
     */
    private Action0 updateUnreadMessages() {
        return () -> {
            if(mAuthWatcher.isLoggedIn()) {
                GetSynergyStreamsRequest request = new GetSynergyStreamsRequest(null,
                        null, 1, null, null, null);
                addSubscription(mChatProvider.getChatGroups(request, null, DataStrategy.NETWORK_ONLY)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((response) -> {
                            mAlsmSDK.setUnreadMessagesCount().call(response.unreadCnt);
                        }, (e) -> {
                            Timber.e(e, "Error update unread messages");
                        }));
            }
        };
    }

    private void sendAnalytics() {
        mAlsmSDK.getAccount().getIdLong();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which checkMessages and checkIncomeCall
        // then read.
        setIntent(intent);
        checkMessages();
        checkIncomeCall();
    }

    /**
     * Shows progress until the start screen's view type resolves, then adds the view built with
     * empty parameters and no subscriber. Progress is cancelled on both success and failure.
     */
    private void loadStartScreen() {
        showProgress();
        String screenId = AlsmaRegisterFlow.getInstance().getStartScreenId();
        addSubscription(getScreenComponent().getViewInfoInteractor()
                .getViewInfoById(screenId)
                .observeOn(AndroidSchedulers.mainThread())
                .map((type) -> type.provideView(Parameters.empty(), null))
                .subscribe(fragment -> {
                    cancelProgress();
                    addFragment(fragment);
                }, (e) -> {
                    cancelProgress();
                    Timber.e("Error loading main screen");
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Foreground order: the time delegate and interceptor resume, visibility is flagged, the
        // update receiver registers, the socket connects now that the activity is resumed, any
        // pending call in the intent is shown, and all badges refresh.
        mActualTimeDelegate.onResume();
        mInterceptor.start(this);
        App.setApplicationVisible(true);
        registerUpdateReceiver();
        connectSocketIfNeed();
        checkIncomeCall();
        mAlsmSDK.updateAllBadges().call();
    }

    /**
     * The extra is removed after use so the same call is not raised again on the next resume.
     */
    private void checkIncomeCall() {
        Intent intent = getIntent();
        if (intent != null && intent.getStringExtra(CALL_GROUP_ID) != null) {
            incomeCall(intent.getStringExtra(CALL_GROUP_ID));
            intent.removeExtra(CALL_GROUP_ID);
        }
    }

    @Override
    protected void onPause() {
        // Leaving the foreground stops the interceptor, clears visibility, unregisters the update
        // receiver and closes the socket; onResume reverses each step.
        super.onPause();
        mInterceptor.stop(this);
        App.setApplicationVisible(false);
        unregisterUpdateReceiver();
        disconnectSocket();
    }

    @Override
    protected void onStop() {
        // Pairs with the registration in onStart and runs before super.onStop.
        unregisterReceiver(mNetworkChangesReceiver);
        super.onStop();
        App.setApplicationVisible(false);
    }

    /**
     * Connects only when logged in and resumed; callers may invoke it freely, since it does
     * nothing in any other state.
     */
    private void connectSocketIfNeed() {
        if(mAuthWatcher.isLoggedIn() && isAppResumed()) {
            mAlsmSDK.getSocketApi().connect(null);
        }
    }

    private void disconnectSocket() {
        mAlsmSDK.getSocketApi().disconnect();
    }

    @Override
    public AuthWatcher getAuthWatcher() {
        return mAuthWatcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The auth watcher gets the result first; super only sees it when the watcher did not
        // consume it. The file chooser is offered the result either way.
        if(!mAuthWatcher.onActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);

        if(mCurrentFileChooser != null) {
            mCurrentFileChooser.handleActivityResult(this, requestCode, resultCode, data);
            mCurrentFileChooser = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Children lose their parent reference before the list is dropped, so none of them keeps
        // pointing at a destroyed activity.
        if(null != mChildren) {
            for (INestedChild child : mChildren) {
                child.setParent(null);
            }

            mChildren = null;
        }

        // A call lookup still in flight is cancelled so its callback cannot add a dialog after
        // destruction.
        if(null != mIncomeCallDialogSubscription && !mIncomeCallDialogSubscription.isUnsubscribed()) {
            mIncomeCallDialogSubscription.unsubscribe();
            mIncomeCallDialogSubscription = null;
        }

        unregisterUpdateReceiver();

        App.clearCurrentChatOpened();
        // The listener is removed before disconnecting so onReceive gets no events during
        // teardown.
        mAlsmSDK.getSocketApi().removeListener(this);
        disconnectSocket();
        super.onDestroy();
    }

    /**
     * Clears the router before unregistering. Any exception is swallowed; in that case the field
     * keeps the receiver, and the next registerUpdateReceiver reuses it.
     */
    private void unregisterUpdateReceiver() {
        if(null != mUpdateReceiver) {
            try {
                mUpdateReceiver.setRouter(null);
                unregisterReceiver(mUpdateReceiver);
                mUpdateReceiver = null;
            } catch (Exception e) {
                //no op
            }
        }
    }

    /**
     * Creates a receiver when none is held, with a router that casts its argument to boolean and
     * returns it. Registration errors are swallowed; since onPause sets the field to null, each
     * resume usually registers a new receiver.
     */
    private void registerUpdateReceiver() {
        if(null == mUpdateReceiver) {
            mUpdateReceiver = new UpdateReceiver();
            mUpdateReceiver.setRouter((r) -> {
                return (boolean)r;
            });
        }

        try {
            registerReceiver(mUpdateReceiver, UpdateReceiver.getIntentFilter());
        } catch (Exception e) {
            //no op
        }
    }

    /**
     * Registers the push token only when logged in; the request subscribes and observes on the io
     * scheduler, the response is ignored and errors are logged.
     */
    private void registerDeviceToken() {
        if(mAuthWatcher.isLoggedIn()) {
            mAlsmSDK.getApi().registerDeviceToken()
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe((response) -> {

                    }, (e) -> {
                        Timber.e(e, "Error while registering token");
                    });
        }
    }

    @Override
    public void onConnect() {
        Timber.i("onConnect: ");
    }

    @Override
    public void onReceive(SocketResponse response) {
        // A null response is ignored. Every other response first goes to the time delegate, then
        // is dispatched by event type below.
        Timber.i("onReceive: " + response);
        if(response == null) {
            return;
        }
        mActualTimeDelegate.onSocketMessageReceived(response);
        if(response.getEvent() == SocketMessageType.UPDATE_ONLINE_STATUS){
            // The server's request for presence is answered by calling setOnlineStatus; the
            // response is ignored and failures are logged.
            addSubscription(mAlsmSDK.getApi().setOnlineStatus()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> {
                            },
                            error -> {
                                Timber.e(error, "Error while sending online status");
                            }
                    ));

        } else if(response.getEvent() == SocketMessageType.CHAT_MESSAGE && response.getData() instanceof SynergyChatMessage) {
            // A message without a creation date gets the device's current time as its timestamp.
            SynergyChatMessage chatMessage = (SynergyChatMessage) response.getData();
            if(TextUtils.isEmpty(chatMessage.getDateCreation())) {
                chatMessage.setDeviceTimestamp(System.currentTimeMillis());
            }

            List<String> userIds = Collections.singletonList(chatMessage.getAuthor().getId());

            // Loads the message's group from the cache, falling back to the network. In the
            // callback the date is converted and the message saved, the first stream's summary
            // updated, and the author looked up so the message can be saved again with full author
            // data.
            addSubscription(mChatProvider.getChatGroup(String.valueOf(chatMessage.getGroupId()), DataStrategy.CACHE_WITH_NETWORK_FALLBACK)
                    .subscribe((s) -> {
                        chatMessage.convertDateCreation();
                        mChatProvider.saveMessage().accept(chatMessage);
                        if(CollectionsUtil.isNotEmpty(s.streams)) {
                            SynergyStream stream = s.streams.get(0);
                            // Example: a stream whose last message is at 10:00 and a message
                            // modified at 10:05 gets the new text and date; a message from 9:55
                            // leaves the summary alone. A missing last date always takes the
                            // message.
                            if(stream.getLastMsgDate() == null || stream.getLastMsgDate().before(chatMessage.getModifiedDate())) {
                                stream.setLastMsg(chatMessage.getMessage());
                                stream.setLastMsgDate(chatMessage.getModifiedDateString());
                                if(stream.getUpdatedTime() < chatMessage.getModifiedDate().getTime()){
                                    stream.setLastUpdateTime(chatMessage.getModifiedDateString());
                                }
                            }
                            // Each message adds one to the stream's unread count, whatever its
                            // date.
                            stream.setUnreadCount(stream.getUnreadCount()+1);
                            mChatProvider.saveStream(stream);
                        }
                        // The author lookup is nested, so it starts only after the group callback
                        // has saved the message once.
                        addSubscription(
                                mChatProvider.getUsersInfo(userIds, DataStrategy.CACHE_WITH_NETWORK_FALLBACK)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(users -> {
                                            if(CollectionsUtil.isNotEmpty(users)) {
                                                chatMessage.setAuthor(users.get(0));
                                                mChatProvider.saveMessage().accept(chatMessage);
                                            }
                                        }, Timber::e));
                    }, Timber::e));




            // These two steps run immediately, without waiting for the lookups above: the unread
            // count comes from the message, and the ChatEvent carries the raw message.
            mAlsmSDK.setUnreadMessagesCount().call(((SynergyChatMessage) response.getData()).getUnreadCount());
            EventBus.getDefault().post(new ChatEvent(response.getEvent(), (SynergyChatMessage) response.getData()));
        } else if(response.getEvent() == SocketMessageType.CHAT_DELETE_MESSAGE && response.getData() instanceof SynergyChatMessage) {
            // Deletions are only forwarded to EventBus subscribers; no cache is touched here.
            SynergyChatMessage message = (SynergyChatMessage) response.getData();
            EventBus.getDefault().post(new ChatEvent(response.getEvent(), message));
        } else if (response.getEvent() == SocketMessageType.MEDIA_CHAT_COMMAND && response.getData() instanceof MediaChatCommand) {
            MediaChatCommand mediaChatCommand = (MediaChatCommand) response.getData();

            // Because any other command sets this back to false, the flag reflects only the latest
            // media command.
            mIsCloseChatCommand = mediaChatCommand.getCommand() == Command.CLOSE_CHAT;

            // A CREATE_CHAT sent by the current account is its own outgoing call, so only other
            // senders raise an incoming call.
            if (mediaChatCommand.getCommand() == Command.CREATE_CHAT &&
                    !mediaChatCommand.getSenderId().equals(AlsmSDK.getInstance().getAccount().getId())) {

                incomeCall(
                        mediaChatCommand.getGroupId(),
                        mediaChatCommand.getMediaChatId());
            }

            // The nested if means a CallChangeEvent is posted only for CREATE_CHAT or CLOSE_CHAT,
            // and only when a subscriber for that event exists.
            if (mediaChatCommand.getCommand() == Command.CREATE_CHAT ||
                    mediaChatCommand.getCommand() == Command.CLOSE_CHAT)
            if (EventBus.getDefault().hasSubscriberForEvent(CallChangeEvent.class)) {
                EventBus.getDefault().post(new CallChangeEvent(mediaChatCommand.getGroupId()));
            }
            // dismissAllowingStateLoss is used because a socket event can arrive after the
            // activity's state was saved.
            if (mediaChatCommand.getCommand() == Command.CLOSE_CHAT &&
                    mIncomeCallDialog != null) {
                mIncomeCallDialog.dismissAllowingStateLoss();
                mIncomeCallDialog = null;
            }

            // Cancelling the lookup stops a group fetch for a call that has already closed from
            // opening a dialog. The flag set above stays true until the next incomeCall consumes
            // it.
            if (mediaChatCommand.getCommand() == Command.CLOSE_CHAT &&
                    mIncomeCallDialogSubscription != null &&
                    !mIncomeCallDialogSubscription.isUnsubscribed()) {
                mIncomeCallDialogSubscription.unsubscribe();
            }


        } else if (response.getEvent() == SocketMessageType.CHAT_MESSAGE_INVITE) {
            //Load the group the user was invited to
            String streamId = String.valueOf(((SynergyChatMessage)response.getData()).getGroupId());
            // The invited group is loaded from the cache with network fallback. ChatInviteEvent is
            // posted with its first stream only when the stream list is non-empty and a subscriber
            // exists.
            addSubscription(mChatProvider.getChatGroup(streamId, DataStrategy.CACHE_WITH_NETWORK_FALLBACK)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(s -> CollectionsUtils.isNotEmpty(s.streams))
                    .subscribe(s -> {
                        if(EventBus.getDefault().hasSubscriberForEvent(ChatInviteEvent.class)) {
                            SynergyStream stream = s.streams.get(0);
                            EventBus.getDefault().post(new ChatInviteEvent(stream));
                        }
                    }, Timber::e));
        } else if (response.getEvent() == SocketMessageType.CHAT_ACCEPT_INVITE) {
            EventBus.getDefault().post(new ChatAcceptInvite());
        } else if(response.getEvent() == SocketMessageType.MEDIA_CHAT_NEW_PARTICIPANT) {
            // A new participant marks its group in the SDK and adds one to the unread count; an
            // incoming call is raised only when the event carries a media chat id.
            MediaChatNewParticipant mediaChatNewParticipant = (MediaChatNewParticipant) response.getData();
            mAlsmSDK.addNewParticipantChat(mediaChatNewParticipant.getGroupId());
            mAlsmSDK.increaseUnreadMessagesCount().call();

            if(((MediaChatNewParticipant) response.getData()).getMediaChatId() != null) {
                incomeCall(
                        mediaChatNewParticipant.getGroupId(),
                        mediaChatNewParticipant.getMediaChatId());
            }

        } else if (response.getEvent() ==  SocketMessageType.CHAT_UPDATE_PARTS) {
            MediaChatUpdateParts mediaChatUpdateParts = (MediaChatUpdateParts) response.getData();

            // The group is fetched from the network so the UpdatePartsEvent carries the updated
            // participant list of its first stream.
            addSubscription(mChatProvider.getChatGroup(mediaChatUpdateParts.getGroupId(), DataStrategy.NETWORK_ONLY)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(s -> s != null && CollectionsUtil.isNotEmpty(s.streams))
                    .map(s -> s.streams.get(0))
                    .map(UpdatePartsEvent::new)
                    .subscribe(event -> EventBus.getDefault().post(event), Timber::e));

            // If the current account is among the new users, an incoming call is raised for the
            // group and the method returns at the first match, so at most one lookup starts.
            for (AlsmUser newUser: mediaChatUpdateParts.getNewUsers()) {
                if (newUser.getId().equals(AlsmSDK.getInstance().getAccount().getId())) {
                    incomeCall(mediaChatUpdateParts.getGroupId(), null);
                    return;
                }
            }
        } else if (response.getEvent() == SocketMessageType.UPDATE_BADGE) {
            UpdateBadgeData data =  (UpdateBadgeData) response.getData();
            mAlsmSDK.updateBadge().call(data);
        }  else if (response.getEvent() == SocketMessageType.MARK_AS_READ) {
            MessageMarkedAsRead data = (MessageMarkedAsRead) response.getData();
            // Reads the latest unread count held by the SDK's BehaviorSubject and subtracts the
            // read messages, never going below zero. Example: 5 unread with 7 marked read in the
            // stream gives max(5 - 7, 0) = 0; a single message gives 5 - 1 = 4.
            Integer val = (Integer) ((BehaviorSubject) mAlsmSDK.getUnreadMessagesCount()).getValue();
            if(data.isAllMarked()){
                Long streamId = Long.parseLong(data.getStreamId());
                // When every message of the stream is marked, the provider marks them read locally
                // and returns how many changed.
                int markedReadCount = mChatProvider.readMessagesForStream(streamId);
                mAlsmSDK.setUnreadMessagesCount().call(Math.max(val-markedReadCount, 0));
            } else {
                List<Long> messageIds = new ArrayList<>();
                messageIds.add(Long.parseLong(data.getMsgId()));
                mChatProvider.readMessagesById(Long.parseLong(data.getStreamId()),messageIds);
                mAlsmSDK.setUnreadMessagesCount().call(Math.max(val-messageIds.size(), 0));
            }
        } else if (response.getEvent() == SocketMessageType.STREAM_PERMISSIONS_UPDATE) {
            StreamPermissionsUpdate data = (StreamPermissionsUpdate) response.getData();

            // Reads the stream from the cache only. single() signals an error when no stream
            // passes the filter, and that error is only logged; otherwise the new visibility
            // permission is saved on the stream.
            addSubscription(mChatProvider.getChatGroup(data.getStreamId(), DataStrategy.CACHE_ONLY)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(s -> s.streams)
                    .filter(CollectionsUtil::isNotEmpty)
                    .map(l -> l.get(0))
                    .single()
                    .subscribe(s -> {
                        s.setIsAllowedToSeeStream(data.getPermissions().isAllowedToSeeStream());
                        mChatProvider.saveStream(s);
                    }, Timber::e));
        }
    }

    /**
     * Shows the incoming-call dialog for a stream. A null stream or one without a media chat id is
     * ignored, a pending CLOSE_CHAT cancels exactly this attempt, and any earlier dialog is
     * replaced.
     */
    private void incomeCall(SynergyStream s) {
        if (s == null) {
            return;
        }

        if (s.getMediaChatId() == null) {
            return;
        }

        //A CLOSE_CHAT command arrived in the meantime, so skip this call once
        if (mIsCloseChatCommand) {
            mIsCloseChatCommand = false;
            return;
        }

        if (mIncomeCallDialog != null) {
            mIncomeCallDialog.dismiss();
            mIncomeCallDialog = null;
        }

        // While a call is active, the ongoing call's group is passed to the dialog alongside the
        // new one; otherwise it gets null.
        SynergyStream currentCallStream = null;
        if (isCallActive()) {
            CallFragment fragment = mCallFragmentProvider.getExistingCallFragment();
            if (fragment != null) {
                currentCallStream = fragment.getChatGroup();
            }
        }

        mIncomeCallDialog = IncomeCallDialog.newInstance(s, currentCallStream);
        addFragment(mIncomeCallDialog);
    }

    private void incomeCall(String groupId) {
        incomeCall(groupId, null);
    }

    /**
     * Resolves a group id into its stream and passes it to incomeCall(SynergyStream). An empty id
     * is ignored and any earlier lookup is cancelled. Example: CLOSE_CHAT sets the flag, then a
     * parts update naming this user arrives; the flag is reset here and no lookup starts.
     */
    private void incomeCall(String groupId, String mediaId) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        if(null != mIncomeCallDialogSubscription && !mIncomeCallDialogSubscription.isUnsubscribed()) {
            mIncomeCallDialogSubscription.unsubscribe();
            mIncomeCallDialogSubscription = null;
        }

        if (mIsCloseChatCommand) {
            mIsCloseChatCommand = false;
            return;
        }

        // Held in a field instead of the activity's subscriptions so that CLOSE_CHAT, a newer call
        // and onDestroy can cancel exactly this lookup.
        mIncomeCallDialogSubscription = mChatProvider.getChatGroup(groupId, DataStrategy.NETWORK_ONLY)
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> s.streams)
                .filter(s -> s != null && !s.isEmpty())
                .map(s -> s.get(0))
                .subscribe(s -> {
                    incomeCall(s);
                }, Timber::e);
    }

    private void clearExtras() {
        Intent intent = getIntent();
        intent.putExtras(Bundle.EMPTY);
    }

    /**
     * Collects the fragments currently in the fragment manager that act as explorable containers,
     * in the manager's order.
     */
    @Override
    public List<IExplorableContainer> getNestedChildren() {
        return Stream.of(getSupportFragmentManager().getFragments()).filter(f -> f instanceof IExplorableContainer)
                .map(f -> (IExplorableContainer)f).collect(ArrayList::new, List::add);
    }

    /**
     * Needs an intent, connected children and a pending message. Children are asked in order until
     * one handles the message; only then is the extra removed, so a message nobody handled waits
     * for the next child to connect.
     */
    private void checkMessages() {
        Intent intent = getIntent();
        if (intent == null) return;
        if (mChildren == null) return;
        IMessage message = intent.getParcelableExtra(KEY_MESSAGE);
        if (message == null) return;
        boolean result = Stream.of(mChildren).anyMatch(c -> c.handleMessage(message));
        if (result) {
            intent.removeExtra(KEY_MESSAGE);
        }

    }

    @Override
    public void disconnect(INestedChild child) {
        if(null != mChildren) {
            mChildren.remove(child);
        }
    }

    /**
     * Creates the list on first use, adds the child without checking for duplicates, makes this
     * activity its parent and retries any pending message.
     */
    @Override
    public void connectChildren(INestedChild child) {
        if(null == mChildren) {
            mChildren = new ArrayList<>();
        }
        mChildren.add(child);
        child.setParent(this);
        checkMessages();
    }

    @Override
    public MenuStyle getMenuStyle() {
        return mMenuStyle;
    }

    @Override
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return mToolbarStyle;
    }


    /**
     * The view type first passes the auth check, then builds its fragment with the parameters and
     * the caller's subscriber; failures, including a refused auth, are only logged.
     */
    @Override
    public void showScreen(IViewType type, Parameters parameters, SingleSubscriber<Boolean> subscriber) {
        addSubscription(Observable.just(type)
                .compose(getAuthWatcher().withAuthChecking())
                .map((t) -> t.provideView(parameters, subscriber))
                .subscribe(this::addFragment, (e) -> {
                        Timber.e(e, "Error retrieving view");
                }));
    }

    @Override
    public void showScreen(IViewType type, Parameters parameters) {
        showScreen(type, parameters, null);
    }

    @Override
    public void showScreen(String viewId, Parameters parameters, SingleSubscriber<Boolean> subscriber) {
        // The view is loaded by its id (from the cache or the server) and then shown like a view
        // type.
        addSubscription(getScreenComponent().getViewInfoInteractor()
                .getViewInfoById(viewId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(type -> showScreen(type, parameters, subscriber),
                        (e) -> Timber.e(e, "Error loading view %s", viewId)));
    }

    @Override
    public void showAppModeManageScreen() {

    }

    @Override
    public void showMainMenu(View view, @Nullable List<MenuItem> items) {
        // The side menu opens over the screens with the items given (none gives an empty menu).
        SideMenuFragment.Companion.openSideMenu(this, getSupportFragmentManager(),
                items != null ? items : Collections.<MenuItem>emptyList());
    }

    /**
     * Unlike the overload with a subscriber, this one delegates to the router of the top fragment.
     * Nothing happens when the top fragment is not an explorable container.
     */
    @Override
    public void showScreen(String viewId, Parameters parameters) {
        Fragment topFragment = getTopFragment();
        if(topFragment != null && topFragment instanceof IExplorableContainer) {
            IExplorableContainer container = (IExplorableContainer) topFragment;
            container.getExplorableRouter().showScreen(viewId, parameters);
        }
    }

    @Override
    public void showScreen(IMediaContainer mediaContainer) {
        MediaActivity.start(this, mediaContainer);
    }

    @Override
    public void showScreen(List<IMediaContainer> mediaContainers, IMediaContainer selectedTypeContainer) {
        MediaActivity.start(this, mediaContainers, selectedTypeContainer);
    }

    @Override
    public void showScreen(Fragment fragment) {
        addFragment(fragment);
    }

    @Override
    public void showScreen(IClickable clickable) {
        // Uses the clickable's own reaction; the private overload also receives follow-up
        // reactions.
        showScreen(clickable, clickable.getClickReaction());
    }

    /**
     * Dispatches on the reaction type. WITH_AUTH_CHECK re-enters this method with the next
     * reaction after authentication, so reactions can be chained.
     */
    private void showScreen(IClickable clickable, IClickable.ClickReaction clickReaction) {
        if(clickReaction.getReactionType() == IClickable.ClickReaction.REACTION_NONE) {
            //clicking on this "item" does not supposed any action
            return;
        }

        if(clickReaction.getReactionType() == IClickable.ClickReaction.REACTION_OPEN_VIEW) {
            //Opening new screen
            showProgress();

            // Resolves the target view, checks auth, then builds parameters from the reaction's
            // filters, search string, view state, context and the clicked item's id.
            addSubscription(mAlsmSDK.getViewInfoByIdSingle(clickReaction.getData())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(getAuthWatcher().withAuthCheckingSingle())
                    .map(type -> {
                        Parameters.Builder builder = Parameters.newBuilder()
                                .setPassthroughFilters(clickReaction.getClickViewFilters())
                                .setInitialSearchString(clickReaction.getInitialSearchString())
                                .setViewState(clickReaction.getViewState())
                                .setContext(clickReaction.getContext())
                                .itemId(clickable.getItemId());

                        // In navigation style the item id is dropped and a hidden-entities action
                        // built from the target view id is set instead.
                        if(clickReaction.isFromNavigationStyle()) {
                            builder.setHiddenEntitiesAction(KActions.INSTANCE.navigationItemId(clickReaction.getData()));
                            builder.itemId(null);
                        }

                        Parameters parameters = builder.build();
                        return type.provideView(parameters, null);
                    })
                    .subscribe(fragment -> {
                                cancelProgress();
                                addFragment(fragment);
                            },
                            e -> {
                                cancelProgress();
                                Timber.e(e, "Error open screen");
                            }));
        } else if(clickReaction.getReactionType() == IClickable.ClickReaction.WITH_AUTH_CHECK) {
            //Ask for auth first, then run the next reaction
            showProgress();
            // The clickable is checked as an IAuthenticable; progress spans the check, and success
            // runs the next reaction through the same dispatch.
            Single.just((IAuthenticable)clickable)
                    .compose(getAuthWatcher().withAuthCheckingSingle())
                    .subscribe(c -> {
                        cancelProgress();
                        showScreen(clickable, clickReaction.getNextReaction());
                    }, (e) -> {
                        cancelProgress();
                        Timber.e(e, "Error in clickable click");
                    });
        } else if(clickReaction.getReactionType() == IClickable.ClickReaction.REACTION_OPEN_DIAL) {
            //Phone number
            String data = clickReaction.getData();
            // The "tel:" prefix is stripped only for the pattern check and then added when
            // missing. Example: "12345" matches and becomes "tel:12345"; an empty string is
            // skipped. The dialer starts only when some app handles the intent.
            if(!TextUtils.isEmpty(data) && android.util.Patterns.PHONE.matcher(data.replace("tel:", "")).matches()) {
                if(!data.startsWith("tel:")) {
                    data = "tel:" + data;
                }

                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(data));
                if(DeviceUtils.hasIntentHandlers(this, intent)) {
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Timber.e(e, "Error start dial app");
                    }
                }
            }
        } else {
            // Any other reaction treats its data as a URI to view; every exception, including a
            // missing handler, is logged.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickReaction.getData())));
            } catch (Exception e) {
                Timber.e(e, "Error open url");
            }
        }
    }

    @Override
    public void openCamera(@NotNull FileChooserHelper fileChooser) {
        // The chooser is stored before launching so onActivityResult can hand it the result; an
        // active call is hung up before the camera opens.
        mCurrentFileChooser = fileChooser;
        if(isCallActive()) {
            hangupActiveCall();
        }

        fileChooser.openCamera(this);
    }

    @Override
    public void openFileChooser(@NotNull FileChooserHelper fileChooser, boolean sendGallery) {
        // Stores the chooser for onActivityResult and hangs up any active call before the picker
        // opens.
        mCurrentFileChooser = fileChooser;

        if(isCallActive()) {
            hangupActiveCall();
        }

        fileChooser.openFileChooser(this, sendGallery);
    }

    @Override
    public void showEditModeScreen(View source) {
        EditPickDialog.newInstance(source).show(getSupportFragmentManager(), TAG_EDIT_DIALOG);
    }

    /**
     * The given string is passed to the view as its item id.
     */
    @Override
    public void showScreen(String viewId, String initialSearchString) {
        showScreen(viewId, Parameters.newBuilder()
                .itemId(initialSearchString)
                .build());
    }

    /**
     * Runs only after the auth check passes, then branches on the action's type name. "chat" does
     * nothing here, "reload" clears the cache and restarts at AuthActivity with a cleared stack,
     * and failures of the auth check are logged.
     */
    @Override
    public void handleAction(Object entity, AlsmaActivity action) {
        addSubscription(Observable.just(action)
                .compose(getAuthWatcher()
                    .<AlsmaActivity>withAuthChecking())
                .subscribe(auth -> {
                    if(action.getTypeName().equals("chat")) {
                        //Chat actions are not handled here
                    } else if(action.getTypeName().equals("schedulable")) {
                        if (entity instanceof ISchedulable) {
                            toggleSchedule((ISchedulable) entity);
                        }
                    } else if (action.getTypeName().equals("app_mode")) {

                        // Unsupported app-mode items only show their unsupported name in a dialog.
                        if (entity instanceof IconicSelectionItem) {
                            IconicSelectionItem item = (IconicSelectionItem) entity;
                            if (item.isUnsupported()) {
                                new AlertDialog.Builder(MainActivity.this)
                                        .setMessage(item.getUnsupportedName())
                                        .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog, which) -> {
                                            dialog.dismiss();
                                        })
                                        .show();
                            }
                        }
                    } else if (action.getTypeName().equals("reload")) {
                        mAlsmSDK.clearCache();
                        startActivityAndClearStack(AuthActivity.class);
                    } else if(action.getTypeName().equals("phone")) {
                        // Unlike the click-reaction path, the value must match the phone pattern
                        // as is, and "tel:" is always prepended.
                        String data = action.getParams() == null ? null : action.getParams().getValue();
                        if(!TextUtils.isEmpty(data) && android.util.Patterns.PHONE.matcher(data).matches()) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data));
                            if(DeviceUtils.hasIntentHandlers(this, intent)) {
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Timber.e(e, "Error start dial app");
                                }
                            }
                        }
                    } else if(action.getTypeName().equals("network_switch")) {
                        // Progress shows on subscribe and hides on unsubscribe, which covers both
                        // completion and error. An entity that is an Action0 is called after the
                        // switch unless the switch is going to restart the app.
                        String newNetworkId =action.getParams().getId();
                        mAlsmSDK.switchUserInNetwork(newNetworkId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnUnsubscribe(() -> {
                                    cancelProgress();
                                })
                                .doOnSubscribe(() -> {
                                    showProgress();
                                })
                                .subscribe(t -> {
                                    if (entity instanceof Action0) {
                                        if (!t.isGoingToRestart) {
                                            ((Action0) entity).call();
                                        }
                                    }
                                }, throwable -> {
                                    Timber.e(throwable);
                                    if (throwable instanceof ApiError) {
                                        ApiError apiError = (ApiError) throwable;
                                        // When switching is refused with terms and conditions
                                        // data, the terms fragment is shown with the target
                                        // network id and the entity if it is a callback, so the switch can
                                        // finish after acceptance.
                                        if (apiError.getErrorData("terms_and_conds") != null) {
                                            TermsAndCondsData termsAndCondsData =
                                                    (TermsAndCondsData) apiError.getErrorData("terms_and_conds");

                                            addFragment(TermsAndCondsFragment.createInstance(
                                                    termsAndCondsData, newNetworkId, entity instanceof Action0 ? (Action0) entity : null));
                                        }
                                    }
                                });
                    }
                }, e -> Timber.e(e, "Error asking auth")));
    }

    /**
     * Items without children, and agenda items that are nested under a parent and not first in
     * root, toggle directly; any other item asks whether to apply the change to all of its agenda
     * items.
     */
    private void toggleSchedule(ISchedulable entity) {
        final boolean hasScheduleId = entity.getScheduleItemId() != null;
        if(!entity.hasChildren() || ((entity instanceof IItemAgendaItem) && !((IItemAgendaItem)entity).isFirstInRoot() && ((IItemAgendaItem)entity).hasParent())) {
            //If entity has no children or this is an agenda item nested under a parent
            String scheduleItemId = entity.getScheduleItemId();
            // A non-null schedule id means the item is scheduled, so it is deleted; an empty id
            // counts as scheduled but returns before any request.
            if (hasScheduleId) {
                //Deleting schedule
                if(TextUtils.isEmpty(scheduleItemId))
                    return;

                addSubscription(mAlsmSDK.getApi()
                        .deleteSchedule(scheduleItemId, false)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((t) -> {
                            //if success remove event
                            entity.setScheduleItemId(null);
                            // On success the item forgets its schedule id and the matching
                            // calendar entry is removed.
                            removeEventsFromCalendar(scheduleItemId);
                        }, (e) -> {
                            Timber.e(e, "Error deleting event");
                        }));
            } else {
                //Adding new event
                addSubscription(mAlsmSDK.getDatabase().getMsiTypeByString(AlsmSchedule.ScheduleType.EVENT.toString())
                        .map(entityModel -> AlsmSchedule.createFromSchedulable(entity, null, entityModel.getId()))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.newThread())
                        .flatMap(alsmSchedule -> mAlsmSDK.getApi().saveSchedule(alsmSchedule))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            //TODO: Event ID is Long but Schedule ID is String
                            long calendarEventId = response.mSchedule.getScheduleId();
                            entity.setScheduleItemId(Long.toString(calendarEventId));
                            addEventToCalendar(calendarEventId, entity);
                        }, (e) -> {
                            Timber.e(e, "Error add schedule");
                        }));
            }
        } else {
            // The question goes into the dialog message and the add or remove label onto its left
            // button, both chosen by whether the item is already scheduled.
            ChoiceAddEventDialog dialog = new ChoiceAddEventDialog_();
            SR leftTextId = hasScheduleId
                    ? SR.all_events_question_removal
                    : SR.all_events_question;
            SR rightTextId = hasScheduleId
                    ? SR.remove_all_agenda_items
                    : SR.add_all_agenda_items;
            dialog.setMessage(leftTextId)
                    .setLeftButtonText(rightTextId);

            dialog.show(getSupportFragmentManager(), "");
            // A null choice does nothing. Otherwise idx == 0 becomes the boolean passed to
            // deleteSchedule or createFromSchedulable, so the first choice and any other choice
            // send different flags.
            dialog.setCallback(idx -> {
                if (idx == null) return;
                if (hasScheduleId) {
                    String scheduleItemId = entity.getScheduleItemId();
                    if(TextUtils.isEmpty(scheduleItemId))
                        return;

                    addSubscription(mAlsmSDK.getApi()
                            .deleteSchedule(scheduleItemId, idx == 0)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((t) -> {
                                //if success remove event
                                entity.setScheduleItemId(null);
                                removeEventsFromCalendar(scheduleItemId);
                            }, (e) -> {
                                Timber.e(e, "Error deleting event");
                            }));
                } else {
                    addSubscription(mAlsmSDK.getDatabase().getMsiTypeByString(AlsmSchedule.ScheduleType.EVENT.toString())
                            .flatMap(entityModel -> Observable.just(AlsmSchedule.createFromSchedulable(entity, idx == 0, entityModel.getId())))
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(Schedulers.newThread())
                            .flatMap(alsmSchedule -> mAlsmSDK.getApi().saveSchedule(alsmSchedule))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                long calendarEventId = response.mSchedule.getScheduleId();
                                entity.setScheduleItemId(Long.toString(calendarEventId));
                                addEventToCalendar(calendarEventId, entity);
                            }, (e) -> {
                                Timber.e(e, "Error add event");
                            }));
                }
            });
        }
    }

    /**
     * Asks the calendar helper to add the entity; the outcome is only logged.
     */
    private void addEventToCalendar(long eventId, ISchedulable entity) {
        addSubscription(getScreenComponent().getCalendarHelper().startAddEvent(entity)
                .subscribe((b) -> {
                    Timber.i("Success add event to calendar");
                }, (e) -> {
                    Timber.e(e, "Error add event to calendar");
                }));
    }

    /**
     * @param scheduleId - stringed event id
     * */
    private void removeEventsFromCalendar(String scheduleId) {
        // Example: "42" parses to 42 and is forwarded; "abc" logs the parse error, and eventId
        // stays -1, so nothing is forwarded.
        long eventId = -1;
        try {
            eventId = Long.parseLong(scheduleId);
        } catch (NumberFormatException e) {
            Timber.e(e, "Error parsing schedule id %s", scheduleId);
        }

        if(eventId >= 0)
            removeEventsFromCalendar(eventId);
    }

    private void removeEventsFromCalendar(long eventId) {
    }

    /**
     * As the root, this activity is its own router, holds fragments in R.id.content, has no parent
     * router and reports itself as root.
     */
    @Override
    public IExplorableRouter getExplorableRouter() {
        return this;
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.content;
    }

    @Override
    public IExplorableRouter getParentExplorableRouter() {
        return null;
    }

    @Override
    public boolean isRoot() {
        return true;
    }

    /**
     * Opens a chat fragment with the group as the "chat_group" argument, adding "profile_view_id"
     * only when a response is given.
     */
    @Override
    public void showChatGroupScreen(SynergyStream group, ChatStreamsResponse baseResponse) {
        ChatFragment fragment = new ChatFragment();
        Bundle extras = new Bundle();
        extras.putParcelable("chat_group", group);
        if (baseResponse != null) {
            extras.putString("profile_view_id", baseResponse.on_click_profile_view_id);
        }
        fragment.setArguments(extras);

        addFragment(fragment);
    }

    /**
     * Loads groups for the stream id from the cache with network fallback and opens the first one
     * whose numeric id, as a string, equals streamId. Example: "17" matches a stream with id 17;
     * no match opens nothing.
     */
    @Override
    public void showChatGroupScreen(String streamId) {

        GetSynergyStreamsRequest request = new GetSynergyStreamsRequest(null, streamId, null,null, null, null);

        addSubscription(mChatProvider.getChatGroups(request, null, DataStrategy.CACHE_WITH_NETWORK_FALLBACK)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    List<SynergyStream> groups = response.streams;
                    if(groups != null && !groups.isEmpty()) {
                        Optional<SynergyStream> group = Stream.of(groups)
                                .filter(s -> Long.toString(s.getIdLong()).equals(streamId))
                                .findFirst();

                        group.ifPresent(s -> showChatGroupScreen(s, response));
                    }
                }, e -> {
                    Timber.e(e, "Error loading chat groups");
                }));
    }

    @Override
    public void requestToolbarUpdate(ToolbarHandler handler) {
        if (handler != null) {
            // The root has no toolbar data of its own, so the handler is updated with null.
            handler.updateToolbar(null);
        }
    }

    /**
     * Counts only BaseFragment instances. Example: [plain, A, plain, B] gives A position 0 and B
     * position 1; a fragment not in the list also gets 0, the same as the first BaseFragment.
     */
    @Override
    public int getStackPosition(Fragment fragment) throws IllegalArgumentException {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        int skipped = 0;
        for (int i = 0; i < fragments.size(); i++) {
            Fragment current = fragments.get(i);
            if (current instanceof BaseFragment) {
                if (current == fragment) {
                    return i - skipped;
                }
            } else {
                //Fragments that are not BaseFragment do not count for the position
                skipped++;
            }
        }
        return 0;
    }

    @Override
    public void addOnSwipeListener(SwipeGestureListener.SwipeListener listener) {
        // Swipe listeners live on the gesture listener that dispatchTouchEvent feeds.
        mGestureListener.addSwipeListener(listener);
    }

    @Override
    public void removeOnSwipeListener(SwipeGestureListener.SwipeListener listener) {
        mGestureListener.removeSwipeListener(listener);
    }

    /**
     * With no socket connection this only tries to connect and returns, so the caller must try
     * again. With a call already active it returns. Otherwise it hides the keyboard, requests the
     * call permissions and adds the call fragment into R.id.call.
     */
    public void startCallFragment(SynergyStream chatGroup, boolean isVideoConversation, @Nullable ChatFragment chat, boolean isOutgoingCall) {
        if (!AlsmSDK.getInstance().getSocketApi().isConnected()) {
            connectSocketIfNeed();
            return;
        }

        if (isCallActive()) {
            return;
        }

        DeviceUtils.hideSoftKeyboard(this);

        PermissionsUtil.requestPermissions(this,
                CallFragment.MANDATORY_PERMISSIONS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                            CallFragment fragment = mCallFragmentProvider.provideCallFragment(chatGroup,
                                    isVideoConversation, chat, isOutgoingCall);
                            String fragmentTag = getFragmentDefaultTag(fragment);

                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                            fragmentTransaction
                                    .add(co.galtefen.R.id.call, fragment, fragmentTag)
                                    .commitAllowingStateLoss();
                        },
                        e -> Toast.makeText(MainActivity.this.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show());
    }

    @Nullable
    public CallFragment getCurrentCallFragment() {
        return mCallFragmentProvider.getExistingCallFragment();
    }

    /**
     * Removes the call fragment and clears the provider only when a call fragment exists.
     */
    @Override
    public void onCallClose() {
        CallFragment callFragment = null;

        callFragment = mCallFragmentProvider.getExistingCallFragment();
        if (callFragment != null) {
            removeFragment(callFragment);
            mCallFragmentProvider.clear();
        }
    }

    /**
     * Ends the active call through the fragment's hang-up path; closeActiveCallWithoutReject
     * instead calls closeCallWithoutReject.
     */
    public void hangupActiveCall() {
        if (isCallActive()) {
            CallFragment fragment = mCallFragmentProvider.getExistingCallFragment();
            if (fragment != null) {
                fragment.onCallHangUp();
            }
        }
    }

    public void closeActiveCallWithoutReject() {
        if (isCallActive()) {
            CallFragment fragment = mCallFragmentProvider.getExistingCallFragment();
            if  (fragment != null) {
                fragment.closeCallWithoutReject();
            }
        }
    }

    public boolean isCallActive() {
        return mCallFragmentProvider.isCallActive();
    }

    @Override
    public void showChatFromCall(SynergyStream chatGroup) {
        showChat(chatGroup);
    }

    /**
     * Opens the chat through the top fragment's router with no response, so no profile view id is
     * passed.
     */
    private void showChat(SynergyStream chatGroup) {
        Fragment topFragment = getTopFragment();
        if (topFragment != null && topFragment instanceof IExplorableContainer) {
            IExplorableContainer container = (IExplorableContainer) topFragment;
            container.getExplorableRouter().showChatGroupScreen(chatGroup, null);
        }
    }

    /**
     * All three terms-and-conditions outcomes simply pop the terms fragment with a back press.
     */
    @Override
    public void onTermsAndCondsSuccess() {
        onBackPressed();
    }

    @Override
    public void termsAndCondsClose() {
        onBackPressed();
    }

    @Override
    public void termsAndCondsCodeValid(String prevNetworkId, TermsAndCondsData phoneAndCode) {
        onBackPressed();
    }

    @Override
    public void onDisconnected() {

    }

    /**
     * With a call active, the old call is hung up and a one-second interval runs until no call is
     * active. Each tick dismisses the dialog and calls startCallFragment, which returns early
     * while the old call remains. Example: a 2.5 second hang-up makes ticks at 1 and 2 seconds do
     * nothing, and the tick at 3 seconds starts the new call.
     */
    @Override
    public void onIncomeCallAnswer(IncomeCallDialog dialog, SynergyStream stream) {
        if (isCallActive()) {
            showProgress();
            CallFragment fragment = mCallFragmentProvider.getExistingCallFragment();
            if (fragment != null) {
                fragment.onCallHangUp();
            }
            Observable.interval(1, TimeUnit.SECONDS)
                    .takeUntil(val -> !isCallActive())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(value -> {
                        cancelProgress();
                        dialog.dismissAllowingStateLoss();
                        startCallFragment(stream, false, null, true);
                    });
        } else {
            // Without an active call the answer starts at once, passing false for video, no chat
            // fragment and true for the outgoing flag.
            dialog.dismissAllowingStateLoss();
            startCallFragment(stream, false, null, true);
        }
    }

    @Override
    public void onIncomeCallDismiss(SynergyStream stream) {
        // Rejects through the API with the stream id and media chat id; the response is ignored
        // and errors are logged.
        AlsmSDK.getInstance().getApi().userReject(stream.getStringId(), stream.getMediaChatId()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
        }, e -> Timber.e(e, "Error rejecting call"));
    }

    @Override
    public void onBackPressed() {
        // The call fragment gets the back press first; the activity handles it only when there is
        // no call fragment or it did not consume the press.
        CallFragment callFragment = mCallFragmentProvider.getExistingCallFragment();
        if (callFragment != null  && callFragment.onBackPressed()) {
            return;
        }

        super.onBackPressed();
    }
}
