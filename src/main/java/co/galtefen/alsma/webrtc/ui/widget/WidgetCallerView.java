/*
 * Shows one call participant as a FrameLayout holding a video surface and a placeholder container
 * (avatar, name and status text). setSurfaceVisible switches between the surface and the
 * placeholder. setConnectedStatus hides the status text and stops the avatar ripples once the call
 * connects, and restarts them otherwise. It does this through a posted runnable, so the change
 * lands on a later UI pass.
 */
package co.galtefen.alsma.webrtc.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import co.galtefen.R;
import co.galtefen.alsma.data.models.AlsmUser;

import org.appspot.apprtc.util.MirrorSurfaceViewRenderer;

public class WidgetCallerView extends FrameLayout {

    private WidgetCallerAvatar mCallerAvatar;

    private TextView mCallerName;

    private TextView mCallStatus;

    private MirrorSurfaceViewRenderer mSurface;

    private View mContentContainer;

    /**
     * Latest value passed to setConnectedStatus, read when the posted runnable runs.
     */
    private boolean mIsConnected;

    public WidgetCallerView(@NonNull Context context) {
        super(context);
        init();
    }

    public WidgetCallerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WidgetCallerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WidgetCallerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_caller_view, this);

        mCallerAvatar = findViewById(R.id.caller_avatar);
        mCallerName = findViewById(R.id.caller_name);

        mSurface = findViewById(R.id.surface_view);

        mCallStatus = findViewById(R.id.call_status);

        mContentContainer = findViewById(R.id.content_container);

        // Stacks this SurfaceView above other media surfaces in the window, so the video shows
        // over another video surface beneath it.
        mSurface.setZOrderMediaOverlay(true);
    }

    public void setStatusText(String status) {
        mCallStatus.setText(status);
    }

    /**
     * The runnable reads the field, not the argument, so if several calls happen before it runs,
     * they all apply the last value.
     */
    public void setConnectedStatus(boolean connectedStatus) {
        mIsConnected = connectedStatus;
        post(() -> {
            if (mCallStatus != null && mCallerAvatar != null) {
                // INVISIBLE keeps the status text's space, so the layout does not jump when the
                // call connects.
                mCallStatus.setVisibility(mIsConnected ? INVISIBLE : VISIBLE);
                if (mIsConnected) {
                    mCallerAvatar.stopAnimation();
                } else {
                    mCallerAvatar.startAnimation();
                }
            }
        });
    }

    public void setUserName(String userName) {
        mCallerName.setText(userName);
    }

    public void setUserAvatar(AlsmUser user) {
        mCallerAvatar.setData(user);
    }

    /**
     * Derived from the status text's visibility, so it only changes after the runnable posted by
     * setConnectedStatus has run.
     */
    public boolean isConnected() {
        return mCallStatus.getVisibility() != VISIBLE;
    }

    public MirrorSurfaceViewRenderer getSurface() {
        return mSurface;
    }

    /**
     * Surface and placeholder are always opposite: showing video removes the surface from layout
     * entirely (GONE) and only hides the placeholder (INVISIBLE).
     */
    public void setSurfaceVisible(boolean visible) {
        mSurface.setVisibility(visible ? VISIBLE : GONE);
        showPlaceholder(!visible);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * INVISIBLE keeps the container's size, so the frame does not collapse while video is shown.
     */
    private void showPlaceholder(boolean visible) {
        mContentContainer.setVisibility(visible ? VISIBLE : INVISIBLE);
    }
}
