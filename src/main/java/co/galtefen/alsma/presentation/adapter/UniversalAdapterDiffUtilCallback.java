package co.galtefen.alsma.presentation.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * DiffUtil callback over two lists of the same item type. Items are the same when they are equal;
 * a subclass decides what makes their contents the same.
 */
public abstract class UniversalAdapterDiffUtilCallback<T> extends DiffUtil.Callback {

    protected final List<T> mOldList;
    protected final List<T> mNewList;

    public UniversalAdapterDiffUtilCallback(@NonNull List<T> oldList, @NonNull List<T> newList) {
        mOldList = oldList;
        mNewList = newList;
    }

    @Override
    public int getOldListSize() {
        return mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        T o = mOldList.get(oldItemPosition);
        T n = mNewList.get(newItemPosition);
        return o == null ? n == null : o.equals(n);
    }

    @Override
    public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);
}
