/*
 * Always sends every submit item, because sendAll is true. When a submit view id is given, it
 * first resolves view info for that id. It then submits a SubmitRequest carrying the item id, the
 * apply items, the combined context, the view id and the selector id. A null or empty id falls
 * back to the parent's plain submit.
 */
package co.galtefen.alsma.presentation.controllers.delegate.apply;

import android.text.TextUtils;

import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.utils.ContextConcatenation;

import rx.Single;

public class NestedViewListAddApplyDelegate extends ListAddApplyDelegate {

    private final String mSubmitViewId;

    public NestedViewListAddApplyDelegate(String submitViewId) {
        super(true);

        mSubmitViewId = submitViewId;
    }

    @Override
    public Single<Boolean> getApplyAction() {
        if (TextUtils.isEmpty(mSubmitViewId)) {
            return super.getApplyAction();
        }

        // Unlike the parent, getApplyItems is read inside flatMap, after the view info arrives
        // rather than when the Single is built.
        return getPresenter().getDataAdapter()
                .getViewInfoInteractor()
                .getViewInfoById(mSubmitViewId)
                .flatMap(viewInfo -> getPresenter().getDataAdapter()
                        .submit(SubmitRequest.newBuilder()
                                .itemId(getPresenter().getDataAdapter().getItemId())
                                .items(getApplyItems())
                                .setContext(ContextConcatenation.combineContext(
                                        getPresenter().getParameters().getContext(),
                                        viewInfo))
                                .viewId(viewInfo.getViewId())
                                .selectorId(viewInfo.getSelectorId())
                                .build())
                        .map(submitResponse -> true));
    }
}
