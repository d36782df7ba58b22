/*
 * Turns the plain back-arrow toolbar of a stacked list screen into an editable one once a data
 * load reports that the user may edit. getToolbarModel keeps the model built by the parent class,
 * and onSuccessDataLoad later turns on that model's edit button and installs a new callback. The
 * toolbar model must therefore be requested before the first successful load, or the instanceof
 * check sees null and nothing changes. Pressing edit opens a delete picker; the items it returns
 * are dropped from the list adapter and then sent to the server in a submit request.
 */
package co.galtefen.alsma.presentation.controllers.delegate.toolbar;

import android.view.View;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.view.type.IDeletePickerViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.StackToolbarModel;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import com.annimon.stream.Stream;

import java.util.List;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class EditableListToolbarDelegate extends ViewToolbarDelegate implements IListDataDependableDelegate
{
    private IDeletePickerViewType mViewType;
    private IToolbarModel mModel;
    /**
     * Set once the edit callback is installed, so later loads such as paging or refreshes leave
     * the toolbar alone.
     */
    private boolean isEditActivated;

    public EditableListToolbarDelegate(boolean isSocialNetworkStyle, IDeletePickerViewType viewType)
    {
        super(isSocialNetworkStyle);
        mViewType = viewType;
    }

    @Override
    public IToolbarModel getToolbarModel()
    {
        // Stored so onSuccessDataLoad can change the same instance the screen shows; the parent
        // builds a new model on every call, so only the latest one is kept.
        mModel = super.getToolbarModel();
        return mModel;
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse response, int mode)
    {
        if (isEditActivated)
            return;

        // Missing access data is treated the same as having no edit permission.
        if (response.getExploreAccessItem() != null && response.getExploreAccessItem().isCanEdit())
        {
            // Only a StackToolbarModel gets the edit button; when the presenter is at the top of
            // the stack the parent returns a MainToolbarModel and this branch does nothing.
            if (mModel instanceof StackToolbarModel)
            {
                ((StackToolbarModel) mModel).setHasEdit(true);
                ((StackToolbarModel) mModel).setHasLangsSelector(false);
                StackToolbarModel.StackToolbarModelCallBack callBack = new StackToolbarModel.StackToolbarModelCallBack()
                {
                    @Override
                    public void onBackClick()
                    {
                        getPresenter().getParentRouter().performBackClick();
                    }

                    @Override
                    public void onEditClick()
                    {
                        // Read when edit is pressed and reused later in onSuccess, so the submit
                        // carries the item id and context the screen had at that moment.
                        Parameters parameters = getPresenter().getParameters();
                        ExceptionLogSingleSubscriber<List<IItemIdentificable>> resultSubscriber = new ExceptionLogSingleSubscriber<List<IItemIdentificable>>("Error in deleting list")
                        {
                            @Override
                            public void onSuccess(List<IItemIdentificable> value)
                            {
                                ListPresenter presenter = (ListPresenter) getPresenter();

                                List items = ((ListEndlessAdapter) presenter.getAdapter()).getItems();
                                if (items != null && value != null)
                                {
                                    // Walks backwards so removing index i never shifts entries not
                                    // yet visited. Example: items [A id1, B id2, C id3] with
                                    // picker result [B' id2] checks C, then removes B, leaving [A,
                                    // C].
                                    for (int i = items.size() - 1; i >= 0; --i)
                                    {
                                        IItemIdentificable staticItem = (IItemIdentificable) items.get(i);
                                        Stream.of(value).<IItemIdentificable>filter((IItemIdentificable v) -> v.getId().equals(staticItem.getId()))
                                                .findFirst().ifPresent(v -> items.remove(staticItem));
                                    }
                                    // Also removes, by equals, any returned objects that are still
                                    // in the list.
                                    Stream.of(value).forEach(items::remove);
                                }

                                // The list is redrawn before the server call, so the deletion
                                // shows at once and is not restored if the submit fails.
                                presenter.getAdapter().notifyDataSetChanged();

                                SubmitRequest request = SubmitRequest.newBuilder()
                                        .itemId(parameters.getItemId())
                                        .items(value)
                                        .setContext(ContextConcatenation.combineContext(parameters.getContext(), presenter.getViewType()))
                                        .viewId(getPresenter().getViewType().getViewId())
                                        .selectorId(getPresenter().getViewType().getSelectorId())
                                        .build();

                                // Runs the request on the io scheduler and delivers it on the main
                                // thread; progress shows from subscribe until unsubscribe, the
                                // response is ignored, and errors are only logged.
                                addSubscription(AlsmSDK.getInstance().submit(request)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())

                                        .doOnSubscribe(presenter::showProgress)
                                        .doOnUnsubscribe(presenter::cancelProgress)

                                        .subscribe((SubmitResponse response) ->
                                        {
                                        }, Timber::e));
                            }
                        };

                        // The picker screen hands the chosen items back through resultSubscriber,
                        // which does the removal and submit above.
                        getPresenter().showScreen(mViewType.provideDeletePickerViewType(parameters, (SingleSubscriber) resultSubscriber));
                    }

                    @Override
                    public void onLangsSelectorClick(View v)
                    {
                        // not available
                    }
                };
                ((StackToolbarModel) mModel).setCallBack(callBack);
                isEditActivated = true;
                // Asks the presenter to redraw the toolbar so the edit button appears.
                getPresenter().invalidateToolbar();
            }
        }
    }

    @Override
    public void onErrorDataLoad(Throwable t, int mode)
    {
        // A failed load is only logged; the toolbar keeps its current state.
        Timber.e(t);
    }
}
