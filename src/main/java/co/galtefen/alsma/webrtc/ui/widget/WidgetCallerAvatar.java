/*
 * Shows a caller's round avatar with a ring of ripple images behind it that can be started and
 * stopped. init() inflates the layout and creates a RippleAnimationsHandler, then builds the
 * default number of ripples. setRippleCount rebuilds the ripple views and sizes them from the
 * holder's measured width. startAnimation and stopAnimation toggle the holder's visibility and the
 * handler's playback, and record the state in isPlaying. Ripples built later copy that state, so
 * the start/stop order is kept across a rebuild.
 */
package co.galtefen.alsma.webrtc.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import co.galtefen.R;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;

import com.bumptech.glide.Glide;

public class WidgetCallerAvatar extends RelativeLayout {

    /**
     * Number of ripple views built during init().
     */
    private static final int DEFAULT_RIPPLE_COUNT = 2;

    private ImageView mAvatar;

    private FrameLayout mAnimationsHolder;

    /**
     * Ripple size and holder size at the design scale; only their ratio matters. At density 1 they
     * are 100px and 180px, so a 270px-wide holder gets 100*270/180 = 150px ripples.
     */
    private final int mBaseAnimationSize = DeviceUtils.convertDpToPixel(100, getContext());

    private final int mBaseHolderSize = DeviceUtils.convertDpToPixel(180, getContext());

    private int mRippleCount = 0;

    private RippleAnimationsHandler mAnimationsHandler;

    /**
     * Last requested playback state, reapplied to ripples created after the call.
     */
    private boolean isPlaying = false;

    public WidgetCallerAvatar(@NonNull Context context) {
        super(context);
        init();
    }

    public WidgetCallerAvatar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WidgetCallerAvatar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WidgetCallerAvatar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_caller_avatar, this);

        mAvatar = findViewById(R.id.caller_avatar_image_view);
        mAnimationsHolder = findViewById(R.id.animations_holder);

        mAnimationsHandler = new RippleAnimationsHandler();

        setRippleCount(DEFAULT_RIPPLE_COUNT);
    }

    /**
     * Old ripples are removed at once, but new ones are only added in the posted runnable, so the
     * holder is briefly empty. The loop uses the parameter, not the field.
     */
    public void setRippleCount(int rippleCount) {
        mRippleCount = rippleCount;
        mAnimationsHolder.removeAllViews();


        // Ripple size is scaled from the holder's measured width, so wait for layout
        post(() -> {
            // If the holder has not been measured yet this is 0, which makes every ripple 0x0
            // pixels.
            int holderWidth = mAnimationsHolder.getMeasuredWidth();
            int rippleSize = (int) ((float) (mBaseAnimationSize * holderWidth) / mBaseHolderSize);

            for (int i = 0; i < rippleCount; i++) {
                ImageView ripple = new ImageView(getContext());
                ripple.setImageResource(R.drawable.call_ripple_circle);
                // Gives the handler each new ripple with its index before it is added to the
                // holder.
                mAnimationsHandler.initRipples(i, ripple);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(rippleSize, rippleSize);
                layoutParams.gravity = Gravity.CENTER;
                mAnimationsHolder.addView(ripple, layoutParams);

                // Reapplies the recorded playback state so the rebuilt ripples match what callers
                // last requested.
                if (isPlaying) {
                    startAnimation();
                } else {
                    stopAnimation();
                }
            }
        });
    }

    /**
     * The null check covers calls made before init() has found the holder. The flag is set last so
     * that setRippleCount can reapply it.
     */
    public void startAnimation() {
        if (mAnimationsHolder != null) {
            mAnimationsHolder.setVisibility(VISIBLE);
        }
        mAnimationsHandler.playAnimation();
        isPlaying = true;
    }

    public void stopAnimation() {

        if (mAnimationsHolder != null) {
            // INVISIBLE rather than GONE keeps the holder's layout space, so its measured width
            // stays usable for ripple sizing.
            mAnimationsHolder.setVisibility(INVISIBLE);
        }

        mAnimationsHandler.stopAnimations();
        isPlaying = false;
    }

    /**
     * The user must be non-null. The image is loaded from the user's relative URL and cropped to a
     * circle with a 2dp white outline. Until the image arrives, a drawable built from the user's
     * initials with the same outline is shown.
     */
    public void setData(AlsmUser user) {

        int outlineWidth = DeviceUtils.convertDpToPixel(2, getContext());

        Glide.with(getContext())
                .load(ImageData.ofRelativeUrl(user.getImgFileUrl()))
                .placeholder(new InitialsDrawable(getContext(), user.getAvaLine(), Color.WHITE, outlineWidth))
                .bitmapTransform(new CircleStrokeTransformation(getContext(), Color.WHITE, outlineWidth))
                .into(mAvatar);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
