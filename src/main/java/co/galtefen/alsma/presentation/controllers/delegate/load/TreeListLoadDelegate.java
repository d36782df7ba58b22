/*
 * Pages a list's items in from the presenter's data provider, keeping each page's response and one
 * flat item list that the adapter reads through getItems. The first page is requested once the
 * delegate is attached; later pages follow onReachListEnd, each using the previous response's
 * nextPage. Each page goes to every IListDataDependableDelegate before the adapter is refreshed,
 * and a failure goes to every IDataDependableDelegate. mHasRequest allows one request at a time,
 * and only forceReload cancels a running one.
 */
package co.galtefen.alsma.presentation.controllers.delegate.load;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IDataDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Loads the items of a tree (an agenda of levels) page by page. The adapter builds the tree from
 * getItems and is told when items arrive.
 *
 * @param <D> the item type
 */
public class TreeListLoadDelegate<D> extends BaseDelegate implements IEndlessListLoadDelegate<D> {

    static final int PAGE_SIZE = 50;

    private final boolean mHasPagination;
    /**
     * When set, pages are requested back to back until the last one.
     */
    private final boolean mDownloadAll;
    private final int mViewMoreCount;

    private final List<D> mItems = new ArrayList<>();
    /**
     * One response per loaded page; empty means nothing has arrived since the last clear, so the
     * next load is page 0 and reports load type 0.
     */
    private final List<IExploreResponse<? extends D>> mResponses = new ArrayList<>();
    private boolean mLoaded;
    private boolean mHasRequest;
    private Subscription mSubscription;

    public TreeListLoadDelegate(boolean hasPagination, boolean downloadAll, int viewMoreCount) {
        mHasPagination = hasPagination;
        mDownloadAll = downloadAll;
        mViewMoreCount = viewMoreCount;
    }

    public int getViewMoreCount() {
        return mViewMoreCount;
    }

    @Override
    public void onPostAttach() {
        super.onPostAttach();
        if (!mLoaded) {
            // Reattaching after a load does not fetch again; mLoaded stays true until clearData.
            load(0, false);
        }
    }

    @SuppressWarnings("unchecked")
    private IExploreDataProvider<D> getExploreDataProvider() {
        return getPresenter().getExploreDataProvider();
    }

    private void load(int page, boolean showProgress) {
        // mHasRequest stays set until onData or the error handler runs, so onReachListEnd fired
        // twice while scrolling requests the next page only once.
        if (mHasRequest || !isAttached()) {
            return;
        }
        mHasRequest = true;
        // Results move to the main thread before delegates and the adapter are touched; progress
        // is shown on subscribe and cancelled on unsubscribe.
        mSubscription = getExploreDataProvider().getData(PAGE_SIZE, page)
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle()
                .doOnSubscribe(() -> {
                    if (showProgress) {
                        showProgress();
                    }
                })
                .doOnUnsubscribe(() -> {
                    if (showProgress) {
                        cancelProgress();
                    }
                })
                .subscribe(this::onData, e -> {
                    Timber.e(e, "Error loading tree page %s", page);
                    mHasRequest = false;
                    for (IDataDependableDelegate delegate : getDelegates(IDataDependableDelegate.class)) {
                        delegate.onErrorDataLoad(e, mResponses.isEmpty() ? 0 : 2);
                    }
                });
        addSubscription(mSubscription);
    }

    private void onData(IExploreResponse<? extends D> response) {
        mHasRequest = false;
        // Read before the response is added: the first page after a clear reports 0, each later
        // page 2; errors use the same rule.
        int loadType = mResponses.isEmpty() ? 0 : 2;
        mLoaded = true;
        mResponses.add(response);
        if (response.getItems() != null) {
            mItems.addAll(response.getItems());
        }
        for (IListDataDependableDelegate delegate : getDelegates(IListDataDependableDelegate.class)) {
            delegate.onSuccessDataLoad(response, loadType);
        }
        // With mDownloadAll the next page is requested at once and the adapter refresh waits for
        // the last page, so the list is redrawn once instead of per page.
        if (mDownloadAll && hasMore()) {
            onReachListEnd();
            return;
        }
        RecyclerView.Adapter adapter = ((ListPresenter) getPresenter()).getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReachListEnd() {
        if (hasMore()) {
            // For example, after two pages the second response's nextPage is asked for.
            load(mResponses.isEmpty() ? 0 : mResponses.get(mResponses.size() - 1).nextPage(), false);
        }
    }

    /**
     * Without pagination everything comes with the first page.
     */
    @Override
    public boolean hasMore() {
        if (mResponses.isEmpty()) {
            return true;
        }
        return mHasPagination && mResponses.get(mResponses.size() - 1).hasMore();
    }

    @Override
    public void onTryAgainClick() {
        if (mResponses.isEmpty()) {
            load(0, false);
        } else {
            onReachListEnd();
        }
    }

    @Override
    public int getTotalAmount() {
        return mResponses.isEmpty() ? 0 : mResponses.get(0).totalCount();
    }

    @Override
    public boolean isInSearch() {
        return getExploreDataProvider().isInSearch();
    }

    @Override
    public void forceReload(boolean showProgress) {
        // mHasRequest is cleared by hand because the cancelled subscription reaches neither onData
        // nor the error handler.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mHasRequest = false;
        clearData();
        load(0, showProgress);
    }

    @Override
    public void reload() {
        // Unlike forceReload, a running request is left alone and this call does nothing.
        if (mHasRequest) {
            return;
        }
        clearData();
        load(0, false);
    }

    private void clearData() {
        mResponses.clear();
        mItems.clear();
        mLoaded = false;
        RecyclerView.Adapter adapter = ((ListPresenter) getPresenter()).getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public List<D> getItems() {
        return mItems;
    }
}
