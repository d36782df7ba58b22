/*
 * Picks one of four view types for an object ad from its view's display type and the carried
 * item's proportions. It then builds the list or mosaic holder that matches that type and wraps
 * it, so the ad holder owns the same item view and forwards binding and both click listeners to
 * it. getViewType and newInstance must agree, since the type returned for an idea decides which
 * inner holder later binds its item.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.view.ViewGroup;

import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.ad.ObjectAdIdea;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicHorizontalViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicSimpleViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicVerticalViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;

/**
 * An object ad: the explored item it carries, drawn the way its view shows items (a list row, or
 * in a grid a mosaic tile chosen by the item's proportions, as the mosaic does). The view types
 * are the holder's own, apart from those of the holders it draws with.
 */
public class AdObjectViewHolder extends BaseViewHolder<ObjectAdIdea> {

    /**
     * The four values must stay distinct, because newInstance switches on them and isViewType
     * matches exactly these four.
     */
    private static final int TYPE_LIST = 0x0AD0001;
    private static final int TYPE_MOSAIC_SIMPLE = 0x0AD0002;
    private static final int TYPE_MOSAIC_HORIZONTAL = 0x0AD0003;
    private static final int TYPE_MOSAIC_VERTICAL = 0x0AD0004;

    /**
     * The list or mosaic holder built for this view type; it owns the views and does all the
     * drawing.
     */
    private final BaseViewHolder<StructuredListItem> mItemHolder;

    public static int getViewType(ObjectAdIdea idea) {
        IExploreListModel item = idea.getItem();
        // A grid needs both a view and a GRID display type; a missing view means a list row.
        boolean grid = idea.getView() != null && idea.getView().getDisplayType() == DisplayType.GRID;
        if (grid && item instanceof StructuredListItem) {
            StructuredListItem listItem = (StructuredListItem) item;
            // The checks run in order. A vertical proportion over 70 wins first, so 80 gives the
            // simple tile whatever the horizontal one is. Otherwise 40 vertical against 60
            // horizontal gives the horizontal tile, and a tie such as 50 and 50 falls to the
            // vertical one.
            if (listItem.getVerticalProportion() > 70) {
                return TYPE_MOSAIC_SIMPLE;
            } else if (listItem.getHorizontalProportion() > listItem.getVerticalProportion()) {
                return TYPE_MOSAIC_HORIZONTAL;
            }
            return TYPE_MOSAIC_VERTICAL;
        }
        // Outside a grid, or for an item that is not a StructuredListItem, the ad is a list row.
        return TYPE_LIST;
    }

    public static boolean isViewType(int viewType) {
        return viewType == TYPE_LIST
                || viewType == TYPE_MOSAIC_SIMPLE
                || viewType == TYPE_MOSAIC_HORIZONTAL
                || viewType == TYPE_MOSAIC_VERTICAL;
    }

    public static AdObjectViewHolder newInstance(ViewGroup parent, int viewType) {
        BaseViewHolder<StructuredListItem> itemHolder;
        switch (viewType) {
            case TYPE_MOSAIC_SIMPLE:
                itemHolder = MosaicSimpleViewHolder.newInstance(parent);
                break;
            case TYPE_MOSAIC_HORIZONTAL:
                itemHolder = MosaicHorizontalViewHolder.newInstance(parent);
                break;
            case TYPE_MOSAIC_VERTICAL:
                itemHolder = MosaicVerticalViewHolder.newInstance(parent);
                break;
            // Covers TYPE_LIST and any value not matched above.
            default:
                itemHolder = StructuredListViewHolder.newInstance(parent);
                break;
        }
        return new AdObjectViewHolder(itemHolder);
    }

    private AdObjectViewHolder(BaseViewHolder<StructuredListItem> itemHolder) {
        // The ad holder takes the inner holder's view as its own, so the two stand for one row in
        // the RecyclerView.
        super(itemHolder.itemView);
        mItemHolder = itemHolder;
    }

    @Override
    public void bind(ObjectAdIdea idea) {
        // Only a StructuredListItem is handed to the inner holder; an item of another kind binds
        // nothing.
        if (idea.getItem() instanceof StructuredListItem) {
            mItemHolder.bind((StructuredListItem) idea.getItem());
        }
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mItemHolder.setClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        mItemHolder.setActivityClickListener(activityClickListener);
    }
}
