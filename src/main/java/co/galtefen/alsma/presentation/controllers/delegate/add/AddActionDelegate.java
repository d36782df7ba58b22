/*
 * Handles the add button of a list screen and follows up on what the add screen reports back.
 * onAddClick looks up the view for the newable id and opens it, passing this delegate as the
 * result callback when the view type can return a result. The add screen's call stores the
 * returned text and the new item id. The next successful data load then either types that text
 * into the search view or registers an adapter observer. When the adapter reports an insertion,
 * onInserted picks the item with the stored id.
 */
package co.galtefen.alsma.presentation.controllers.delegate.add;

import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.IViewTypeWithResult;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.SearchViewLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class AddActionDelegate extends BaseDelegate implements IAddActionDelegate, IListDataDependableDelegate, IAdditionResultCallback, ISetSelectedItemDelegate, AdapterOnInsertedListener.OnInsertedListener {

    /**
     * Id of the view opened for adding. A null or empty value hides the add button.
     */
    private String mNewableId;
    /**
     * Text returned by the add screen, kept pending until a load can put it into the search view.
     */
    private String mCallbackResult;
    /**
     * Id of the item just added, kept until onInserted has looked for it.
     */
    private String mIdOfAddedItem;

    private AdapterOnInsertedListener mAdapterListener = new AdapterOnInsertedListener(this);
    /**
     * Guards against registering mAdapterListener twice, which RecyclerView rejects with an
     * IllegalStateException.
     */
    private boolean mIsAdapterListenerRegistered;

    public AddActionDelegate(String newableId) {
        mNewableId = newableId;
    }

    @Override
    public void setNewableId(String newableId) {
        mNewableId = newableId;
    }

    public String getNewableId() {
        return mNewableId;
    }

    @Override
    public void onAddClick() {
        final BasePresenter presenter = getPresenter();

        // Built before the lookup so the new screen opens in ADD state for the current item. Its
        // context is this screen's context combined with its view type.
        final Parameters parameters = Parameters.newBuilder().itemId(presenter.getParameters().getItemId()).setViewState(ViewState.ADD).setContext(ContextConcatenation.combineContext(getPresenter().getParameters().getContext(), getPresenter().getViewType())).build();

        showProgress();

        // Progress is cancelled on both success and error, so the indicator shown above does not
        // stay up.
        presenter.addSubscription(presenter.getDataAdapter().getViewInfoInteractor().getViewInfoById(mNewableId).observeOn(AndroidSchedulers.mainThread()).subscribe(iViewType -> {
            cancelProgress();

            // Only view types with a result get this delegate as their callback. Other view types
            // are opened by id and never call back.
            if (iViewType instanceof IViewTypeWithResult) {
                Fragment fragment = ((IViewTypeWithResult) iViewType).provideView(parameters, presenter.getOwnChangesCallBack(), this);
                presenter.getParentRouter().showScreen(fragment);
            } else {
                presenter.getParentRouter().showScreen(mNewableId, parameters, presenter.getOwnChangesCallBack());
            }
        }, e -> {
            cancelProgress();
            Timber.e(e, "Error opening screen from AddActionDelegate");
        }));
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse response, @IDataAdapterEventsListener.LoadType int type) {
        LayoutManager layoutManager = getPresenter().getLayoutManager();
        // The add button and the search text exist only in a search layout. Other layouts skip the
        // whole follow-up, including selecting the added item.
        if (layoutManager == null || !(layoutManager instanceof SearchViewLayoutManager)) {
            return;
        }
        SearchViewLayoutManager searchLayoutManager = (SearchViewLayoutManager) layoutManager;
        SearchViewConfiguration configuration = searchLayoutManager.getSearchViewConfiguration();
        if (configuration == null) {
            return;
        }
        // The add button is shown only when the response allows adding and a newable id is set.
        configuration.setHasAddButton(response.getExploreAccessItem().isCanAdd() && !TextUtils.isEmpty(mNewableId));

        // Pending text wins over selection. For example, after call("Foo", "42") the first load
        // sets the search text to Foo and clears it, and a later load takes the else branch and
        // selects item 42. If the presenter is not a search events listener, the text stays
        // pending and selection never starts.
        if (mCallbackResult != null) {
            if (getPresenter() instanceof SearchViewConfiguration.EventsListener) {
                EditText searchView = searchLayoutManager.getSearchView();
                if (searchView == null) {
                    return;
                }
                searchView.setText(mCallbackResult);
                mCallbackResult = null;
            }
        } else if (mIdOfAddedItem != null) {
            setSelectedItemById(mIdOfAddedItem);
        }
    }

    @Override
    public void onErrorDataLoad(Throwable throwable, @IDataAdapterEventsListener.LoadType int type) {
        //intentionally left empty
    }

    @Override
    public void call(@NonNull String callbackResult, @NonNull String itemId) {
        // Called by the add screen. Both values are stored and acted on at the next successful
        // load.
        mCallbackResult = callbackResult;
        mIdOfAddedItem = itemId;
    }

    @Override
    public void setSelectedItemById(String idOfAddedItem) {
        BasePresenter presenter = getPresenter();
        if (!(presenter instanceof ListPresenter)) {
            return;
        }
        // Selection waits for the adapter's next insertion instead of searching now, so it works
        // only with a ListEndlessAdapter on a ListPresenter.
        RecyclerView.Adapter adapter = ((ListPresenter) presenter).getAdapter();
        if (!(adapter instanceof ListEndlessAdapter)) {
            return;
        }
        if (!mIsAdapterListenerRegistered) {
            adapter.registerAdapterDataObserver(mAdapterListener);
            mIsAdapterListenerRegistered = true;
        }
    }

    @Override
    public void onInserted() {
        // These casts rely on setSelectedItemById having registered the observer only for a
        // ListPresenter with a ListEndlessAdapter.
        RecyclerView.Adapter adapter = ((ListPresenter) getPresenter()).getAdapter();
        // Unregistered first, so only one insertion event is handled for each added item.
        adapter.unregisterAdapterDataObserver(mAdapterListener);
        mIsAdapterListenerRegistered = false;
        ListEndlessAdapter listAdapter = (ListEndlessAdapter) adapter;

        List<IItemIdentificable> items = (List<IItemIdentificable>) listAdapter.getItems();
        if (items == null) {
            return;
        }
        // Takes the first adapter item whose id equals the stored id and passes it to the
        // presenter as a pickable click.
        Optional<IItemIdentificable> optional = Stream.of(items).filter(element -> element.getId().equals(mIdOfAddedItem)).findFirst();
        if (optional.isPresent()) {
            ((ListPresenter) getPresenter()).onPickableViewClick((IPickable) optional.get());
        }
        // Cleared whether or not the item was found, so later loads do not select it again.
        mIdOfAddedItem = null;
    }
}
