/*
 * Adds a position-to-fragment map to the base delegate. The pager adapter fills it in getItem and
 * removes entries in destroyItem, so getPositionFragment returns the data-page fragment currently
 * at a position, or null.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

class DataPagerAdapterDelegate extends BaseDataAdapterDelegate {

    private final IDataAdapter mAdapter;
    private final DataAdapterDelegateListener mListener;
    private SparseArray<Fragment> mFragments = new SparseArray<>();

    DataPagerAdapterDelegate(IDataAdapter adapter, DataAdapterDelegateListener listener) {
        super(adapter, listener);
        this.mAdapter = adapter;
        this.mListener = listener;
    }

    void addPositionFragment(int position, Fragment fragment) {
        mFragments.put(position, fragment);
    }

    void removePositionFragment(int position) {
        mFragments.remove(position);
    }

    @Nullable
    Fragment getPositionFragment(int position) {
        return mFragments.get(position);
    }
}
