/*
 * Adds building a single-pick Fragment from a given list, with the chosen item delivered to a
 * SingleSubscriber; the method's T is the list type, not the response type.
 */
package co.galtefen.alsma.data.model.view.type;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;

import java.util.List;

import rx.SingleSubscriber;

public interface IOfflinePickerViewType<T extends BaseExploreResponse<?>> extends IViewType<T> {
    <T extends List<? extends IExploreListModel>> Fragment provideOfflineSinglePick(Parameters parameters, T dataList, SingleSubscriber<IItemIdentificable> subscriber);
}
