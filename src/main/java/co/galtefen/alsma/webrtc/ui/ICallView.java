/*
 * Contract between call presenters and the screen that hosts a call. The screen supplies the
 * router, error handler, interactors, activity and launch arguments, and keeps registered
 * subscriptions alive with itself. Presenters choose one of four call layouts, move the screen
 * through the State values, and reach video renderers and top-user or connection receivers, any of
 * which may be missing.
 */
package co.galtefen.alsma.webrtc.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.interactor.DeviceEventsInteractor;
import co.galtefen.alsma.interactor.ViewInfoInteractor;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.webrtc.ui.call_fragments.IConnectionChangesReceiver;
import co.galtefen.alsma.webrtc.ui.call_fragments.ITopUsersReceiver;

import org.appspot.apprtc.util.MirrorSurfaceViewRenderer;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public interface ICallView {

    IExplorableRouter getRouter();

    ErrorHandler getErrorHandler();

    ViewInfoInteractor getInfoInteractor();

    DeviceEventsInteractor getDeviceEventsInteractor();

    Activity getActivity();

    Bundle getArguments();

    CompositeSubscription addSubscription(Subscription subscription);

    /**
     * Picks a renderer by the local flag and user id and may return null, so callers must check
     * the result before drawing into it.
     */
    @Nullable
    MirrorSurfaceViewRenderer getRenderer(boolean local, @Nullable
            String userId);

    @Nullable
    ITopUsersReceiver getTopUsersReceiver();

    @Nullable
    IConnectionChangesReceiver getCurrentReceiver();

    void updateRendererForUser(String userId, boolean status);

    void showProgress();

    void cancelProgress();

    void setState(State state);

    void showPrivateVideoCall();

    void showPrivateAudioCall();

    void showGroupVideoCall();

    void showGroupAudioCall();

    void setParticipantCount(int count, int limits);

    void setGroup(SynergyStream group);

    void close();

    enum State {
        CALLING,
        CALL,
        NO_ANSWER;
    }
}
