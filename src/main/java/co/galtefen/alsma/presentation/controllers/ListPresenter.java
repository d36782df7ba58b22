package co.galtefen.alsma.presentation.controllers;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.adapter.base2.adapter.endless.BaseEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.controllers.delegate.load.IListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.map.IMapHandlerDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.pick.IPickChangeDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MapLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterEventsListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.EndlessAdapter;

/**
 * The presenter of a list screen: it owns the list's adapter, puts it into the list when the view
 * is attached, shows the adapter's load progress, and tells the map delegates when the map (the
 * list's map view) is ready. A paged adapter of holders (BaseEndlessAdapter) reports its loads and
 * its items' clicks to it.
 */
public class ListPresenter extends ContentPresenter implements EndlessAdapter.IGeneralProgressListener, MapLayoutManager.IMapReadyListener,
        IDataEndlessAdapterEventsListener, IClickableClickListener, IActivityClickListener {

    private RecyclerView.Adapter mAdapter;

    public ListPresenter(IViewType viewType, Parameters parameters) {
        super(viewType, parameters);
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        if (adapter instanceof BaseEndlessAdapter) {
            ((BaseEndlessAdapter) adapter).setEventsListener(this);
        }
        installAdapter(getLayoutManager());
    }

    @Override
    public void onViewAttach(LayoutManager layoutManager, @Nullable Bundle savedInstanceState) {
        installAdapter(layoutManager);
        super.onViewAttach(layoutManager, savedInstanceState);
    }

    private void installAdapter(@Nullable LayoutManager layoutManager) {
        if (mAdapter == null) {
            return;
        }
        if (layoutManager instanceof ListLayoutManager) {
            ((ListLayoutManager) layoutManager).setAdapter(mAdapter);
        }
    }

    /**
     * Loads the list again from its first page.
     */
    public void forceReload(boolean showProgress) {
        getSingleDelegate(IListLoadDelegate.class).ifPresent(delegate -> delegate.forceReload(showProgress));
    }

    /**
     * A pickable item of the list was tapped: it is picked or unpicked.
     */
    public void onPickableViewClick(IPickable item) {
        getSingleDelegate(IPickChangeDelegate.class).ifPresent(delegate -> delegate.onPickableViewClick(item));
    }

    // region loads of a BaseEndlessAdapter: the first page shows the screen's progress, further pages
    // the adapter's own "more" row

    @Override
    public void onStartDataLoad(int type) {
        showProgress();
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse response, int type) {
        cancelProgress();
    }

    @Override
    public void onErrorDataLoad(Throwable throwable, int type) {
        cancelProgress();
    }

    @Override
    public void onStartMoreDataLoad() {
    }

    @Override
    public void onSuccessMoreDataLoad() {
    }

    @Override
    public void onErrorMoreDataLoad(Throwable throwable) {
    }

    // endregion

    @Override
    public void onMapReady() {
        for (IMapHandlerDelegate delegate : getDelegates(IMapHandlerDelegate.class)) {
            delegate.onMapReady();
        }
    }
}
