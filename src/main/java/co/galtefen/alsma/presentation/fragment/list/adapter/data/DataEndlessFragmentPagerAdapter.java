/*
 * A ViewPager adapter that shows paginated data one fragment per page and adds one trailing
 * load-more page while more data is available. Loads run through the delegate's listener: with no
 * data yet it asks the data provider for startPageLoadLimit items of page 0, otherwise for
 * pageLoadLimit items of mItems.nextPage(). Results arrive on the main thread and go through
 * onData, which merges them and recomputes hasMore, and getCount adds the extra slot from that
 * flag. getItem starts the next load as positions come within mLoadStartOffset of the end. The
 * events listener hears start, success and error separately for the first page and for later
 * pages.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.galtefen.alsma.data.model.DefaultExploreData;
import co.galtefen.alsma.data.model.IPaginatedData;
import co.galtefen.alsma.data.response.base.IExploreResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class DataEndlessFragmentPagerAdapter<D> extends FragmentPagerAdapter implements IDataAdapter<D> {
    /**
     * Id reported by getItemId for the trailing load-more position, kept apart from the
     * non-negative ids that the default getDataItemId gives.
     */
    private static final int ITEM_PROGRESS_ID = -54855484;

    /**
     * Data loaded so far. Null means nothing is loaded, so getCount returns 0 and the next request
     * is treated as the first page.
     */
    IPaginatedData<? extends D> mItems;
    final DataPagerAdapterDelegate mDelegate;
    /**
     * The load-more fragment most recently created by getItem; destroyItem clears it.
     */
    private LoadMoreFragment mLoadMoreFragment;
    /**
     * Copy of mItems.hasMore() taken in onData; when true, getCount reports one extra position for
     * the load-more page.
     */
    private boolean hasMore;
    /**
     * How close to the end, in positions, getItem must get before it asks for the next page.
     */
    private final int mLoadStartOffset;

    public DataEndlessFragmentPagerAdapter(FragmentManager fm, final int startPageLoadLimit, final int pageLoadLimit, int loadStartOffset) {
        super(fm);
        this.mLoadStartOffset = loadStartOffset;
        mDelegate = new DataPagerAdapterDelegate(this, new BaseDataAdapterDelegate.DataAdapterDelegateListener() {
            @Override
            public Subscription requestLoad() {
                // Clears the error from any earlier attempt before the new request starts.
                mDelegate.setDataError(null);
                invalidateMoreViewHolder();
                boolean firstPage;
                Observable<? extends IExploreResponse<? extends D>> call;
                // A null item set, either at first use or after refresh, selects page 0 with the
                // first-page limit.
                if (null == getItems()) {
                    firstPage = true;
                    call = getDataProvider().getData(startPageLoadLimit, 0);
                } else {
                    firstPage = false;
                    call = getDataProvider().getData(pageLoadLimit, mItems.nextPage());
                }

                //notify listener about loading process
                if (firstPage) {
                    getEventsListener().onStartDataLoad(0);
                } else {
                    getEventsListener().onStartMoreDataLoad();
                }
                // Results are observed on the main thread, so onData and notifyDataSetChanged run
                // on the UI thread; the Subscription is returned to the delegate.
                return call
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                    onData(response);
                                    if (firstPage) {
                                        getEventsListener().onSuccessDataLoad(response, 0);
                                    } else {
                                        getEventsListener().onSuccessMoreDataLoad();
                                    }
                                },
                                e -> {
                                    // The error is kept, so onReachListEnd stops loading
                                    // automatically; a retry needs forceLoad or refresh.
                                    mDelegate.setDataError(e);
                                    invalidateMoreViewHolder();
                                    if (firstPage) {
                                        getEventsListener().onErrorDataLoad(e, 0);
                                    } else {
                                        getEventsListener().onErrorMoreDataLoad(e);
                                    }
                                }
                        );
            }
        });
    }

    public void onAttached() {
        mDelegate.onAttached();
    }

    public void onDetached() {
        mDelegate.onDetached();
    }

    /**
     * The load-more fragment is never added to the delegate's map, so only its reference is
     * dropped. Every other fragment is removed from the map by position.
     */
    @CallSuper
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        if (mLoadMoreFragment != null && object instanceof LoadMoreFragment) {
            mLoadMoreFragment = null;
        } else {
            mDelegate.removePositionFragment(position);
        }
    }

    protected abstract IDataEndlessAdapterEventsListener getEventsListener();

    /**
     * POSITION_NONE makes the pager discard the load-more page on notifyDataSetChanged, so that
     * position is rebuilt by getItem as a data page. Data pages keep their positions because new
     * items are only appended.
     */
    @Override
    public int getItemPosition(Object object) {
        if (object instanceof LoadMoreFragment) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    /**
     * Positions at or past the loaded amount get the fixed progress id; all other positions use
     * getDataItemId.
     */
    @Override
    public final long getItemId(int position) {
        return position >= mItems.loadedAmount()
                ? ITEM_PROGRESS_ID
                : getDataItemId(position);
    }

    /**
     * Example: 10 items loaded plus more gives a count of 11. With an offset of 3, positions 9 and
     * 10 (above 11 - 3 = 8) call onReachListEnd, and position 10 becomes the load-more page.
     */
    @Override
    public final Fragment getItem(int position) {
        int itemCount = getCount();
        if (position > itemCount - mLoadStartOffset) {
            onReachListEnd();
        }
        if (position == itemCount - 1 && hasMore) {
            mLoadMoreFragment = LoadMoreFragment.newInstance(getLoadMoreLayoutResId());
            return mLoadMoreFragment;
        } else {
            Fragment fragment = createItem(position);
            mDelegate.addPositionFragment(position, fragment);
            return fragment;
        }
    }

    @LayoutRes
    public abstract int getLoadMoreLayoutResId();

    /**
     * By default the id is the position; subclasses can override it to give data-based ids.
     */
    public long getDataItemId(int position) {
        return position;
    }

    /**
     * The trailing load-more page uses the fraction from getProgressSize; every other page uses
     * getItemSize, which is full width by default.
     */
    @Override
    public float getPageWidth(int position) {
        return position == getCount() - 1 && hasMore
                ? getProgressSize()
                : getItemSize();
    }

    protected abstract IDataEndlessAdapterDataProvider<D> getDataProvider();

    protected abstract float getProgressSize();

    protected float getItemSize() {
        return 1f;
    }

    public abstract Fragment createItem(int position);

    /**
     * Example: 20 loaded with more available gives 21; with no more available it gives 20.
     */
    @Override
    public final int getCount() {
        if (mItems == null) {
            return 0;
        } else if (hasMore) {
            return mItems.loadedAmount() + 1;
        } else {
            return mItems.loadedAmount();
        }
    }

    public final boolean hasMore() {
        return hasMore;
    }

    /**
     * Skips the request while the delegate reports a data load task, so the same page is not
     * requested twice.
     */
    @Override
    public void forceLoad() {
        if (!mDelegate.hasDataLoadTask()) {
            mDelegate.loadData();
        }
    }

    /**
     * Items are cleared and the pager is notified before loading, so the pager empties and the
     * request sees no items and starts from the first page.
     */
    @Override
    public void refresh() {
        mItems = null;
        notifyDataSetChanged();
        mDelegate.loadData();
    }

    public void onReachListEnd() {
        if (hasMore() && !mDelegate.hasLoadDataError()) {
            forceLoad();
        }
    }

    @Override
    public D getDataItem(int index) {
        return mItems.getItems().get(index);
    }

    public IPaginatedData<? extends D> getItems() {
        return mItems;
    }

    @Override
    public void cancelTask(int position, int type) {
        mDelegate.cancelTask(position, type);
    }

    @Override
    public boolean isAttached() {
        return mDelegate.isAttached();
    }

    @Override
    public void putTask(int position, int type, Subscription subscription) {
        mDelegate.putTask(position, type, subscription);
    }

    @Override
    public boolean hasDataLoadError() {
        return mDelegate.hasLoadDataError();
    }

    @Nullable
    Fragment getPositionFragment(int position) {
        return mDelegate.getPositionFragment(position);
    }

    final void invalidateMoreViewHolder() {
    }

    /**
     * The first response is kept as it is. Each later one is merged into a new list of the old
     * items followed by the new ones, with totals and the access item from the new response and
     * the page from the existing data.
     */
    protected void onData(IExploreResponse<? extends D> response) {
        if (null == mItems) {
            mItems = response;
        } else {
            List<D> items = new ArrayList<>();
            items.addAll(mItems.getItems());
            items.addAll(response.getItems());

            mItems = new DefaultExploreData<>(
                    response.totalCount(),
                    mItems.page(),
                    items,
                    response.totalPageCount(),
                    response.getExploreAccessItem());
        }

        hasMore = mItems != null && mItems.hasMore();

        notifyDataSetChanged();
    }

    /**
     * Placeholder page for the load-more slot. The layout id travels in the arguments Bundle, so
     * it is still there when the fragment manager recreates the fragment.
     */
    public static class LoadMoreFragment extends Fragment {

        private static final String KEY_LAYOUT_ID = "LAYOUT_ID";

        public static LoadMoreFragment newInstance(@LayoutRes int layoutId) {
            Bundle args = new Bundle();
            args.putInt(KEY_LAYOUT_ID, layoutId);

            LoadMoreFragment fragment = new LoadMoreFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // A missing or non-positive id falls back to the base Fragment view instead of
            // inflating a layout.
            int layoutId = getArguments().getInt(KEY_LAYOUT_ID, 0);
            return layoutId > 0
                    ? inflater.inflate(layoutId, container, false)
                    : super.onCreateView(inflater, container, savedInstanceState);
        }
    }
}
