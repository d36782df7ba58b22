package co.galtefen.alsma.data.model.view.type;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.List;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import rx.SingleSubscriber;

/**
 * A view type that lets the user pick items: the screen it returns hands the picked item(s) to
 * the subscriber.
 */
public interface IPickerViewType<T extends BaseExploreResponse<?>> extends IViewType<T> {

    Fragment pickMultiple(@NonNull Parameters parameters, List<IItemIdentificable> preselected,
                          List<IItemIdentificable> excluded, int min,
                          SingleSubscriber<List<? extends IItemIdentificable>> subscriber);

    Fragment pickSingle(@NonNull Parameters parameters, IItemIdentificable preselected,
                        List<IItemIdentificable> excluded, int min,
                        SingleSubscriber<IItemIdentificable> subscriber);
}
