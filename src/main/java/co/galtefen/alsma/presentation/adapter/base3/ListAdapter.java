/*
 * Shows a plain, unpaged list in a RecyclerView. The caller-supplied factory creates holders and
 * chooses a view type per item, and each holder binds its own item through IBindableHolder.
 * setItems replaces the whole list and redraws every row.
 */
package co.galtefen.alsma.presentation.adapter.base3;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;

import java.util.List;

public class ListAdapter<VH extends RecyclerView.ViewHolder & IBindableHolder<D>, D> extends RecyclerView.Adapter<VH>{

    private List<D> mItems;
    private IViewHolderFactory<VH, D> mViewHolderFactory;

    /**
     * Leaves the factory null; creating holders or asking for view types throws until
     * setViewHolderFactory is called.
     */
    public ListAdapter() {
        super();
    }

    public ListAdapter(IViewHolderFactory<VH, D> factory) {
        this.mViewHolderFactory = factory;
    }

    public void setViewHolderFactory(IViewHolderFactory<VH, D> factory) {
        this.mViewHolderFactory = factory;
    }

    public void setItems(List<D> items) {
        // Keeps the caller's list by reference, so later outside changes show only after another
        // notify.
        this.mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        checkViewHolderFactory();
        return mViewHolderFactory.provideViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(mItems.get(position));
    }

    private void checkViewHolderFactory() {
        if(mViewHolderFactory == null)
            throw new NullPointerException("ViewHolderFactory is null");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no binding or view-type lookup happens before setItems.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        checkViewHolderFactory();
        return mViewHolderFactory.getViewType(mItems.get(position));
    }
}
