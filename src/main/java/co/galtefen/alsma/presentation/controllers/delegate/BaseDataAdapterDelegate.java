package co.galtefen.alsma.presentation.controllers.delegate;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.controllers.ListPresenter;

/**
 * A delegate that works on the list presenter's adapter.
 */
public abstract class BaseDataAdapterDelegate extends BaseDelegate {

    /**
     * The presenter must be a ListPresenter.
     */
    protected RecyclerView.Adapter getAdapter() {
        return ((ListPresenter) getPresenter()).getAdapter();
    }
}
