/*
 * Turns the provider's current fields into one ExploreRequest per page and hands it to the SDK
 * together with the view type, then passes the resulting stream through an optional transformer.
 * The constructors seed the selector and view ids from the view type and look for a CacheStyle
 * among its styles. The five-argument constructor then overrides the item, selector and view ids.
 * Every other request field starts null and changes only through the setters, which the next
 * getData call reads.
 */
package co.galtefen.alsma.presentation.provider;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.form.style.CacheStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.IExploreResponse;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Loads the pages of a view from the server with explore requests. Each request is built from the
 * provider's state at the time of the call, so setters take effect on the next page asked for.
 * A CacheStyle on the view makes the responses cached for its lifetime (seconds).
 */
public class ExploreDataProvider<T> implements IExploreDataProvider<T> {

    /**
     * Passed to every explore call; its selector id, view id and styles also seed the request
     * fields in the constructor.
     */
    protected final IViewType<? extends BaseExploreResponse<? extends T>> mViewType;
    protected final AlsmSDK mAlsmSDK;

    protected String mItemId;
    protected String mSelectorId;
    protected String mViewId;
    protected JsonElement mContext;
    protected String mLastItem;
    protected DisplayType mDisplayType;
    protected List<IFilterItem> mFilterItems;
    protected String mSearchData;
    protected Long mLanguageId;
    /**
     * False, with lifeSpan 0, unless the constructor finds a CacheStyle; both go into every
     * request through cacheResponse.
     */
    protected boolean shouldCache;
    protected long lifeSpan;
    /**
     * Null means getData returns the SDK's stream unchanged; only setRequestTransformation sets
     * it.
     */
    protected Observable.Transformer<? super BaseExploreResponse<? extends T>, ? extends IExploreResponse<? extends T>> mTransformer;

    public ExploreDataProvider(IViewType<? extends BaseExploreResponse<? extends T>> viewType, AlsmSDK alsmSDK) {
        mViewType = viewType;
        mAlsmSDK = alsmSDK;
        // These are defaults only: the longer constructor replaces them right after this one
        // returns.
        mSelectorId = viewType.getSelectorId();
        mViewId = viewType.getViewId();
        List<IStyle> styles = viewType.getStyles();
        // A null style list leaves caching off.
        if (styles != null) {
            for (IStyle style : styles) {
                if (style instanceof CacheStyle) {
                    shouldCache = true;
                    lifeSpan = ((CacheStyle) style).getValue();
                    // Only the first CacheStyle counts, because break ends the scan, so a later
                    // one with another lifetime is ignored.
                    break;
                }
            }
        }
    }

    public ExploreDataProvider(IViewType<? extends BaseExploreResponse<? extends T>> viewType, String itemId,
                               String selectorId, String viewId, AlsmSDK alsmSDK) {
        // Delegating first keeps the cache settings found in the view type's styles; the three
        // assignments that follow override the ids, null included.
        this(viewType, alsmSDK);
        mItemId = itemId;
        mSelectorId = selectorId;
        mViewId = viewId;
    }

    /**
     * The limit goes to the builder as given, null included, and the cache flag and lifetime come
     * from the constructor.
     */
    @Override
    public Observable<? extends IExploreResponse<? extends T>> getData(@Nullable Integer limit, int page) {
        // Page 0 is sent as no page at all.
        Observable<? extends BaseExploreResponse<? extends T>> observable = mAlsmSDK.explore(
                mViewType,
                ExploreRequest.newBuilder(mSelectorId)
                        .page(page == 0 ? null : page)
                        .limit(limit)
                        .itemId(mItemId)
                        .setViewId(mViewId)
                        .setContext(mContext)
                        .setDisplayType(mDisplayType)
                        .setFilters(mFilterItems)
                        .searchItem(mSearchData)
                        .setLanguageId(mLanguageId)
                        .cacheResponse(shouldCache, lifeSpan)
                        .build()
        ).toObservable();
        // compose applies the transformer to this page's whole stream, so it sees every response
        // of the request.
        if (mTransformer != null) {
            return observable.compose(mTransformer);
        }
        return observable;
    }

    /**
     * Every response passes through transformer before it is delivered.
     */
    @SuppressWarnings("unchecked")
    public void setRequestTransformation(@Nullable Observable.Transformer transformer) {
        // Null turns the transformation off again. The raw type means the compiler does not check
        // that the transformer accepts the SDK's response type.
        mTransformer = transformer;
    }

    public String getItemId() {
        return mItemId;
    }

    public void setItemId(@Nullable String itemId) {
        // Replaces any id given to the constructor for all later requests.
        mItemId = itemId;
    }

    public String getViewId() {
        return mViewId;
    }

    public void setViewId(@Nullable String viewId) {
        mViewId = viewId;
    }

    public JsonElement getContext() {
        return mContext;
    }

    public void setContext(@Nullable JsonElement context) {
        mContext = context;
    }

    public Long getLanguageId() {
        return mLanguageId;
    }

    public void setLanguageId(@Nullable Long languageId) {
        mLanguageId = languageId;
    }

    @Override
    public void setSelectorId(@Nullable String selectorId) {
        // Overrides the selector taken from the view type; the next getData passes it to
        // newBuilder.
        mSelectorId = selectorId;
    }

    @Override
    public List<IFilterItem> getFilterItems() {
        return mFilterItems;
    }

    @Override
    public void setFilterItems(@Nullable List<? extends IFilterItem> filterItems) {
        // The copy keeps later changes to the caller's list out of requests; null clears the
        // filters.
        mFilterItems = filterItems == null ? null : new ArrayList<>(filterItems);
    }

    @Override
    public DisplayType getDisplayType() {
        return mDisplayType;
    }

    @Override
    public void setDisplayType(@Nullable DisplayType displayType) {
        mDisplayType = displayType;
    }

    @Override
    public String getSearchData() {
        return mSearchData;
    }

    @Override
    public void setSearchData(@Nullable String searchData) {
        mSearchData = searchData;
    }

    @Override
    public boolean isInSearch() {
        // Null and an empty string both count as not searching.
        return !TextUtils.isEmpty(mSearchData);
    }
}
