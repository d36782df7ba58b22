/*
 * Declares the "image" view type: provideView returns an empty Fragment, it allows edits, it is
 * never multilingual, and its explore response class is null.
 */
package co.galtefen.alsma.presentation.model.view.type;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;

import rx.SingleSubscriber;

public class ImageViewType extends BaseViewType<BaseExploreResponse<?>> {

    public static final String NAME = "image";

    @Override
    public Fragment provideView(Parameters parameters, @Nullable SingleSubscriber<Boolean> customSubscriber) {
        return new Fragment();
    }

    @Override
    public boolean canContainEdit() {
        return true;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        return false;
    }

    @Override
    public Class provideExploreResponseClass() {
        return null;
    }
}
