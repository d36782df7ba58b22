/*
 * Turns RecyclerView adapter notifications of the flat feed into AdapterChange values and hands
 * each one straight to the listener, with positions passed as they arrive.
 */
package co.galtefen.alsma.presentation.adapter.chat.helpers;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.adapter.chat.IAdapterChangesListener;
import co.galtefen.alsma.presentation.adapter.chat.IAdapterChangesListener.AdapterChange;

/**
 * Hands the changes of a flat feed adapter to a listener as {@link AdapterChange}s.
 */
public class FlatFeedAdapterChangesObserver extends RecyclerView.AdapterDataObserver {

    private final IAdapterChangesListener mListener;

    public FlatFeedAdapterChangesObserver(IAdapterChangesListener listener) {
        mListener = listener;
    }

    @Override
    public void onChanged() {
        // A whole-list change carries no range, so position and count are 0; a toPosition of -1
        // marks a change that is not a move.
        mListener.accept(new AdapterChange(AdapterChange.Type.CHANGED_ALL, 0, 0, -1));
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // The payload variant is not overridden; RecyclerView's default forwards it to this
        // method, so payload changes arrive here as well.
        mListener.accept(new AdapterChange(AdapterChange.Type.CHANGED, positionStart, itemCount, -1));
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        mListener.accept(new AdapterChange(AdapterChange.Type.INSERTED, positionStart, itemCount, -1));
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        mListener.accept(new AdapterChange(AdapterChange.Type.REMOVED, positionStart, itemCount, -1));
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // The source goes in position and the target in toPosition, the only kind that uses that
        // field.
        mListener.accept(new AdapterChange(AdapterChange.Type.MOVED, fromPosition, itemCount, toPosition));
    }
}
