package co.galtefen.alsma.presentation.controllers;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.request.models.DownloadMenuRequest;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.interactor.ViewInfoInteractor;

import java.util.List;

import rx.Single;

/**
 * The server calls a presenter makes for its screen: menus, view descriptions and submits of the
 * screen's item.
 */
public class PresenterDataAdapter {

    private final AlsmSDK mAlsmSDK;
    private final ViewInfoInteractor mViewInfoInteractor;
    private final IViewType mViewType;
    private final Parameters mParameters;

    public PresenterDataAdapter(AlsmSDK alsmSDK, ViewInfoInteractor viewInfoInteractor, IViewType viewType, Parameters parameters) {
        mAlsmSDK = alsmSDK;
        mViewInfoInteractor = viewInfoInteractor;
        mViewType = viewType;
        mParameters = parameters;
    }

    public AlsmSDK getAlsmSDK() {
        return mAlsmSDK;
    }

    public ViewInfoInteractor getViewInfoInteractor() {
        return mViewInfoInteractor;
    }

    /**
     * The item the screen was opened for.
     */
    public String getItemId() {
        return mParameters.getItemId();
    }

    /**
     * The menu of the view, below the menu item prevMenuItemId when that is given.
     */
    public Single<List<MenuItem>> getMenuById(IViewType viewType, String viewId, String prevMenuItemId) {
        return mAlsmSDK.downloadViewMenu(viewType, new DownloadMenuRequest(viewId, null, prevMenuItemId)).toSingle();
    }

    public Single<SubmitResponse> submit(SubmitRequest request) {
        return mAlsmSDK.submit(request);
    }

    /**
     * Submits the items to the screen's view for its item, in the screen's context.
     */
    public Single<SubmitResponse> submit(List<? extends IItemIdentificable> items) {
        return submit(SubmitRequest.newBuilder()
                .itemId(getItemId())
                .items(items)
                .setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType))
                .viewId(mViewType.getViewId())
                .selectorId(mViewType.getSelectorId())
                .build());
    }
}
