/*
 * Carries out the server requests a call needs through the shared SDK API client. Group refresh,
 * the ready notice and media chat creation each pass through an ErrorHandler policy that shows API
 * error messages and uses the try-again network policy with argument 1. The reject request
 * bypasses that handler and only moves its result to the Android main thread.
 */
package co.galtefen.alsma.webrtc.call;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.MediaChatResponse;
import co.galtefen.alsma.presentation.error.ErrorHandler;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

public class ApiCommunicationProvider implements IApiCommunicationProvider {

    /**
     * One handler serves every request; each policy method builds its own transformer from it.
     */
    private ErrorHandler mErrorHandler;

    public ApiCommunicationProvider(ErrorHandler errorHandler) {
        mErrorHandler = errorHandler;
    }

    @Override
    public Single<SynergyStream> updateGroup(String groupId) {
        // The second argument of getGroup is passed as null here.
        return AlsmSDK.getInstance().getApi().getGroup(groupId, null)
                .compose(mErrorHandler.builder()
                .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                .createPolicySingle());
    }

    @Override
    public Single<BaseResponse> userReady(String groupId, String mediaChatId) {
        return AlsmSDK.getInstance()
                .getApi()
                .userReady(groupId, mediaChatId)
                .compose(mErrorHandler.builder()
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                        .createPolicySingle());
    }

    @Override
    public Single<MediaChatResponse> createMediaChat(String groupId) {
        return AlsmSDK.getInstance().getApi().createMediaChat(groupId)
                .compose(mErrorHandler.builder()
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                        .createPolicySingle());
    }

    @Override
    public Single<BaseResponse> rejectUser(String groupId, String mediaChatId) {
        // Errors here bypass the ErrorHandler and reach the caller unchanged; toSingle fails if
        // the API emits no item or more than one.
        return AlsmSDK.getInstance().getApi().userReject(groupId, mediaChatId)
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle();
    }
}
