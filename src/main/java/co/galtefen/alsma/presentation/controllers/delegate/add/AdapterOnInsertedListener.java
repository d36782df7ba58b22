package co.galtefen.alsma.presentation.controllers.delegate.add;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches an adapter and tells the listener when items are inserted into it.
 */
public class AdapterOnInsertedListener extends RecyclerView.AdapterDataObserver {

    public interface OnInsertedListener {
        void onInserted();
    }

    private final OnInsertedListener mListener;

    public AdapterOnInsertedListener(OnInsertedListener listener) {
        mListener = listener;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        mListener.onInserted();
    }
}
