/*
 * Lets a view type build its screen as a plain Android View rather than a Fragment; it does not
 * extend IViewType.
 */
package co.galtefen.alsma.data.model.view.type;

import android.view.View;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.response.base.BaseExploreResponse;

import rx.SingleSubscriber;

public interface IViewTypeAsView<T extends BaseExploreResponse<?>> {
    View provideViewAsView(Parameters parameters, @Nullable SingleSubscriber<Boolean> backPressedSubscriber);
}
