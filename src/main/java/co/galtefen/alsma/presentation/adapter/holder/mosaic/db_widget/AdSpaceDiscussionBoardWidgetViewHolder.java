/*
 * Shows a live discussion-board stream inside an ad item of a RecyclerView. `bind` builds a stream
 * blueprint from the ad view's stream styles, loads the chat group, installs the message list
 * through a stream initializer and restores saved view state once the group is known. Text from
 * the composer becomes a message that is saved offline, sent when the device is online and added
 * to the list at once. Socket `ChatEvent`s from EventBus are applied only when they belong to the
 * bound group. The holder also feeds the adapter with messages, loading unknown authors into a
 * user map it shares with incoming events. The constructor registers on EventBus and `clear()`
 * saves state, cancels the work and unregisters.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.data_providers.Dummy;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.data_providers.datastrategy.DataStrategy;
import co.galtefen.alsma.data.error.NotInDatabaseException;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea;
import co.galtefen.alsma.data.model.form.style.stream.IStreamStyle;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.AlsmChatAttachment;
import co.galtefen.alsma.data.models.chat.LastTimeOnline;
import co.galtefen.alsma.data.models.chat.OfflineChatMessage;
import co.galtefen.alsma.data.models.chat.StreamLoadDirection;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.models.chat.factory.ChatMessageFactory;
import co.galtefen.alsma.data.models.chat.view.StreamViewState;
import co.galtefen.alsma.data.request.models.GetChatMessagesRequest;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.socket.SocketMessageType;
import co.galtefen.alsma.presentation.activity.MediaActivity;
import co.galtefen.alsma.presentation.activity.WebActivity;
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapter;
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapterWrapper;
import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoardAdapterDataProvider;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.chat.ChatBottomMenuItem;
import co.galtefen.alsma.presentation.fragment.chat.IAttachmentPicker;
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.IStreamModule;
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.IStreamView;
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.StreamBluePrint;
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.StreamInitializerFactory;
import co.galtefen.alsma.presentation.fragment.chat.delegates.ComposerDelegate;
import co.galtefen.alsma.presentation.fragment.chat.event.ChatEvent;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.utils.ChatMessageManager;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.FileUtils;
import co.galtefen.alsma.utils.HtmlParser.ChatHtmlParser;
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser;
import co.galtefen.alsma.utils.NetworkUtil;
import co.galtefen.databinding.ChatLiftViewBinding;
import co.galtefen.databinding.ItemAdSpaceDiscussionBoardWidgetBinding;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.squareup.okhttp.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.michaelbel.bottomsheet.BottomSheet;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Acts as message event handler, adapter data provider and stream view at once, which is why
 * `bind` passes `this` three times to `installRecyclerView`.
 */
public class AdSpaceDiscussionBoardWidgetViewHolder extends BaseViewHolder<SingleItemAdIdea>
    implements DiscussionBoardAdapter.IMessagesEvents,
    IDiscussionBoardAdapterDataProvider, Clearable, IStreamView
{
    private ItemAdSpaceDiscussionBoardWidgetBinding mBinding;

    private final IExplorableRouter mRouter;
    /**
     * Stream id taken from the blueprint. `getNewMessage` and `getDataProvider` parse it with
     * `Long.valueOf`, and it is compared as text with `String.valueOf` of group ids. It is null
     * until the first `bind`.
     */
    private String feedId;
    /**
     * Read back from the RecyclerView after `installRecyclerView`, so it is null before the first
     * `bind`.
     */
    private DiscussionBoardAdapterWrapper mAdapter;
    /**
     * Set to null on every new bind and filled by `updateGroup`. While it is null,
     * `restoreChatState` does nothing and `getSynergyStream` returns null.
     */
    private SynergyStream mGroup;
    /**
     * Kept apart from `mSubscriptions` so that a rebind can cancel only the pending group load and
     * leave sends and deletes running.
     */
    private Subscription mGetGroupSubscription;
    private final IChatDataProvider mChatDataProvider;

    private IStringResources mStringResources;

    private ChatMessageFactory mChatMessageFactory;
    /**
     * Holds send and delete subscriptions. `clear()` empties it, and `CompositeSubscription.clear`
     * leaves it usable for later additions.
     */
    private  CompositeSubscription mSubscriptions = new CompositeSubscription();
    private ComposerDelegate mComposerDelegate;
    /**
     * Ad view id of the last bind. `bind` compares against it and does no work when the same view
     * is bound again.
     */
    private String id;
    /**
     * Author id to user. It is filled from group participants and from `addMissingUsers`, and
     * `onMessage` uses it to swap in full author objects.
     */
    private Map<String, AlsmUser> mUsersMap = new HashMap<>();
    private IStreamModule mStream;
    /**
     * Taken from the loaded stream. While it is non-null, the message pop-up shows an author item.
     */
    private String mProfileViewId;


    /**
     * Inflates with attachToRoot false, because the RecyclerView attaches item views itself.
     */
    public static AdSpaceDiscussionBoardWidgetViewHolder newInstance(ViewGroup parent,
                                                                     IExplorableRouter router,
                                                                     IChatDataProvider chatDataProvider,
                                                                     IAttachmentPicker attachmentPicker,
                                                                     ErrorHandler errorHandler)
    {
        ItemAdSpaceDiscussionBoardWidgetBinding binding = ItemAdSpaceDiscussionBoardWidgetBinding
            .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AdSpaceDiscussionBoardWidgetViewHolder(binding,
                                                          router,
                                                          chatDataProvider,
                                                          attachmentPicker,
                                                          errorHandler);
    }

    private AdSpaceDiscussionBoardWidgetViewHolder(ItemAdSpaceDiscussionBoardWidgetBinding binding,
                                                   IExplorableRouter router,
                                                   IChatDataProvider chatDataProvider,
                                                   IAttachmentPicker attacher,
                                                   ErrorHandler errorHandler)
    {
        super(binding.getRoot());
        Context ctx                  = binding.getRoot().getContext();
        // One parser instance, shared by every message the composer creates.
        IHtmlParser htmlParser       = new ChatHtmlParser(null);
        mBinding                     = binding;
        mRouter                      = router;
        mChatDataProvider            = chatDataProvider;

        // Subscribes `onMessage` to socket events from this point on. `clear()` is the only place
        // it is unregistered.
        EventBus.getDefault().register(this);
        mStringResources = App.getApplication(mBinding.getRoot().getContext()).getStringResources();
        mChatMessageFactory = new ChatMessageFactory();
        // The composer callback gets a nullable message, the text and a file id. It builds a new
        // message for the bound group, saves it offline, sends queued offline messages when
        // connected, and adds the message to the list whatever the send result.
        mComposerDelegate = new ComposerDelegate(
            mBinding.composer, AlsmSDK.getInstance(), errorHandler, mStringResources, (in, text, id) -> {
                SynergyChatMessage newMessage = getNewMessage(in);
                newMessage.setMessage(text);
                newMessage.parseMessageHtml(htmlParser);
                newMessage.setFileId(id);

            // The message is stored offline before any network attempt, so it stays queued when
            // the device is offline or the send fails.
            OfflineChatMessage offlineChatMessage = new OfflineChatMessage(newMessage);
            mChatDataProvider.saveOfflineMessage().accept(offlineChatMessage);
            // Sending is tried only when the device is online; otherwise the saved message waits
            // in the offline queue.
            if (NetworkUtil.isConnected(ctx)) {
                mSubscriptions.add(mChatDataProvider.sendOfflineMessages()
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(o -> {
                                                                       Timber.i("ok");
                                                                   },
                                                                   Timber::e));
            }

            // The local copy appears straight away. A failed send is only logged by `Timber::e`
            // above.
            mAdapter.add(newMessage);
                // Scrolls only when the first callback argument is null. With 10 items, position 9
                // is placed at the top edge with offset 0.
                if (in == null) {
                    LinearLayoutManager layout = (LinearLayoutManager) mBinding.feed.getLayoutManager();
                    layout.scrollToPositionWithOffset(mAdapter.getItemCount() - 1, 0);
                }
            }, attacher
        );

    }

    /**
     * Builds a message for the bound group through the factory, from the connection state, the
     * current account and the optional incoming message. `Long.valueOf` throws
     * `NumberFormatException` if `feedId` is null or not numeric.
     */
    private SynergyChatMessage getNewMessage(@Nullable SynergyChatMessage incomingMessage)
    {
        boolean connected = NetworkUtil.isConnected(mBinding.getRoot().getContext());
        AlsmUser account  = AlsmSDK.getInstance().getAccount();
        // feedId must already be set by bind(). It is the id of the group bound now.
        return mChatMessageFactory.createMessage(connected, Long.valueOf(feedId), account, incomingMessage);
    }

    @Override
    public void bind(SingleItemAdIdea data)
    {
        // All setup below runs only when the ad view id changes. A repeated bind of the same view
        // keeps the list, the subscriptions and the loaded group.
        if (!data.getView().getId().equals(id)) {
            id = data.getView().getId();
            int color = -1;
            // Only styles that implement `IStreamStyle` go into the blueprint; all other styles of
            // the view are dropped.
            StreamBluePrint blueprint = StreamBluePrint.fromStyles(
                Stream.of(data.getView().getStyles())
                      .filter(style -> style instanceof IStreamStyle)
                      .map(style -> (IStreamStyle) style)
                      .collect(Collectors.toList()), true
            );
            feedId = blueprint.getStreamId();
            // Uses the blueprint's widget background color when present; otherwise it falls back
            // to `color`.
            blueprint.getWidgetBgColor()
                     .ifPresentOrElse(mBinding::setBgColor, () -> mBinding.setBgColor(color));

            // Cancels a group load still pending for the previous feed, so its result cannot call
            // `updateGroup` for the wrong stream.
            if (mGetGroupSubscription != null) {
                mGetGroupSubscription.unsubscribe();
            }
            // Cleared so that `restoreChatState` at the end of `bind` returns early. The real
            // restore happens in `updateGroup` once the new group has loaded.
            mGroup = null;

            // Loads the group from cache, falling back to the network, on the IO scheduler, and
            // handles the result on the main thread. Null responses are dropped.
            mGetGroupSubscription = mChatDataProvider.getChatGroup(feedId, DataStrategy.CACHE_WITH_NETWORK_FALLBACK)
                                                     .subscribeOn(Schedulers.io())
                                                     .observeOn(AndroidSchedulers.mainThread())
                                                     .filter(response -> response != null)
                                                     .doOnNext(response -> {
                                                         // Before the stream is used, the response's last
                                                         // actual time is written into the stored
                                                         // last-time-online info. All other fields are passed
                                                         // on unchanged from the current info.
                                                         Long lastActualDt = response.getLastActualDt();
                                                         LastTimeOnline lastTimeOnlineInfo = mChatDataProvider.getLastTimeOnlineInfo();
                                                         if (lastTimeOnlineInfo == null) {
                                                             new LastTimeOnline().setLastActualDt(lastActualDt);
                                                         } else {
                                                             mChatDataProvider.updateLastTimeOnline(lastTimeOnlineInfo,
                                                                                                    lastActualDt,
                                                                                                    lastTimeOnlineInfo
                                                                                                        .getLastSeqId(),
                                                                                                    lastTimeOnlineInfo
                                                                                                        .getLastTimeOnline(),
                                                                                                    lastTimeOnlineInfo
                                                                                                        .getLastTimeOffline(),

                                                                                                    lastTimeOnlineInfo
                                                                                                        .getLastActualDtForUsers(),
                                                                                                    lastTimeOnlineInfo
                                                                                                        .getLastMessageActualDt());
                                                         }
                                                     })
                                                     .filter(response -> response.streams != null && !response.streams.isEmpty())
                                                     .map(response -> response.streams.get(0))
                                                     .subscribe(stream -> {
                                                                    // Guards against a response for a different stream.
                                                                    // For example, `feedId` "42" matches a stream whose
                                                                    // long id is 42.
                                                                    if (String.valueOf(stream.getIdLong()).equals(feedId)) {
                                                                        mProfileViewId = stream.getProfileViewId();
                                                                        updateGroup(stream);
                                                                    }
                                                                },
                                                                Timber::e);

            //clear listeners
            mBinding.feed.clearOnScrollListeners();
            // Scroll listeners and the last item decoration from an earlier install are removed
            // before the stream installs the list again, so they don't pile up on the reused
            // RecyclerView.
            if (mBinding.feed.getItemDecorationCount() > 0) {
                mBinding.feed.removeItemDecorationAt(mBinding.feed.getItemDecorationCount() - 1);
            }

            mStream = new StreamInitializerFactory().provideStreamInitializer(blueprint);
            mStream.installRecyclerView(this, this, this, Glide.with(mBinding.feed.getContext()));
            // Depends on `installRecyclerView` having set a `DiscussionBoardAdapterWrapper` as the
            // adapter; any other adapter type throws `ClassCastException` here.
            mAdapter = (DiscussionBoardAdapterWrapper) mBinding.feed.getAdapter();
            // The listener reads `feedId` when clicked, so it opens whichever feed is bound at
            // that moment.
            mBinding.setOpenDiscussionListener(v -> mRouter.showChatGroupScreen(feedId));

            restoreChatState();
        }
    }

    /**
     * View state is stored per group id, so nothing can be restored until `mGroup` is set. It is
     * called from both `bind` and `updateGroup`, and only one of them gets past the null check
     * with a group.
     */
    private void restoreChatState() {
        if (mGroup == null) {
            return;
        }
        StreamViewState state = mChatDataProvider.getStreamViewState(mGroup.getIdLong());
        if (mStream != null) {
            mStream.restoreState(state, this);
        }
        mComposerDelegate.restoreState(state);
    }

    /**
     * The stream creates the state object first and the composer adds its own part to it, so one
     * object holding both is persisted. Without an installed stream, nothing is saved.
     */
    private void saveChatState() {
        if (mStream != null) {
            StreamViewState state = mStream.saveState();

            mComposerDelegate.saveState(state);
            mChatDataProvider.saveStreamViewState(state);
        }
    }


    /**
     * Sets `mGroup` before calling `restoreChatState`, because the restore reads the group id.
     */
    private void updateGroup(SynergyStream group)
    {
        if (mBinding == null) {
            return;
        }

        mGroup = group;

        // Participants are put in the user map so their messages and socket events show full
        // author data without a separate user lookup.
        Stream.of(group.getParticipants())
              .forEach(user -> mUsersMap.put(user.getId(), user));

        mBinding.groupName.setText(group.getGroupName());
        mBinding.groupImage.setParticipants(group.getParticipantsWithOutMe());
        mBinding.groupImage.setShadows(true);
        restoreChatState();
    }


    @Override
    public void onReplyForMessage(SynergyChatMessage data)
    {
        // Hands the message to the composer, which keeps it as the target of the next reply.
        mComposerDelegate.onReply(data);
    }

    /**
     * Picks a viewer by attachment kind. Graphics open in the media screen, attachments without a
     * cached path open in the web screen, and cached files open in an external app that can handle
     * their MIME type.
     */
    @Override
    public void onAttachmentClick(AlsmChatAttachment attachment)
    {
        Context ctx = mBinding.dbRoot.getContext();
        String mimeType;
        if (attachment.getType().equals(AlsmChatAttachment.TypeGroup.GRAPHICS)) {
            IMediaContainer image = attachment.asMediaContainer();
            if (image != null) {
                MediaActivity.start(ctx, image);
            }
        } else if (TextUtils.isEmpty(attachment.getCachedPath())) {
            WebActivity.showAttachment(ctx, attachment);
        } else {
            mimeType = attachment.getFileMimeType();
            File file = new File(attachment.getCachedPath());
            // The cached file has gone. The path is cleared locally and in the provider, and the
            // recursive call then takes the web branch, because `TextUtils.isEmpty(null)` is true,
            // so the recursion goes only one level deep.
            if (!file.exists()) {
                attachment.setCachedPath(null);
                mChatDataProvider.cacheAttachmentByFileId(attachment.getFileId(), null);
                onAttachmentClick(attachment);
                return;
            }
            // The URI comes from `FileUtils`, and the read-permission flag lets the receiving app
            // read it; `NEW_TASK` is needed to start an activity from a non-activity context.
            Uri uri = FileUtils.getUriForFile(ctx, file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Handlers are checked first, yet `ActivityNotFoundException` is still caught in case
            // starting the activity fails anyway.
            if (DeviceUtils.hasIntentHandlers(ctx, intent)) {
                try {
                    ctx.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ctx, "Unable to open file", Toast.LENGTH_LONG).show();
                }
            } else {
                // With no app able to open the file, an app store search is opened for the MIME
                // subtype. For example, "application/pdf" gives the query "pdf". A null or
                // unparsable type shows a toast instead.
                final MediaType type = mimeType == null ? null : MediaType.parse(mimeType);
                if (type == null) {
                    Toast.makeText(ctx, "Unable to open file", Toast.LENGTH_LONG).show();
                    return;
                }
                final Uri storeSearchUri = Uri.parse(String.format(Locale.US, "https://play.google.com/store/search?q=%s&c=apps", type.subtype()));
                final Intent intentStore = new Intent(Intent.ACTION_VIEW, storeSearchUri);
                intentStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intentStore);
            }
        }
    }

    /**
     * Builds the long-press menu. Delete appears only for the user's own messages that are not
     * deleted, copy for any message that is not deleted, and the author item when a profile view
     * id is known. Someone else's deleted message in a stream without a profile view id gives an
     * empty list, and no sheet is shown.
     */
    @Override
    public void onMessagePopUp(SynergyChatMessage data)
    {
        List<ChatBottomMenuItem> items = new ArrayList<>();

        if (data.getAuthor().getId().equals(AlsmSDK.getInstance().getAccount().getId())) {
            if (!data.isDeleted()) {
                items.add(new ChatBottomMenuItem(mStringResources.getString(SR.stream_erasemsg), this::deleteMessage));
            }
        }

        if (!data.isDeleted()) {
            items.add(new ChatBottomMenuItem(mStringResources.getString(SR.copy_message_text), msg -> {
                ClipboardManager clipboard = (ClipboardManager) mBinding.getRoot().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The message text is used both as the clip label and as the copied content.
                ClipData clip = ClipData.newPlainText(msg.getMessage(), msg.getMessage());
                clipboard.setPrimaryClip(clip);
            }));
        }

        if (mProfileViewId != null) {
            items.add(new ChatBottomMenuItem(mStringResources.getString(SR.stream_msgsettings_autor), msg -> {}));
        }

        if (items.isEmpty()) {
            return;
        }

        // Item index `i` from the sheet maps straight to `items`, because `menuItemNames` keeps
        // the list order.
        new BottomSheet.Builder(mBinding.getRoot().getContext())
            .setContentType(1)
            .setFullWidth(true)
            .setWindowDimming(125)

            .setItems(menuItemNames(items),
                      (dialog, i) -> {
                          items.get(i).getAction().call(data);
                          dialog.dismiss();
                      })
            .create()
            .show();
    }

    /**
     * Keeps the order of `items`, so each label's position matches its action in the list.
     */
    private CharSequence[] menuItemNames(List<ChatBottomMenuItem> items)
    {
        return Stream.of(items)
                     .map(ChatBottomMenuItem::getText)
                     .collect(Collectors.toList())
                     .toArray(new CharSequence[items.size()]);
    }

    /**
     * A message with id 0 is removed only locally, from `ChatMessageManager` and the adapter, with
     * no server call. Other messages are deleted through the API, and on success they stay in the
     * list, marked deleted and redrawn in place.
     */
    public void deleteMessage(SynergyChatMessage data)
    {
        if(data.getId() == 0) {
            ChatMessageManager.getInstance().removeIfContain(data);
            mAdapter.removeMessage(data);
            return;
        }
        mSubscriptions.add(AlsmSDK.getInstance().getApi().removeChatMessage(data)
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(requestId -> {
                                                 data.setDeleted(true);
                                                 mAdapter.updateMessage(data, true);
                                             },
                                             error -> Timber.e(error, "Error delete message")));
    }

    /**
     * Called by EventBus on the main thread for every chat event. Before the first bind `feedId`
     * is null, so the id check fails and the event is ignored.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChatEvent event)
    {
        if (event != null && event.getMessage() != null) {
            if (!String.valueOf(event.getMessage().getGroupId()).equals(feedId)) {
                return;
            }
            if (mAdapter != null) {
                // Swaps in the cached full user for the event's author when one is known;
                // otherwise the author sent with the event is kept.
                AlsmUser user = mUsersMap.get(event.getMessage().getAuthor().getId());
                if (user != null) {
                    event.getMessage().setAuthor(user);
                }
                // New messages are appended and delete events update the existing entry. Any other
                // socket type is ignored.
                if (event.getType().equals(SocketMessageType.CHAT_MESSAGE)) {
                    mAdapter.add(event.getMessage());
                } else if (event.getType().equals(SocketMessageType.CHAT_DELETE_MESSAGE)) {
                    mAdapter.updateMessage(event.getMessage(), true);
                }
            }
        }
    }

    /**
     * Loads the group's messages for the adapter, reading the cache and then the network when
     * online, and only the cache with network fallback when offline. `localId` is passed through
     * unchanged. Null responses and responses without messages are dropped, and each batch waits
     * for its unknown authors to be loaded.
     */
    @Override
    public Observable<List<SynergyChatMessage>> getDataProvider(int localId)
    {
        GetChatMessagesRequest request = GetChatMessagesRequest.newBuilder()
                                                               .setGroupId(Long.valueOf(feedId))
                                                               .build();
        boolean networkConnected = NetworkUtil.isConnected(AbsContext.getInstance()
                                                                     .getContext());
        DataStrategy dataStrategy = networkConnected
            ? DataStrategy.CACHE_THEN_NETWORK
            : DataStrategy.CACHE_WITH_NETWORK_FALLBACK;

        return mChatDataProvider.getChatMessages(request, localId, dataStrategy)
                                .filter(response -> response != null && response.chatMessages != null)
                                .map(response -> response.chatMessages)
                                .flatMap(messages -> {
                                    return addMissingUsers(messages);
                                });
    }

    /**
     * Collects author ids missing from the user map. When there are none, the same list is emitted
     * at once. Otherwise users are loaded from cache with network fallback, a
     * `NotInDatabaseException` triggers a network-only retry, other errors are passed on, and
     * found users are stored before the unchanged list is emitted.
     */
    private Observable<List<SynergyChatMessage>> addMissingUsers(List<SynergyChatMessage> messages)
    {
        if (messages == null || messages.isEmpty()) {
            return Observable.just(messages);
        }
        List<String> ids = Stream.of(messages)
                                 .filter(message -> mUsersMap.get(message.getAuthor()
                                                                         .getId()) == null)
                                 .map(message -> message.getAuthor()
                                                        .getId())
                                 .collect(Collectors.toList());
        if (ids.isEmpty()) {
            return Observable.just(messages);
        }
        return mChatDataProvider.getUsersInfo(ids, DataStrategy.CACHE_WITH_NETWORK_FALLBACK)
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .onErrorResumeNext(throwable -> {
                                    if (throwable instanceof NotInDatabaseException) {
                                        return mChatDataProvider.getUsersInfo(ids, DataStrategy.NETWORK_ONLY)
                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                .toObservable();
                                    } else {
                                        return Observable.error(throwable);
                                    }
                                })
                                .doOnNext(users -> {
                                    Stream.of(users)
                                          .forEach(u -> mUsersMap.put(u.getId(), u));
                                })
                                .flatMap(users -> Observable.just(messages));
    }

    /**
     * State is saved before anything is torn down, because saving reads the installed stream and
     * composer. Afterwards the pending group load, the composer, the send and delete subscriptions
     * and the EventBus registration are all released.
     */
    @Override
    public void clear()
    {
        saveChatState();
        if (mGetGroupSubscription != null) {
            mGetGroupSubscription.unsubscribe();
            mGetGroupSubscription = null;
            mStream.clearAll(this);
        }
        mComposerDelegate.clear();
        mSubscriptions.clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both arguments are ignored; this reloads through `getDataProvider` with local id 0.
     */
    @Override
    public Observable<List<SynergyChatMessage>> getForceReloadData(boolean networkOnly, SynergyChatMessage lastMessage)
    {
        return getDataProvider(0);
    }

    /**
     * The widget keeps no unread markers, so it returns an empty list. `cancelAllUnreadMessages`
     * likewise has nothing to do.
     */
    @Override
    public Single<List<SynergyChatMessage>> getFurthermostUnreadMessage(Set<String> idsToFill)
    {
        return Single.just(Collections.emptyList());
    }

    @Override
    public Single<Dummy> cancelAllUnreadMessages()
    {
        return Single.just(Dummy.INSTANCE);
    }

    /**
     * Completes at once without items; the widget pushes no stream updates.
     */
    @Override
    public Observable<SynergyStream> streamUpdates()
    {
        return Observable.empty();
    }

    /**
     * Null until `updateGroup` has run for the current bind.
     */
    @Override
    public SynergyStream getSynergyStream()
    {
        return mGroup;
    }

    @Override
    public RecyclerView getRecyclerView()
    {
        return mBinding.feed;
    }

    /**
     * Data holes are never filled in the widget; every request gets an empty list.
     */
    @Override
    public Single<List<SynergyChatMessage>> fillDataHoleAtIndex(SynergyChatMessage dateHeaderMessage, StreamLoadDirection direction)
    {
        return Single.just(Collections.emptyList());
    }

    /**
     * The widget has no lift view; callers get null.
     */
    @Nullable
    @Override
    public ChatLiftViewBinding getLiftView() {
        return null;
    }

    /**
     * Activity clicks are not handled in the widget.
     */
    @Override
    public void setActivityClickListener(IActivityClickListener listener) {

    }

    /**
     * Clickable clicks are not handled either; only the open-discussion listener from `bind`
     * reacts to taps.
     */
    @Override
    public void setClickListener(IClickableClickListener listener) {

    }
}
