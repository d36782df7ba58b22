package co.galtefen.alsma.presentation.adapter.base2.adapter.pick;

import android.view.View;

import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;

/**
 * A holder whose item can be picked: pick mode shows the pick control, and a tap on it goes to
 * the pickable click listener.
 */
public abstract class BasePickableViewHolder<T> extends BaseViewHolder<T> {

    public BasePickableViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setIsPickMode(boolean isPickMode);

    public abstract void setPickableViewClickListener(IPickableClickListener listener);
}
