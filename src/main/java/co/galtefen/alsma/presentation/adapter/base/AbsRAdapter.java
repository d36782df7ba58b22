package co.galtefen.alsma.presentation.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import co.galtefen.R;
import co.galtefen.alsma.presentation.router.IRouter;

/**
 * RecyclerView adapter over a plain list of items. Each bound row carries its position under the
 * R.string.tag_position tag, so a row click (onClick) can hand the tapped item to the router;
 * subclasses draw a row in onView and can pass any other result to the router with
 * onAdapterData.
 */
public abstract class AbsRAdapter<E, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    @SuppressWarnings("rawtypes")
    private final IRouter mRouter;
    private final List<E> mItems = new ArrayList<>();

    /**
     * Hands the item of the clicked row to the router.
     */
    protected View.OnClickListener onClick = v -> {
        Object tag = v.getTag(R.string.tag_position);
        if (tag instanceof Integer && (int) tag < mItems.size()) {
            onAdapterData(getItem((int) tag));
        }
    };

    @SuppressWarnings("rawtypes")
    public AbsRAdapter(Context context, List<E> items, IRouter router) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mRouter = router;
        if (items != null) {
            mItems.addAll(items);
        }
    }

    /**
     * Draws one row.
     */
    protected abstract void onView(H holder, E item, int position);

    @Override
    public void onBindViewHolder(H holder, int position) {
        holder.itemView.setTag(R.string.tag_position, position);
        onView(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public boolean isEmpty() {
        return mItems.isEmpty();
    }

    public E getItem(int position) {
        return mItems.get(position);
    }

    public List<E> getItems() {
        return mItems;
    }

    /**
     * Replaces all items; notify redraws the list.
     */
    public void setItems(List<E> items, boolean notify) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Appends items; notify redraws the added range.
     */
    public void addItems(Collection<E> items, boolean notify) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = mItems.size();
        mItems.addAll(items);
        if (notify) {
            notifyItemRangeInserted(start, items.size());
        }
    }

    public void clear(boolean notify) {
        mItems.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    protected Context getContext() {
        return mContext;
    }

    protected View inflate(int layoutId, ViewGroup parent) {
        return mInflater.inflate(layoutId, parent, false);
    }

    /**
     * Passes a result of this list (a tapped item or a value built by the subclass) to the router.
     */
    @SuppressWarnings("unchecked")
    protected void onAdapterData(Object data) {
        if (mRouter != null) {
            mRouter.onData(data);
        }
    }
}
