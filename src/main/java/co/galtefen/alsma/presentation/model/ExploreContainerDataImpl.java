/*
 * Stores both constructor arguments and returns them unchanged from the IExplorableContainerData
 * getters.
 */
package co.galtefen.alsma.presentation.model;

import android.graphics.Rect;

import co.galtefen.alsma.data.model.view.type.IViewType;

/**
 * The screen bounds and view type of a shown content container.
 */
public class ExploreContainerDataImpl implements IExplorableContainerData {

    /**
     * The Rect reference is kept, not copied, so the caller's later changes to it show through
     * getBounds.
     */
    private final Rect mBounds;
    private final IViewType<?> mViewType;

    public ExploreContainerDataImpl(Rect bounds, IViewType<?> viewType) {
        mBounds = bounds;
        mViewType = viewType;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    @Override
    public IViewType<?> getViewType() {
        return mViewType;
    }
}
