package co.galtefen.alsma.presentation.controllers;

import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;

/**
 * An events handler of a view type's list screen with a toolbar.
 */
public abstract class EventsHandler extends BaseEventsHandler {

    private final IViewType mViewType;
    private final Parameters mParameters;
    private ToolbarHandler mToolbarHandler;

    public EventsHandler(IViewType viewType, Parameters parameters) {
        mViewType = viewType;
        mParameters = parameters;
    }

    public IViewType getViewType() {
        return mViewType;
    }

    public Parameters getParameters() {
        return mParameters;
    }

    public ToolbarHandler getToolbarHandler() {
        return mToolbarHandler;
    }

    public void setToolbarHandler(ToolbarHandler toolbarHandler) {
        mToolbarHandler = toolbarHandler;
    }

    /**
     * The layout of the screen, given once it is built.
     */
    public abstract void setListLayoutManager(ListLayoutManager listLayoutManager);

    /**
     * The QR scan button of the search bar was pressed.
     */
    public abstract void onQrSearchClick();
}
