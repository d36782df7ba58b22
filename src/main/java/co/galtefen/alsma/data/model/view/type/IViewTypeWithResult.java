/*
 * Extends IViewType with a three-argument provideView that also receives an
 * IAdditionResultCallback; the two-argument version from IViewType must still be implemented.
 */
package co.galtefen.alsma.data.model.view.type;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.controllers.delegate.add.IAdditionResultCallback;

import rx.SingleSubscriber;

public interface IViewTypeWithResult<T extends BaseExploreResponse<?>> extends IViewType<T> {
    Fragment provideView(Parameters parameters, @Nullable SingleSubscriber<Boolean> backPressedSubscriber, IAdditionResultCallback saveSubscriber);
}
