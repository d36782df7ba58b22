/*
 * Drops excluded items from each successfully loaded response by removing them from the response's
 * own item list. For each entry of the list given to the constructor, it removes the first item
 * with a matching id. Failed loads are ignored.
 */
package co.galtefen.alsma.presentation.controllers.delegate.data;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;

import com.annimon.stream.Stream;

import java.util.List;

public class ExcludedRemoveDelegate extends BaseDelegate implements IListDataDependableDelegate
{
    private List<IItemIdentificable> mExcluded;

    public ExcludedRemoveDelegate(List<IItemIdentificable> excluded)
    {
        mExcluded = excluded;
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse body, @IDataAdapterEventsListener.LoadType int loadType) {
        // A null or empty exclusion list leaves the response untouched.
        if (mExcluded != null && !mExcluded.isEmpty())
        {
            List<? extends IItemIdentificable> items = body.getItems();
            // Only the first match per excluded entry is removed, so a response holding two items
            // with one excluded id keeps one of them.
            Stream.of(mExcluded)
                    .forEach(exclude -> Stream.of(items)
                        .filter(item -> item.getId().equals(exclude.getId()))
                        .findFirst()
                        .ifPresent(items::remove)
                    );
        }
    }

    @Override
    public void onErrorDataLoad(Throwable throwable, @IDataAdapterEventsListener.LoadType int loadType) {

    }
}
