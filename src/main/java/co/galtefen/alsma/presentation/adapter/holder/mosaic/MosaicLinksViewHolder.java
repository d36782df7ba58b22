/*
 * Shows a titled block of links as a nested grid with span columns, filled by a LinksAdapter that
 * renders each MosaicLinkItem through data binding. A layout-change listener turns the grid's
 * inner height into a cap on how many links the adapter reports. The adapter posts the resulting
 * refresh through UpdateAdapterTask rather than notifying during layout. bind hands the LinksItem
 * to the adapter, sets the title text and color, and recolors tagged layers of the mutated item
 * and title backgrounds. setClickListener forwards the listener to the adapter, which passes it to
 * every inner holder.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.LinksItem;
import co.galtefen.alsma.data.model.MosaicLinkItem;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.databinding.ItemMosaicLinksItemBinding;

import java.lang.ref.WeakReference;
import java.util.List;

public class MosaicLinksViewHolder extends BaseViewHolder<LinksItem> {

    /**
     * Created once in the constructor and reused across binds; each bind only replaces its list
     * and parent item.
     */
    private final LinksAdapter mAdapter;
    private TextView mTitle;

    /**
     * Splits the gap between two columns: even adapter positions get a right margin and odd ones a
     * left margin, so the visible gap is twice betweenMargin. A view with no adapter position
     * gives -1, and -1 % 2 is -1, so it gets a left margin.
     */
    static class LinksDecoration extends RecyclerView.ItemDecoration {

        int betweenMargin;

        public LinksDecoration(Context context) {
            // Read once in pixels when the decoration is created.
            betweenMargin = context.getResources().getDimensionPixelSize(R.dimen.item_mosaic_links_column_between_margin);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int p = parent.getChildAdapterPosition(view);
            if ((p % 2) == 0) {
                outRect.right = betweenMargin;
            } else {
                outRect.left = betweenMargin;
            }
        }

    }


    public static MosaicLinksViewHolder newInstance(final ViewGroup root, final int span){
        return new MosaicLinksViewHolder(LayoutInflater.from(root.getContext()).inflate(R.layout.item_mosaic_links, root, false), span);
    }

    private MosaicLinksViewHolder(final View itemView, final int span){
        super(itemView);
        mTitle = itemView.findViewById(android.R.id.title);
        RecyclerView rv = itemView.findViewById(android.R.id.list);
        GridLayoutManager layoutManager = new GridLayoutManager(rv.getContext(), span);
        // Keeps the child views in the layout manager when the list is detached from the window
        // instead of recycling them.
        layoutManager.setRecycleChildrenOnDetach(false);
        mAdapter = new LinksAdapter();
        rv.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes never change its own size, so item updates
        // can skip a full relayout.
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(true);
        rv.setAdapter(mAdapter);
        // The decoration is only added for a two-column grid.
        if (span == 2) {
            rv.addItemDecoration(new LinksDecoration(itemView.getContext()));
        }
        // Height of one link row in pixels, used below to work out how many rows fit.
        int linkItemHeight = itemView.getResources().getDimensionPixelSize(R.dimen.item_mosaic_links_item_height);
        // Integer division counts whole rows only, then multiplies by the column count. Example:
        // height 400, padding 20 and 20, row height 100 gives 360 / 100 = 3 rows, times 2 columns
        // = 6 links. setMaxItemsCount posts a refresh only when this number changes, so repeated
        // layouts with the same height do not loop.
        rv.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                mAdapter.setMaxItemsCount((rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom()) / linkItemHeight * span));
    }

    @Override
    public void setClickListener(IClickableClickListener listener) {
        mAdapter.setClickableClickListener(listener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {

    }

    @Override
    public void bind(final LinksItem item) {
        Resources res = mTitle.getResources();

        // Sets the adapter's data before styling; setItems notifies the adapter of a full change.
        mAdapter.setItems(item);
        mTitle.setText(item.getHeader());

        int c = item.getFontColor();
        mTitle.setTextColor(c);
        Drawable background = itemView.getBackground();
        // Only layers with id links_bg_solid that are a GradientDrawable get the item's background
        // color; other layers keep their resource look.
        if (background != null && background instanceof LayerDrawable) {
            background = background.mutate(); //should not modify other bgs
            LayerDrawable ld = (LayerDrawable) background;
            for (int i = 0; i < ld.getNumberOfLayers(); i++) {
                int id = ld.getId(i);
                if (id == R.id.links_bg_solid) {
                    Drawable layer = ld.getDrawable(i);
                    if (layer != null && layer instanceof GradientDrawable) {
                        GradientDrawable gd = (GradientDrawable) layer;
                        gd.setColor(item.getBgColor());
                        layer.invalidateSelf(); //points to same obj as gd
                    }
                }
            }
        }



        // The same mutate-and-recolor pass is used for the title background, this time on the
        // layer with id title_view, to draw an underline stroke.
        background = mTitle.getBackground();
        if (background != null && background instanceof LayerDrawable) {
            background = background.mutate(); //should not modify other bgs
            LayerDrawable ld = (LayerDrawable) background;
            for (int i = 0; i < ld.getNumberOfLayers(); i++) {
                int id = ld.getId(i);
                if (id == R.id.title_view) {
                    Drawable layer = ld.getDrawable(i);
                    if (layer != null && layer instanceof GradientDrawable) {
                        GradientDrawable gd = (GradientDrawable) layer;
                        // getFraction multiplies a plain percentage by base 0 and a
                        // parent-relative one (such as 50%p) by 256. Only the %p form yields a
                        // non-zero alpha, for example 50%p gives 128.
                        int strokeTransparencyInt = (int) (res.getFraction(R.fraction.item_links_title_underline_transparency, 0, 256));
                        // The underline uses the item's font color with that alpha, so it matches
                        // the title text's hue.
                        int color  = ColorUtils.setAlphaComponent(item.getFontColor(), strokeTransparencyInt);
                        int width = res.getDimensionPixelSize(R.dimen.item_mosaic_links_title_underline_width);
                        gd.setStroke(width, color);
                        layer.invalidateSelf(); //points to same obj as gd
                    }
                }
            }
        }


    }


    /**
     * The listener and parent item are set when the holder is created and refreshed by the adapter
     * on every bind.
     */
    static class LinksViewHolder extends RecyclerView.ViewHolder implements IBindableHolder<MosaicLinkItem> {

        private final ItemMosaicLinksItemBinding mBinding;

        /**
         * Stores the binding and seeds it with the listener and parent item that the adapter holds
         * when the view is created.
         */
        public LinksViewHolder(ItemMosaicLinksItemBinding aBinding, IClickableClickListener listener, LinksItem parentItem) {
            super(aBinding.getRoot());
            mBinding = aBinding;
            mBinding.setParentItem(parentItem);
            mBinding.setClickListener(listener);
        }

        @Override
        public void bind(final MosaicLinkItem item) {
            // The item is set and flushed immediately so the reused row shows the new link at
            // once.
            mBinding.setItem(item);
            mBinding.executePendingBindings();
        }
    }

    /**
     * Serves the link list of the current LinksItem, capped at maxItemsCount. It keeps the
     * RecyclerView it is attached to so cap changes can be posted on that view.
     */
    static class LinksAdapter extends RecyclerView.Adapter<LinksViewHolder> {

        /**
         * Created once so the same instance that was posted can be removed again on detach.
         */
        private final Runnable updateRunnable;
        private List<MosaicLinkItem> items;
        private IClickableClickListener mClickableClickListener;
        private LinksItem mLinksItem;
        /**
         * Starts uncapped, so every link is counted until the first layout supplies a real cap.
         */
        private int maxItemsCount = Integer.MAX_VALUE;
        /**
         * Non-null only between attach and detach.
         */
        private RecyclerView mRecyclerView;

        public LinksAdapter() {
            updateRunnable = new UpdateAdapterTask(this);
        }

        public void setItems(final LinksItem item){
            // Keeps the model's own list reference; getItemCount reads its size on every call.
            this.items = item.getLinks();
            mLinksItem = item;
            notifyDataSetChanged();
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            mRecyclerView = null;
            // Drops a refresh still waiting in the queue so it cannot run after the adapter leaves
            // this list.
            recyclerView.removeCallbacks(updateRunnable);
        }

        /**
         * Returns true and posts one full refresh when the cap changes. Posting moves the notify
         * out of the layout pass that triggered the listener. It returns false and does nothing
         * when the value is the same.
         */
        public boolean setMaxItemsCount(int maxItemsCount) {
            if (this.maxItemsCount != maxItemsCount) {
                this.maxItemsCount = maxItemsCount;
                mRecyclerView.post(updateRunnable);
                return true;
            }
            return false;
        }

        public void setClickableClickListener(IClickableClickListener listener) {
            mClickableClickListener = listener;
        }

        @NonNull
        @Override
        public LinksViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LinksViewHolder(ItemMosaicLinksItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), mClickableClickListener, mLinksItem);
        }

        @Override
        public void onBindViewHolder(@NonNull LinksViewHolder holder, int position) {
            // Both values are set again on each bind because a reused holder may carry the parent
            // item or listener from an earlier setItems call.
            holder.mBinding.setParentItem(mLinksItem);
            holder.mBinding.setClickListener(mClickableClickListener);
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            // Before the first setItems there is no list, so the grid shows no links.
            if (items == null) {
                return 0;
            }
            // Smaller of list size and cap. Example: 9 links with a cap of 6 reports 6, so the
            // last three links are never bound.
            return (items.size() > maxItemsCount ? maxItemsCount : items.size());
        }

    }

    /**
     * Layout id used as this holder's view type key.
     */
    public static int getViewType(){
        return R.layout.item_mosaic_links;
    }

    /**
     * Holds the adapter weakly so a pending post does not keep it reachable. If it has been
     * collected, run does nothing.
     */
    private static class UpdateAdapterTask implements Runnable {

        private final WeakReference<RecyclerView.Adapter> mAdapter;

        public UpdateAdapterTask(RecyclerView.Adapter adapter) {
            mAdapter = new WeakReference<>(adapter);
        }

        @Override
        public void run() {
            RecyclerView.Adapter adapter = mAdapter.get();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

}
