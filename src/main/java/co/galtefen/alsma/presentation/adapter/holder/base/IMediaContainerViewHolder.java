package co.galtefen.alsma.presentation.adapter.holder.base;

import co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener;

/**
 * A view holder whose media can be opened by a click.
 */
public interface IMediaContainerViewHolder {

    void setMediaContainerClickListener(IMediaContainerClickListener mediaContainerClickListener);
}
