package co.galtefen.alsma.data.model.view.type;

import androidx.fragment.app.Fragment;

import java.util.List;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import rx.SingleSubscriber;

/**
 * A view type that lets the user pick the items to delete.
 */
public interface IDeletePickerViewType<T extends BaseExploreResponse<?>> extends IViewType<T> {

    Fragment provideDeletePickerViewType(Parameters parameters,
                                         SingleSubscriber<List<? extends IItemIdentificable>> subscriber);
}
