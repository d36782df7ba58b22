package co.galtefen.alsma.presentation.fragment.chat.chat_initialization;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.models.chat.view.StreamViewState;
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapter;
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapterWrapper;
import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoardAdapterDataProvider;
import co.galtefen.alsma.presentation.adapter.chat.lift.ILiftEventsListener;
import co.galtefen.alsma.presentation.adapter.chat.scroll_listener.DataHoleScrollListener;
import co.galtefen.alsma.utils.HtmlParser.ChatHtmlParser;
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser;
import co.galtefen.databinding.ChatLiftViewBinding;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import timber.log.Timber;

/**
 * Installs a discussion board of one feed type on a screen's list: the feed's adapter inside the
 * header/footer wrapper, newest messages at the bottom, its decorations and scroll listeners (plus
 * the filling of gaps in the feed), and, where the feed has one, the lift that shows how many
 * messages are unread and jumps to the oldest of them. Subclasses give the feed-specific parts.
 */
public abstract class BaseStreamModule implements IStreamModule {

    private final StreamBluePrint mBluePrint;
    private final List<RecyclerView.ItemDecoration> mDecorations = new ArrayList<>();
    private final List<RecyclerView.OnScrollListener> mScrollListeners = new ArrayList<>();
    @Nullable
    private DiscussionBoardAdapterWrapper mWrapper;
    @Nullable
    private RecyclerView mRecyclerView;
    @Nullable
    private RecyclerView.AdapterDataObserver mLiftObserver;
    @Nullable
    private Subscription mCancelUnreadSubscription;

    public BaseStreamModule(StreamBluePrint bluePrint) {
        mBluePrint = bluePrint;
    }

    protected StreamBluePrint getBluePrint() {
        return mBluePrint;
    }

    protected abstract DiscussionBoardAdapter provideAdapter(DiscussionBoardAdapter.IMessagesEvents listener,
                                                             IDiscussionBoardAdapterDataProvider dataProvider,
                                                             RequestManager requestManager,
                                                             StreamBluePrint bluePrint,
                                                             IHtmlParser htmlParser);

    protected abstract void provideItemDecorators(Context context, List<RecyclerView.ItemDecoration> decorations);

    protected abstract void provideScrollListeners(DiscussionBoardAdapter adapter, List<RecyclerView.OnScrollListener> listeners);

    /** Whether the feed shows the lift to the unread messages. */
    protected abstract boolean hasLift();

    @Override
    public void installRecyclerView(IStreamView view, DiscussionBoardAdapter.IMessagesEvents listener,
                                    IDiscussionBoardAdapterDataProvider dataProvider, RequestManager requestManager) {
        RecyclerView recyclerView = view.getRecyclerView();
        Context context = recyclerView.getContext();
        mRecyclerView = recyclerView;

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);

        DiscussionBoardAdapter adapter = provideAdapter(listener, dataProvider, requestManager, mBluePrint, new ChatHtmlParser(null));
        mWrapper = new DiscussionBoardAdapterWrapper(adapter);
        recyclerView.setAdapter(mWrapper);

        provideItemDecorators(context, mDecorations);
        for (RecyclerView.ItemDecoration decoration : mDecorations) {
            recyclerView.addItemDecoration(decoration);
        }
        provideScrollListeners(adapter, mScrollListeners);
        mScrollListeners.add(new DataHoleScrollListener(mWrapper));
        for (RecyclerView.OnScrollListener scrollListener : mScrollListeners) {
            recyclerView.addOnScrollListener(scrollListener);
        }

        ChatLiftViewBinding lift = view.getLiftView();
        if (lift != null) {
            if (hasLift()) {
                installLift(lift, recyclerView, mWrapper, dataProvider);
            } else {
                lift.getRoot().setVisibility(View.GONE);
            }
        }
    }

    private void installLift(@NonNull ChatLiftViewBinding lift, RecyclerView recyclerView,
                             DiscussionBoardAdapterWrapper wrapper, IDiscussionBoardAdapterDataProvider dataProvider) {
        lift.setListener(new ILiftEventsListener() {
            @Override
            public void onLift() {
                int position = wrapper.getFurthestUnreadMessagePosition();
                if (position >= 0) {
                    recyclerView.scrollToPosition(wrapper.realViewPosition(position));
                }
                lift.getRoot().setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
                lift.getRoot().setVisibility(View.GONE);
                if (mCancelUnreadSubscription != null) {
                    mCancelUnreadSubscription.unsubscribe();
                }
                mCancelUnreadSubscription = dataProvider.cancelAllUnreadMessages()
                        .subscribe(done -> wrapper.reloadAll(false), Timber::e);
            }
        });
        mLiftObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateLift(lift, wrapper);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateLift(lift, wrapper);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateLift(lift, wrapper);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                updateLift(lift, wrapper);
            }
        };
        wrapper.registerAdapterDataObserver(mLiftObserver);
        updateLift(lift, wrapper);
    }

    private static void updateLift(ChatLiftViewBinding lift, DiscussionBoardAdapterWrapper wrapper) {
        long unread = wrapper.getUnreadCount();
        String shown = lift.getUnreadText();
        lift.setUnreadText(String.valueOf(unread));
        // A lift tapped or dismissed stays away while the messages are read, until more are unread.
        if (unread == 0 || shown == null || unread > Long.parseLong(shown)) {
            lift.getRoot().setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void clearAll(IStreamView view) {
        RecyclerView recyclerView = view.getRecyclerView();
        // A recycled board tile comes back with its list as it was: the rebind of the same view keeps
        // it, and the bind of another view takes the last decoration off itself.
        for (RecyclerView.ItemDecoration decoration : mDecorations) {
            if (!mBluePrint.isWidget()) recyclerView.removeItemDecoration(decoration);
        }
        mDecorations.clear();
        for (RecyclerView.OnScrollListener scrollListener : mScrollListeners) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        mScrollListeners.clear();
        if (mWrapper != null && mLiftObserver != null) {
            mWrapper.unregisterAdapterDataObserver(mLiftObserver);
        }
        mLiftObserver = null;
        if (mCancelUnreadSubscription != null) {
            mCancelUnreadSubscription.unsubscribe();
            mCancelUnreadSubscription = null;
        }
        ChatLiftViewBinding lift = view.getLiftView();
        if (lift != null) {
            lift.setListener(null);
        }
        mWrapper = null;
        mRecyclerView = null;
    }

    @Override
    public boolean needReInit(SynergyStream.StreamFeedType feedType) {
        return feedType != mBluePrint.getType();
    }

    @Override
    public void restoreState(@Nullable StreamViewState state, IStreamView view) {
        if (state == null || state.getAdapterTopFullyVisiblePosition() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = view.getRecyclerView().getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(state.getAdapterTopFullyVisiblePosition(), 0);
        }
    }

    @Override
    public StreamViewState saveState() {
        StreamViewState state = new StreamViewState(streamIdOf(mBluePrint), mBluePrint.getType());
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int position = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            state.setAdapterTopFullyVisiblePosition(position >= 0 ? position : null);
        }
        return state;
    }

    private static long streamIdOf(StreamBluePrint bluePrint) {
        try {
            return Long.parseLong(bluePrint.getStreamId());
        } catch (NumberFormatException | NullPointerException e) {
            return 0L;
        }
    }
}
