/*
 * Replaces the add action for list screens. The view for the newable id either becomes a picker
 * over the current list or, when the picker conditions fail, an add screen as in the parent. A
 * picker view type with a list presenter gets the items currently shown as its preselection. The
 * picker's result either replaces the adapter contents or, if it holds item-id filters, is handed
 * to an ItemIdFilterDataLoadDelegate to load. Whatever map returns is shown through the presenter,
 * with the progress indicator cleared on success or error.
 */
package co.galtefen.alsma.presentation.controllers.delegate.add;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.filter.ItemIdFilter;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.BaseDeleteAdapter;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickerAdapter;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.load.ItemIdFilterDataLoadDelegate;
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class ListAddActionDelegate extends AddActionDelegate implements IAddActionDelegate {

    public ListAddActionDelegate(String newableId) {
        super(newableId);
    }

    @Override
    public void onAddClick() {
        BasePresenter listPresenter = getPresenter();

        // Nothing is opened without a presenter. The check comes before showProgress, so no
        // indicator is left shown.
        if (listPresenter == null) {
            return;
        }

        showProgress();
        listPresenter.addSubscription(
                listPresenter.getDataAdapter().getViewInfoInteractor().getViewInfoById(getNewableId()).observeOn(AndroidSchedulers.mainThread()).map(iViewType -> {
                    JsonElement context = ContextConcatenation.combineContext(getPresenter().getParameters().getContext(), getPresenter().getViewType());
                    // The picker path needs a picker view type and a ListPresenter. A
                    // FormViewViewType is accepted only while the current screen is in ADD state,
                    // so a form picker on a screen in any other state falls through to the add
                    // screen below.
                    if (iViewType instanceof IPickerViewType && listPresenter instanceof ListPresenter && (!(iViewType instanceof FormViewViewType) || getPresenter().getParameters().getViewState() == ViewState.ADD)) {
                        // Picker parameters carry only the combined context, without an item id or
                        // view state.
                        Parameters parameters = Parameters.newBuilder().setContext(context).build();

                        List<IItemIdentificable> items = getPreselectedItems();

                        return ((IPickerViewType) iViewType).pickMultiple(parameters, items, null,
                                1, new ExceptionLogSingleSubscriber<List<IItemIdentificable>>("Error ") {
                                    @Override
                                    public void onSuccess(List<IItemIdentificable> items) {
                                        ListEndlessAdapter adapter = (ListEndlessAdapter) ((ListPresenter) listPresenter).getAdapter();

                                        // Collects the result items that are ItemIdFilter
                                        // instances. If there are any, the list is reloaded
                                        // through the ItemIdFilterDataLoadDelegate, if one is
                                        // present, instead of its items being replaced directly.
                                        List<ItemIdFilter> filters = Stream.of(items).filter(value -> value instanceof ItemIdFilter).map(value -> (ItemIdFilter) value).collect(ArrayList::new, ArrayList::add);
                                        if (filters == null || filters.isEmpty()) {
                                            // Without filters, the picked items replace the whole
                                            // adapter contents.
                                            adapter.clear();
                                            adapter.addItems(items);
                                        } else {
                                            getSingleDelegate(ItemIdFilterDataLoadDelegate.class).executeIfPresent(loadDelegate -> loadDelegate.load(filters));
                                        }
                                    }
                                });
                    }
                    // Add-screen path, built with the same parameters as the parent's onAddClick:
                    // the current item id, the combined context and ADD state.
                    Parameters parameters = Parameters.newBuilder().itemId(listPresenter.getParameters().getItemId()).setContext(context).setViewState(ViewState.ADD).build();


                    return iViewType.provideView(parameters, listPresenter.getOwnChangesCallBack());
                }).subscribe(fragment -> {
                    cancelProgress();

                    // Shown through the presenter itself, not through its parent router as in
                    // AddActionDelegate.
                    listPresenter.showScreen(fragment);
                }, e -> {
                    cancelProgress();
                    Timber.e(e, "Error open add screen");
                })
        );
    }

    private List<IItemIdentificable> getPreselectedItems() {
        // The cast holds because this method is reached only on the picker path, which requires a
        // ListPresenter.
        RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter = ((ListPresenter) getPresenter()).getAdapter();
        if (adapter == null) {
            return Collections.emptyList();
        }

        // The preselection depends on the adapter type. A delete adapter offers its extra items if
        // they are set, and otherwise its items. A picker adapter offers its picked items, an
        // endless adapter offers all its items, and any other adapter offers none.
        if (adapter instanceof BaseDeleteAdapter) {
            BaseDeleteAdapter baseDeleteAdapter = (BaseDeleteAdapter) adapter;
            if (baseDeleteAdapter.getExtraItems() != null) {
                return baseDeleteAdapter.getExtraItems();
            } else {
                return baseDeleteAdapter.getItems().getItems();
            }
        } else if (adapter instanceof BasePickerAdapter) {
            return ((BasePickerAdapter) adapter).getPicked();
        } else if (adapter instanceof ListEndlessAdapter) {
            return (List<IItemIdentificable>) ((ListEndlessAdapter) adapter).getItems();
        }
        return Collections.emptyList();
    }
}
