/*
 * Runs a reject action given to the constructor at most once, on the first move of the app to the
 * background, and lets dispose drop this delegate from the list once that has happened; foreground
 * moves do nothing.
 */
package co.galtefen.alsma.presentation.app_delegates.background_foreground_delegates;

import android.content.Context;

import co.galtefen.alsma.presentation.app_delegates.IAppDelegate;
import co.galtefen.alsma.presentation.app_delegates.IDisposableDelegate;

import java.util.List;

import rx.functions.Action0;

/**
 * Rejects (hangs up) the ongoing media chat when the app goes to the background, once; then it
 * leaves the delegates.
 */
public class MediaChatRejectDelegate implements IBackgroundForegroundDelegate, IDisposableDelegate {

    private Action0 mRejectAction;

    public MediaChatRejectDelegate(Action0 rejectAction) {
        mRejectAction = rejectAction;
    }

    @Override
    public void onAppInForeground(Context context) {
    }

    @Override
    public void onAppInBackground(Context context) {
        if (mRejectAction != null) {
            Action0 action = mRejectAction;
            // Cleared before the call, so a repeated background event cannot run the action twice
            // and dispose counts it as done.
            mRejectAction = null;
            action.call();
        }
    }

    @Override
    public void dispose(List<IAppDelegate> delegates) {
        if (mRejectAction == null) {
            delegates.remove(this);
        }
    }
}
