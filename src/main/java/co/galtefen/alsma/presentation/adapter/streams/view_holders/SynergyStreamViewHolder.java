/*
 * Builds rows of the streams list through two factories: one wraps a ChatGroupItemView for a
 * stream, the other a NotAuthHeaderItemView for the not-accepted streams header. The constructor
 * is private, so a holder's view is fixed by the factory that made it. Each factory wires the
 * view's action listener to the given listener; bind then draws data only when both the view and
 * the data are of the matching kind.
 */
package co.galtefen.alsma.presentation.adapter.streams.view_holders;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;


import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.presentation.adapter.streams.data.IStreamsListDataHolder;
import co.galtefen.alsma.presentation.adapter.streams.data.NoAuthHeaderData;
import co.galtefen.alsma.presentation.view.Item.BasicItemView;
import co.galtefen.alsma.presentation.view.Item.ChatGroupItemView;
import co.galtefen.alsma.presentation.view.Item.ItemActionType;
import co.galtefen.alsma.presentation.view.Item.NotAuthHeaderItemView;

/**
 * A row of the streams list: a stream (tap opens it, long press offers its actions), or the header
 * that gathers the streams not yet accepted (tap opens them).
 */
public class SynergyStreamViewHolder<T extends IStreamsListDataHolder<?>> extends RecyclerView.ViewHolder {

    /**
     * Told of taps on stream rows, by adapter position.
     */
    public interface IStreamInteractionListener {
        void onStreamClick(int position);

        void onStreamLongClick(int position);
    }

    /**
     * Told of a tap on the not-accepted streams header.
     */
    public interface IStreamHeaderInteractionListener {
        void onHeaderClick();
    }

    /**
     * A ChatGroupItemView or a NotAuthHeaderItemView, depending on the factory used.
     */
    private final BasicItemView<?> mItemView;

    public static <T extends IStreamsListDataHolder<?>> SynergyStreamViewHolder<T> newDefaultSynergyStream(
            Context context, IStreamInteractionListener listener) {
        SynergyStreamViewHolder<T> holder = new SynergyStreamViewHolder<>(new ChatGroupItemView(context));
        holder.mItemView.setItemActionListener((position, type, tag) -> {
            // The position is read when the tap happens, so it stays right after rows shift since
            // binding.
            int adapterPosition = holder.getAdapterPosition();
            // A row that has no adapter position, such as one being removed, drops the tap.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // Every action type other than a long click counts as a plain tap.
            if (type == ItemActionType.ON_ITEM_LONG_CLICK) {
                listener.onStreamLongClick(adapterPosition);
            } else {
                listener.onStreamClick(adapterPosition);
            }
        });
        return holder;
    }

    public static <T extends IStreamsListDataHolder<?>> SynergyStreamViewHolder<T> newNewSynergyStreamsContainer(
            Context context, IStreamHeaderInteractionListener listener) {
        SynergyStreamViewHolder<T> holder = new SynergyStreamViewHolder<>(new NotAuthHeaderItemView(context));
        holder.mItemView.setItemActionListener((position, type, tag) -> {
            // The header acts only on a plain tap; long clicks and other actions are ignored.
            if (type == ItemActionType.ON_ITEM_CLICK) {
                listener.onHeaderClick();
            }
        });
        return holder;
    }

    private SynergyStreamViewHolder(BasicItemView<?> itemView) {
        super(itemView);
        mItemView = itemView;
    }

    /**
     * Shows the row's data; the header shows its streams and unread count.
     */
    @SuppressWarnings("unchecked")
    public void bind(T data, RequestManager requestManager) {
        // Both checks must hold; data of the wrong kind for this holder's view leaves the row
        // unchanged.
        if (mItemView instanceof NotAuthHeaderItemView && data instanceof NoAuthHeaderData) {
            NoAuthHeaderData header = (NoAuthHeaderData) data;
            ((NotAuthHeaderItemView) mItemView).bind(header.getData(), header.getUnreadCount(), null);
        } else if (mItemView instanceof ChatGroupItemView && data.getData() instanceof SynergyStream) {
            ((ChatGroupItemView) mItemView).bind((SynergyStream) data.getData(), null);
        }
    }
}
