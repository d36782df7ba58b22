/*
 * Submits a list of items taken from the presenter's RecyclerView adapter. On success it notifies
 * departure data listeners and navigates back. getSubmitItems chooses where the items come from
 * based on the adapter's type. getApplyItems then keeps either all of those items or only the
 * picked ones. onStartApply wraps getApplyAction with a progress display and an error-handling
 * policy, and registers the subscription with the presenter. isEmpty looks at the unfiltered
 * submit items, so it can report non-empty even when no item is picked.
 */
package co.galtefen.alsma.presentation.controllers.delegate.apply;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.BaseDeleteAdapter;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickerAdapter;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.pick.BaseSelectionDelegate;
import co.galtefen.alsma.presentation.error.ErrorHandler;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class ListAddApplyDelegate extends BaseSelectionDelegate implements IApplyDelegate {

    /**
     * When true, every submit item is sent; when false, only items that implement IPickable and
     * report isPicked are sent.
     */
    private final boolean mSendAll;

    public ListAddApplyDelegate(boolean sendAll) {
        mSendAll = sendAll;
    }

    @Override
    public void onStartApply() {
        BasePresenter presenter = getPresenter();

        // Progress is shown on subscribe and cancelled on the first notification, whether success
        // or error. Network errors use the try-again policy and API errors show a message, through
        // the transformer built by the presenter's ErrorHandler.
        presenter.addSubscription(getApplyAction()
                .observeOn(AndroidSchedulers.mainThread())
                // show progress
                .doOnSubscribe(presenter::showProgress)
                // cancel progress
                .doOnEach(notification -> presenter.cancelProgress())
                // handle error
                .compose(getPresenter().getErrorHandler().builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicySingle())
                .subscribe(submitResponse -> {
                    cancelProgress();
                    // Listeners are notified before navigating back, so the change is reported
                    // while this screen is still active.
                    getPresenter().notifyDepartureDataChanges();
                    getPresenter().performBackClick();
                }, throwable -> {
                    // Only logging happens here; any user-facing feedback comes from the error
                    // policy composed above.
                    Timber.e(throwable, "Error apply add");
                }));
    }

    @Override
    public Single<Boolean> getApplyAction() {
        // Items are gathered as soon as getApplyAction is called, not when the Single is
        // subscribed. The submit response is discarded and mapped to true.
        List<IItemIdentificable> applyItems = getApplyItems();
        return getPresenter().getDataAdapter()
                .submit(applyItems)
                .map(submitResponse -> true);
    }

    /**
     * Returns all submit items if mSendAll is true
     * else returns the submit items checked using IPickable.isPicked
     *
     * @return List of apply items
     */
    protected List<IItemIdentificable> getApplyItems() {
        // A null list from getSubmitItems is passed through unchanged and is not treated as empty.
        List<IItemIdentificable> submitItems = getSubmitItems();

        if (submitItems == null || mSendAll)
            return submitItems;

        // Example: [A picked, B not picked, C not IPickable] yields [A]; items that do not
        // implement IPickable are always dropped.
        return Stream.of(submitItems)
                .filter(o -> o instanceof IPickable && ((IPickable) o).isPicked())
                .collect(ArrayList::new, List::add);
    }

    @SuppressWarnings("unchecked")
    protected List<IItemIdentificable> getSubmitItems() {
        // Source priority: a BaseDeleteAdapter's extra items, falling back to its regular items; a
        // BasePickerAdapter's picked items; a ListEndlessAdapter's items. Any other adapter, or a
        // missing one, gives an immutable empty list.
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter == null) {
            return Collections.emptyList();
        } else if (adapter instanceof BaseDeleteAdapter) {
            BaseDeleteAdapter deleteAdapter = (BaseDeleteAdapter) adapter;
            if (deleteAdapter.getExtraItems() != null) {
                return deleteAdapter.getExtraItems();
            } else {
                return deleteAdapter.getItems().getItems();
            }
        } else if (adapter instanceof BasePickerAdapter) {
            return ((BasePickerAdapter) adapter).getPicked();
        } else if (adapter instanceof ListEndlessAdapter) {
            if (((ListEndlessAdapter) adapter).getItems() != null) {
                // Unchecked cast: the adapter's items are assumed to be IItemIdentificable.
                return (List<IItemIdentificable>) ((ListEndlessAdapter) adapter).getItems();
            }
        }

        return Collections.emptyList();
    }

    @Override
    public boolean isEmpty() {
        List<IItemIdentificable> submitItems = getSubmitItems();
        // A null list and an empty list both count as empty.
        return submitItems == null || submitItems.isEmpty();
    }
}
