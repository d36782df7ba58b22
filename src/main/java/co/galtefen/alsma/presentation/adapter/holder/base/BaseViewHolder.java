package co.galtefen.alsma.presentation.adapter.holder.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableLongClickListener;

/**
 * Base of the list holders: binds one item and takes the item and activity click listeners that
 * the list's setup delegates hand in.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements IBindableHolder<T> {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public abstract void bind(T item);

    public abstract void setClickListener(IClickableClickListener clickListener);

    public abstract void setActivityClickListener(IActivityClickListener activityClickListener);

    /**
     * Holders without a long-press action ignore the listener.
     */
    public void setOnLongClickListener(IClickableLongClickListener longClickListener) {
    }
}
