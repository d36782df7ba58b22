/*
 * Adapts paged data of IClickable items for a RecyclerView, leaving the paging and the "more" row
 * to DataEndlessAdapter. It hands three jobs to objects set after construction: the data provider
 * supplies items, the holder factory creates holders and picks view types, and one events listener
 * receives clicks. That listener must also implement IActivityClickListener and
 * IClickableClickListener, because each new holder gets it through casts to both. The nested step
 * interfaces and AdapterBuilder make callers set the provider, listener and factory in that order
 * before build() returns the adapter.
 */
package co.galtefen.alsma.presentation.adapter.base2.adapter.endless;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.DataEndlessAdapter;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterDataProvider;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterEventsListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.DefaultMoreViewHolder;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.utils.Clearable;

public class BaseEndlessAdapter<T extends IClickable, VH extends BaseViewHolder<T>> extends DataEndlessAdapter<VH, DefaultMoreViewHolder, T> {

    /**
     * Used by builder() as both the page size and the page load limit.
     */
    private static final int DEFAULT_PAGE_LOAD_LIMIT = 15;

    /**
     * Set through setDataProvider or the builder; isInSearch returns false while it is null.
     */
    private IDataEndlessAdapterDataProvider<? extends T> mDataProvider;
    private IDataEndlessAdapterEventsListener mEventsListener;
    /**
     * onCreateDataViewHolder and getDataItemViewType call this without a null check, so it must be
     * set before the RecyclerView asks for holders or view types.
     */
    private IViewHolderFactory<VH, T> mHolderFactory;

    public BaseEndlessAdapter(int pageSize, int pageLoadLimit){
        super(pageSize, pageLoadLimit);
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Holders that implement Clearable release their state when they are recycled, before they
        // are bound to another item.
        if(holder instanceof Clearable){
            ((Clearable) holder).clear();
        }
    }

    @Override
    protected IDataEndlessAdapterDataProvider<? extends T> getDataProvider() {
        return mDataProvider;
    }

    @Override
    public boolean isInSearch() {
        // Only an IExploreDataProvider can report search mode; any other provider, or null
        // (instanceof is false for null), gives false.
        return mDataProvider instanceof IExploreDataProvider && ((IExploreDataProvider) mDataProvider).isInSearch();
    }

    @Override
    protected IDataEndlessAdapterEventsListener getEventsListener() {
        return mEventsListener;
    }

    public void setEventsListener(IDataEndlessAdapterEventsListener listener) {
        //Conditions checks instances
        if(!(listener instanceof IActivityClickListener && listener instanceof IClickableClickListener)){
            throw new IllegalArgumentException("BaseEndlessAdapter : Events listener must implement IActivityClickListener and IClickableClickListener");
        }
        this.mEventsListener = listener;
    }

    public void setDataProvider(IDataEndlessAdapterDataProvider<? extends T> provider) {
        this.mDataProvider = provider;
    }

    public void setHolderFactory(IViewHolderFactory<VH, T> factory){
        this.mHolderFactory = factory;
    }

    @Override
    public VH onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // The factory decides the concrete holder class from the view type returned by
        // getDataItemViewType.
        final VH holder = mHolderFactory.provideViewHolder(parent, viewType);
        // The same listener object serves as both the activity-click and the item-click listener;
        // if no listener was set, both setters receive null.
        holder.setActivityClickListener((IActivityClickListener) mEventsListener);
        holder.setClickListener((IClickableClickListener) mEventsListener);

        return holder;
    }

    @Override
    public int getDataItemViewType(int position) {
        // The view type comes from the item itself, so one adapter can show mixed holder types.
        return mHolderFactory.getViewType(getDataItem(position));
    }

    @Override
    public DefaultMoreViewHolder onCreateMoreViewHolder(ViewGroup parent) {
        // The retry action of the "more" row calls the inherited forceLoad.
        return DefaultMoreViewHolder.newInstance(parent, this::forceLoad);
    }

    @Override
    public void onBindDataViewHolder(VH holder, int position) {
        holder.bind(getDataItem(position));
    }


    
    /**
     * Each step returns the interface of the next, so the compiler allows build() only after the
     * provider, the listener and the factory have been set in that order.
     */
    public interface DataProviderStep<T extends IClickable, VH extends BaseViewHolder<T>>{
        EventsListenerStep<T, VH> setDataProvider(IDataEndlessAdapterDataProvider<T> provider);
    }

    public interface EventsListenerStep<T extends IClickable, VH extends BaseViewHolder<T>>{
        ViewHolderFactoryStep<T, VH> setEventsListener(IDataEndlessAdapterEventsListener listener);
    }

    public interface ViewHolderFactoryStep<T extends IClickable, VH extends BaseViewHolder<T>>{
        FinalAdapterStep<T, VH> setViewHolderFactory(IViewHolderFactory<VH, T>viewHolderFactory);
    }

    public interface FinalAdapterStep<T extends IClickable, VH extends BaseViewHolder<T>>{
        BaseEndlessAdapter<T, VH> build();
    }

    /**
     * One builder object implements every step and returns itself, so each call writes straight
     * into the single adapter created in its constructor.
     */
    private static class AdapterBuilder<T extends IClickable, VH extends BaseViewHolder<T>> implements
            DataProviderStep<T, VH>,
            EventsListenerStep<T, VH>,
            ViewHolderFactoryStep<T, VH>,
            FinalAdapterStep<T, VH>{

        private final BaseEndlessAdapter<T, VH> mAdapter;

        public AdapterBuilder(int pageLoadSize){
            // Page size and page load limit are both given the same value.
            mAdapter = new BaseEndlessAdapter<T, VH>(pageLoadSize, pageLoadSize);
        }

        @Override
        public EventsListenerStep<T, VH> setDataProvider(IDataEndlessAdapterDataProvider<T> provider) {
            mAdapter.setDataProvider(provider);
            return this;
        }

        @Override
        public ViewHolderFactoryStep<T, VH> setEventsListener(IDataEndlessAdapterEventsListener listener) {
            mAdapter.setEventsListener(listener);
            return this;
        }

        @Override
        public FinalAdapterStep<T, VH> setViewHolderFactory(IViewHolderFactory<VH, T> viewHolderFactory) {
            mAdapter.setHolderFactory(viewHolderFactory);
            return this;
        }

        @Override
        public BaseEndlessAdapter<T, VH> build() {
            // Returns the instance that the earlier steps configured; calling build() twice gives
            // the same adapter.
            return mAdapter;
        }
    }

    /**
     * Runs the data-provider step at once, so the chain starts at the listener. Example:
     * builder(p).setEventsListener(l).setViewHolderFactory(f).build() gives an adapter with page
     * size 15 and load limit 15.
     */
    public static <T extends IClickable, VH extends BaseViewHolder<T>> EventsListenerStep<T, VH> builder(IDataEndlessAdapterDataProvider<T> provider){
        return new AdapterBuilder<T, VH>(DEFAULT_PAGE_LOAD_LIMIT).setDataProvider(provider);
    }

}
