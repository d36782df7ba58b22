/*
 * Sends a status change for a calendar activity once the presenter's auth watcher lets the
 * activity through. submit wraps the activity in a single-item observable with the auth check
 * composed in. On emission, submitAfterAuthCheck maps the params' calendar item, event and
 * participant ids and the status symbol into request fields, with a null id becoming JSON null.
 * The request is tagged with the presenter's view id, item id and the activity type name. It runs
 * on the io scheduler, results come back on the main thread, and the success result is ignored.
 */
package co.galtefen.alsma.presentation.controllers.delegate.action;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.error.ErrorHandler;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SubmitCalendarActivityDelegate extends BaseDelegate {

    /**
     * Private, so a subclass that wants different behaviour around the request must also override
     * submit to reach its own version.
     */
    private void submitAfterAuthCheck(Object status, AlsmaActivity alsmaActivity) {


        Map<String, JsonElement> map = new HashMap<>();
        String calendarItemId = alsmaActivity.getParams().getCalendarItemId();
        String eventId = alsmaActivity.getParams().getEventId();
        String eventParticipantId = alsmaActivity.getParams().getEventParticipantId();

        JsonElement calendarItemIdJson = calendarItemId == null ? JsonNull.INSTANCE : new JsonPrimitive(calendarItemId);
        JsonElement eventIdJson = eventId == null ? JsonNull.INSTANCE : new JsonPrimitive(eventId);
        JsonElement eventParticipantJson = eventParticipantId == null ? JsonNull.INSTANCE : new JsonPrimitive(eventParticipantId);

        map.put("calendar_item_id", calendarItemIdJson);
        map.put("event_id", eventIdJson);
        map.put("event_participant_id", eventParticipantJson);
        // Because of this cast, callers must pass an AlsmaActivityParams.ParamStatus as status.
        map.put("status", new JsonPrimitive(((AlsmaActivityParams.ParamStatus) status).getSymbolicName()));

        SubmitActivityRequest submitActivityRequest = SubmitActivityRequest.newBuilder()
                .viewId(getPresenter().getViewType().getViewId())
                .itemId(getPresenter().getParameters().getItemId())
                .activity(alsmaActivity.getTypeName())
                .fields(map).build();
        // Errors pass through the presenter's error handler: network failures get the try-again
        // policy and API errors show a message. Anything that still reaches the subscriber is
        // logged.
        addSubscription(
                AlsmSDK.getInstance().submitActivity(submitActivityRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(getPresenter().getErrorHandler().builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE).createPolicySingle())
                        .subscribe(response -> {
                        }, Timber::e)
        );
    }

    /**
     * Entry point for callers. Nothing is sent until the auth check emits the activity, and errors
     * from the auth check are only logged.
     */
    public void submit(Object status, AlsmaActivity alsmaActivity) {
        addSubscription(
                Observable.just(alsmaActivity)
                        .compose(getPresenter().getAuthWatcher().withAuthChecking())
                        .subscribe(activity -> submitAfterAuthCheck(status, alsmaActivity), Timber::e)
        );
    }
}
