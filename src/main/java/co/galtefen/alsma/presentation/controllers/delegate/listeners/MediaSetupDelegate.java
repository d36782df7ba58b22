/*
 * Hands this delegate to each view holder that can hold media, as that holder's media click
 * listener, so media clicks reach the IMediaContainerClickListener methods that subclasses supply.
 */
package co.galtefen.alsma.presentation.controllers.delegate.listeners;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.adapter.holder.base.IMediaContainerViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;

/**
 * Lets the items' media (images, videos) be opened by a click.
 */
public abstract class MediaSetupDelegate extends BaseDelegate implements ISetupViewHolderDelegate, IMediaContainerClickListener {

    @Override
    public void setupViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Other holders are left alone, so lists with mixed row types can share this delegate.
        if (viewHolder instanceof IMediaContainerViewHolder) {
            ((IMediaContainerViewHolder) viewHolder).setMediaContainerClickListener(this);
        }
    }
}
