/*
 * Submits a calendar activity status in two stages. First, submit runs the activity through the
 * presenter's auth watcher. Once that emits, a request holding the calendar item, event and
 * participant ids and the status symbol is sent through AlsmSDK. The network call runs on the io
 * scheduler and delivers results on the Android main thread. Unlike its parent, it shows progress
 * when the call is subscribed and cancels it on unsubscribe.
 */
package co.galtefen.alsma.presentation.controllers.delegate.action;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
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

public class MultiLevelAgendaSubmitCalendarActivityDelegate extends SubmitCalendarActivityDelegate {

    /**
     * Builds the fields map and fires the request. Each id left null on the activity params is
     * sent as JSON null, so all four keys are always present.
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

        // The status must be an AlsmaActivityParams.ParamStatus, and only its symbolic name goes
        // into the request.
        map.put("status", new JsonPrimitive(((AlsmaActivityParams.ParamStatus) status).getSymbolicName()));
        SubmitActivityRequest submitActivityRequest = SubmitActivityRequest.newBuilder()
                .viewId(getPresenter().getViewType().getViewId())
                .itemId(getPresenter().getParameters().getItemId())
                .activity(alsmaActivity.getTypeName())
                .fields(map).build();
        // Network errors use the try-again policy and API errors show a message. Success is only
        // logged.
        addSubscription(
                AlsmSDK.getInstance().submitActivity(submitActivityRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showProgress)
                        .doOnUnsubscribe(this::cancelProgress)
                        .compose(getPresenter().getErrorHandler().builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE).createPolicySingle())
                        .subscribe(response -> {
                            Timber.i("success");
                        }, Timber::e));
    }

    /**
     * Overridden so that the auth-checked emission reaches this class's private
     * submitAfterAuthCheck. The parent's private version cannot be overridden, and it would submit
     * without the progress indicator.
     */
    @Override
    public void submit(Object status, AlsmaActivity alsmaActivity) {
        addSubscription(
                Observable.just(alsmaActivity)
                        .compose(getPresenter().getAuthWatcher().withAuthChecking())
                        .subscribe(activity -> submitAfterAuthCheck(status, alsmaActivity), Timber::e)
        );
    }

}
