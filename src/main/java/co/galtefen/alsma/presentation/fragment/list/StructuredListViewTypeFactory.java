/*
 * Creates a single-pick structured-list fragment for an in-memory list of explore models. It
 * builds a fresh StructuredListViewType and calls its provideOfflineSinglePick with the
 * parameters, the items and the picker subscriber, in that order. The generic bound accepts any
 * List whose elements are IExploreListModel subtypes, so callers pass their list type unchanged.
 */
package co.galtefen.alsma.presentation.fragment.list;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.model.view.type.StructuredListViewType;

import java.util.List;

import rx.SingleSubscriber;

public class StructuredListViewTypeFactory {

    public static <T extends List<? extends IExploreListModel>> Fragment createSinglePickStructuredList(@NonNull T items,
                                                                                                        @NonNull Parameters params,
                                                                                                        @NonNull SingleSubscriber<IItemIdentificable> picker) {
        return new StructuredListViewType().provideOfflineSinglePick(params, items, picker);
    }
}
