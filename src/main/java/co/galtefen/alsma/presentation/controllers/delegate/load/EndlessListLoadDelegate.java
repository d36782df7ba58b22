/*
 * Pages data from the presenter's explore data provider into a ListEndlessAdapter, keeping every
 * response received and the accumulated items. Loads start on attach, on reaching the list end, on
 * retry and on reload. The hasRequest flag keeps at most one request running, while forceReload
 * cancels the running one instead of waiting for it. Each response is stored, reported to
 * data-dependent delegates, and then handled in one of two ways. In download-all mode it is
 * collected silently until the last page. Otherwise it is shown page by page, with ad ideas placed
 * according to their positions.
 */
package co.galtefen.alsma.presentation.controllers.delegate.load;

import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ad.GridAdIdea;
import co.galtefen.alsma.data.model.ad.GroupAdItem;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.ad.ObjectAdIdea;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.model.form.style.FiltersInListStyle;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.new_filter.FilterContainerViewModel;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IDataDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.utils.CollectionsUtils;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class EndlessListLoadDelegate<D> extends BaseDelegate implements IEndlessListLoadDelegate<D> {
    /**
     * Holds the page responses in arrival order. Null means nothing has been loaded yet, which
     * loadIfNeed treats as "load now" and hasMore treats as "more available".
     */
    private List<IExploreResponse<? extends D>> responses;
    /**
     * Guards against overlapping requests. It is set in startLoad and cleared in onData, in the
     * error handler and in forceReload.
     */
    private boolean hasRequest = false;
    private List<D> mItems = new ArrayList<>();
    private boolean mHasPagination = true;
    /**
     * Passed to the adapter when page 1 arrives. Unless the three-argument constructor sets it, it
     * is Integer.MAX_VALUE.
     */
    private int mViewMoreCount = Integer.MAX_VALUE;

    private Subscription mSourceSubscription;


    public EndlessListLoadDelegate() {
    }

    public EndlessListLoadDelegate(boolean hasPagination) {
        mHasPagination = hasPagination;
    }

    /**
     * When true, pages are fetched back to back without showing any of them. The full mItems list
     * goes to the adapter once the last page arrives, and ad ideas are ignored.
     */
    private boolean mDownloadAll;

    public EndlessListLoadDelegate(boolean hasPagination, boolean isDownloadAll, int viewMoreCount) {
        mViewMoreCount = viewMoreCount;
        mHasPagination = hasPagination;
        mDownloadAll = isDownloadAll;
    }

    @Override
    public void onPostAttach() {
        super.onPostAttach();
        loadIfNeed(false, false);
    }

    @Override
    public void forceReload(boolean showProgress) {
        // With progress, the reload path is used, and it does nothing while a request is running.
        // Without progress, forceReload cancels any running request first.
        if (showProgress) {
            reload(true);
        } else {
            forceReload();
        }
    }

    public boolean isHasRequest() {
        return hasRequest;
    }

    public boolean isHasPagination() {
        return mHasPagination;
    }

    @Override
    public void onReachListEnd() {
        loadIfNeed(true, false);
    }

    @Override
    public boolean hasMore() {
        // Only the last response decides. Before any response the answer is true, so the first
        // load can go ahead.
        return responses == null || responses.isEmpty() || responses.get(responses.size() - 1).hasMore();
    }

    @Override
    public void onTryAgainClick() {
        loadIfNeed(true, false);
    }

    @Override
    public int getTotalAmount() {
        // The total comes from the first response only; with no responses it is 0.
        return responses != null && !responses.isEmpty() ? responses.get(0).totalCount() : 0;
    }

    @Override
    public boolean isInSearch() {
        return getExploreDataProvider().isInSearch();
    }

    @Override
    public void reload() {
        reload(false);
    }

    private void reload(boolean showProgress) {
        // Unlike forceReload, a pending request makes this a no-op, so the list is never cleared
        // while a response is still on its way.
        if (hasRequest || !isAttached()) {
            return;
        }
        responses = null;
        mItems.clear();
        getAdapter().clear();
        loadIfNeed(false, showProgress);
    }

    public void forceReload() {
        if (!isAttached()) {
            return;
        }
        if (hasRequest) {
            // Unsubscribing drops the pending response, so onData never runs for it. hasRequest
            // must then be reset here, or loadIfNeed would refuse to start.
            if (mSourceSubscription != null && !mSourceSubscription.isUnsubscribed()) {
                mSourceSubscription.unsubscribe();
                mSourceSubscription = null;
            }
            hasRequest = false;
        }

        responses = null;
        mItems.clear();
        getAdapter().clear();

        loadIfNeed(false, false);
    }

    @Override
    public List<D> getItems() {
        return mItems;
    }

    private void loadIfNeed(boolean loadMore, boolean showProgress) {
        if (hasRequest || !isAttached()) {
            return;
        }

        // && binds tighter than ||, so this loads when nothing is loaded yet, or when more exists
        // and loadMore is true. For example, onPostAttach after a finished first load does
        // nothing, while onReachListEnd fetches the next page.
        if (responses == null || hasMore() && loadMore) {
            startLoad(getNextPage(), showProgress);
        }
    }

    private int getNextPage() {
        // The next page number comes from the last response; the very first request asks for page
        // 0.
        return responses != null && !responses.isEmpty() ? responses.get(responses.size() - 1).nextPage() : 0;
    }

    /**
     * Skips the hasRequest and attach checks and loads page 0 without clearing earlier responses
     * or items. It is package-private for ItemIdFilterDataLoadDelegate.
     */
    void loadForItemIdFilter() {
        startLoad(0, false);
    }

    protected IExploreDataProvider<D> getExploreDataProvider() {
        return getPresenter().getExploreDataProvider();
    }

    private void startLoad(int page, boolean showProgress) {
        hasRequest = true;
        getAdapter().setHasLoadMoreError(false);
        // toSingle expects the source to emit exactly one response. The progress shown on
        // subscribe is cancelled only through the unsubscribe hook.
        mSourceSubscription = getSource(page)
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle()
                .doOnSubscribe(() -> {
                    if (showProgress) {
                        getPresenter().showProgress();
                    }
                })
                .doOnUnsubscribe(() -> {
                    if (showProgress) {
                        getPresenter().cancelProgress();
                    }
                })
                .subscribe(this::onData, e -> {
                    Timber.e(e, "Error loading data. Page %s", page);
                    hasRequest = false;
                    // The second argument is 0 when nothing had loaded yet and 2 when a later page
                    // failed, the same codes onData uses on success.
                    getDelegates(IDataDependableDelegate.class).forEach(delegate -> delegate.onErrorDataLoad(e, responses == null || responses.isEmpty() ? 0 : 2));
                    getAdapter().onNoData();
                    getAdapter().setHasLoadMoreError(true);
                });
        addSubscription(mSourceSubscription);
    }

    protected Observable<? extends IExploreResponse<? extends D>> getSource(int page) {
        // Pages are requested 50 items at a time.
        return getExploreDataProvider().getData(50, page);
    }

    protected void onData(IExploreResponse<? extends D> response) {
        hasRequest = false;
        if (responses == null) {
            responses = new ArrayList<>();
        }
        responses.add(response);
        // mItems takes the page's items before the inline ad replacement below runs.
        mItems.addAll(response.getItems());
        getDelegates(IListDataDependableDelegate.class)
                .forEach(delegate -> delegate.onSuccessDataLoad(response, (responses.size() == 1 ? 0 : 2)));

        ListEndlessAdapter<?> adapter = getAdapter();

        // hasRequest was cleared above, so onReachListEnd can start the next page at once. This
        // chains the loads until hasMore turns false.
        if (mDownloadAll) {
            if (hasMore()) {
                onReachListEnd();
            } else {
                adapter.addItems(mItems);
            }
        } else {
            List<IAdIdea> ideas;

            // Top ideas and the filter row come only from the first response.
            if (responses.size() == 1) {
                ideas = collectIdeas(response.getAdIdeas(),
                        IAdIdea.Position.INNER_TOP,
                        IAdIdea.Position.DETAILS_TOP)
                        .collect(ArrayList::new, List::add);

                // Keeps only the first top idea. With three ideas, indices 2 and then 1 are
                // removed, leaving index 0.
                if (ideas.size() > 1) {
                    for (int i = ideas.size() - 1; i > 0; i--) {
                        ideas.remove(i);
                    }
                }

                adapter.addExtraItems(Integer.MAX_VALUE, ideas);

                // The filter container row is added only when the view type has a
                // FiltersInListStyle and the first response carries non-empty autocomplete
                // filters.
                if (Stream.of(getPresenter().getViewType().getStyles())
                        .filter(style -> style instanceof FiltersInListStyle)
                        .findFirst().isPresent()) {
                    List<FilterAutocompleteItem> filters = response.getFiltersAutocomplete();
                    if (CollectionsUtils.isNotEmpty(filters)) {
                        adapter.addExtraItem(Integer.MAX_VALUE, new FilterContainerViewModel(
                                filters,
                                new ArrayList<>(),
                                getPresenter().getExploreDataProvider().getFilterItems()));
                    }
                }
            }

            // Each page adds rows in this order: SERP_TOP ideas with groups flattened, MAIN_GRID
            // ideas, the page's items, then SERP_BOTTOM ideas.
            adapter.addExtraItems(Integer.MAX_VALUE, mergeIdeas(collectIdeas(response.getAdIdeas(),
                    IAdIdea.Position.SERP_TOP)));

            Stream<IAdIdea> inlineIdeaStream = collectIdeas(response.getAdIdeas(),
                    IAdIdea.Position.SERP_INLINE);

            // Inline ideas add no rows. Each ObjectAdIdea replaces the list item that has the same
            // item id.
            insertInlineIdeas(response.getItems(), mergeIdeas(inlineIdeaStream));

            adapter.addExtraItems(Integer.MAX_VALUE,
                    collectIdeas(response.getAdIdeas(),
                            IAdIdea.Position.MAIN_GRID)
                            .collect(ArrayList::new, List::add));

            // The view-more limit is applied only for the response that reports page 1.
            if (response.page() == 1) {
                adapter.setViewMoreCount(mViewMoreCount);
            }

            adapter.addItems(response.getItems());

            adapter.addExtraItems(Integer.MAX_VALUE, mergeIdeas(collectIdeas(response.getAdIdeas(),
                    IAdIdea.Position.SERP_BOTTOM)));

            // Bottom ideas are read from the first response but added only once no more pages
            // remain, so they end up after every page.
            if (!hasMore()) {
                ideas = collectIdeas(responses.get(0).getAdIdeas(),
                        IAdIdea.Position.INNER_BOTTOM,
                        IAdIdea.Position.DETAILS_BOTTOM)
                        .collect(ArrayList::new, List::add);

                adapter.addExtraItems(Integer.MAX_VALUE, ideas);
            }

            // When the adapter holds no rows at all, neither items nor extras, it is told there is
            // no data.
            if (adapter.getItems() != null && adapter.getItems().size() == 0) {
                adapter.onNoData();
            }
        }
    }

    /**
     * A GroupAdItem is expanded one level into its items; every other idea passes through
     * unchanged.
     */
    private List<IAdIdea> mergeIdeas(Stream<IAdIdea> stream) {
        return stream.flatMap(item -> {
            if (item instanceof GroupAdItem) {
                return Stream.of(((GroupAdItem) item).getItems());
            }
            return Stream.of(item);
        }).collect(ArrayList::new, List::add);
    }

    /**
     * Gathers the bottom-position ideas from every response, skipping null lists and unknown
     * ideas. Unlike collectIdeas, it does not drop empty grids.
     */
    private List<IAdIdea> collectBottomIdeas() {
        if (responses == null || responses.isEmpty()) {
            return Collections.emptyList();
        }
        return Stream.of(responses)
                .map(IExploreResponse::getAdIdeas)
                .filter(adIdeaList -> adIdeaList != null)
                .flatMap(Stream::of)
                .filter(adIdea -> !(adIdea instanceof IAdIdea.UnknownAdIdea) &&
                        (adIdea.getPosition() == IAdIdea.Position.DETAILS_BOTTOM
                                || adIdea.getPosition() == IAdIdea.Position.INNER_BOTTOM))
                .collect(ArrayList::new, List::add);
    }

    private Stream<IAdIdea> collectIdeas(List<IAdIdea> ideas, IAdIdea.Position... positions) {
        // An idea passes when its position is one of those given, and it is neither unknown nor an
        // empty GridAdIdea.
        if (ideas.isEmpty()) {
            return Stream.empty();
        }
        return Stream.of(ideas)
                .filter(adIdea -> isOneOfPositions(adIdea.getPosition(), positions) &&
                        !(adIdea instanceof IAdIdea.UnknownAdIdea) &&
                        (!(adIdea instanceof GridAdIdea)
                                || !((GridAdIdea) adIdea).isEmpty()));
    }

    private boolean isOneOfPositions(IAdIdea.Position pos, IAdIdea.Position... positions) {
        // When no positions are given, nothing matches.
        if (positions == null || positions.length == 0) {
            return false;
        }
        for (IAdIdea.Position position : positions) {
            if (position == pos) {
                return true;
            }
        }
        return false;
    }

    private void insertInlineIdeas(List items, List<IAdIdea> ideaStream) {
        if (ideaStream.isEmpty() || items.isEmpty()) {
            return;
        }
        Stream.of(ideaStream)
                .filter(adIdeaForList -> adIdeaForList instanceof ObjectAdIdea)
                .forEach(adIdeaForList -> {
                    IExploreListModel item = ((ObjectAdIdea) adIdeaForList).getItem();
                    if (item == null) {
                        return;
                    }
                    // Only the first item with a matching id is replaced in place. Items that are
                    // not IItemIdentificable are never replaced.
                    for (int i = 0; i < items.size(); i++) {
                        Object obj = items.get(i);
                        if (obj instanceof IItemIdentificable && ((IItemIdentificable) obj).getItemId().equals(item.getItemId())) {
                            items.set(i, adIdeaForList);
                            break;
                        }
                    }
                });
    }

    /**
     * Expects the presenter to be a ListPresenter whose adapter is a ListEndlessAdapter; otherwise
     * the casts throw ClassCastException.
     */
    private ListEndlessAdapter<?> getAdapter() {
        return (ListEndlessAdapter) ((ListPresenter) getPresenter()).getAdapter();
    }
}
