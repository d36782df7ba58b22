/*
 * Turns a discussion board's RecyclerView notifications into AdapterChange values for a listener,
 * asking the board on each event whether the range starts on its footer and dropping it if so. The
 * board is consulted at notification time, so its footer position and message count are the ones
 * current then.
 */
package co.galtefen.alsma.presentation.adapter.chat.helpers;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.adapter.chat.IAdapterChangesListener;
import co.galtefen.alsma.presentation.adapter.chat.IAdapterChangesListener.AdapterChange;
import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoard;

/**
 * Hands the changes of a discussion board's messages (in message positions) to a listener as
 * {@link AdapterChange}s. Changes that start on the board's footer are not messages and are not
 * passed on.
 */
public class InnerAdapterChangesObserver extends RecyclerView.AdapterDataObserver {

    private final IDiscussionBoard mBoard;
    private final IAdapterChangesListener mListener;

    public InnerAdapterChangesObserver(IDiscussionBoard board, IAdapterChangesListener listener) {
        mBoard = board;
        mListener = listener;
    }

    @Override
    public void onChanged() {
        // Unlike the flat feed observer, a whole-list change here carries the board's current
        // message count as its count.
        mListener.accept(new AdapterChange(AdapterChange.Type.CHANGED_ALL, 0, mBoard.getMessages().size(), -1));
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // Routed through the payload variant so the footer check lives in one place.
        onItemRangeChanged(positionStart, itemCount, null);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        // Only the start is checked: a range that starts on a message and runs into the footer is
        // passed on whole.
        if (mBoard.isFooterPosition(positionStart)) return;
        mListener.accept(new AdapterChange(AdapterChange.Type.CHANGED, positionStart, itemCount, -1));
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        if (mBoard.isFooterPosition(positionStart)) return;
        mListener.accept(new AdapterChange(AdapterChange.Type.INSERTED, positionStart, itemCount, -1));
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        if (mBoard.isFooterPosition(positionStart)) return;
        mListener.accept(new AdapterChange(AdapterChange.Type.REMOVED, positionStart, itemCount, -1));
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // A move is dropped only when its source is the footer; the target position is not
        // checked.
        if (mBoard.isFooterPosition(fromPosition)) return;
        mListener.accept(new AdapterChange(AdapterChange.Type.MOVED, fromPosition, itemCount, toPosition));
    }
}
