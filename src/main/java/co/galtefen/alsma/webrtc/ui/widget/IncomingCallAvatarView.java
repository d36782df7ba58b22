/*
 * Builds an incoming-call card: it inflates its layout, shows the caller's name and avatar under
 * an incoming-call label, and fills a holder with ripple circles that a RippleAnimationsHandler
 * animates. init looks up the views and creates the handler before it makes the default ripples,
 * because setRippleCount uses both. startAnimation asks the handler to play. setData fills the
 * name and, for a default private group, the avatar. updateCallLabelText replaces the label.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import co.galtefen.R;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;

import com.bumptech.glide.Glide;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

public class IncomingCallAvatarView extends RelativeLayout {

    /**
     * Number of ripple circles created at construction.
     */
    private static final int DEFAULT_RIPPLE_COUNT = 2;
    private ImageView mAvatar;
    private TextView mName;
    private AbsTextView mLabel;
    private FrameLayout mAnimationsHolder;
    private int mRippleCount = 0;
    private RippleAnimationsHandler mAnimationsHandler;

    public IncomingCallAvatarView(@NonNull Context context) {
        super(context);
        init();
    }

    public IncomingCallAvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IncomingCallAvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public IncomingCallAvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_incomming_call, this);
        mAvatar = findViewById(R.id.caller_avatar);
        mName = findViewById(R.id.caller_name);
        mLabel = findViewById(R.id.call_label);
        mAnimationsHolder = findViewById(R.id.animations_holder);
        mAnimationsHandler = new RippleAnimationsHandler();
        mLabel.setTextCompat(SR.rtc_calstatus_incomcall);
        setRippleCount(DEFAULT_RIPPLE_COUNT);
    }

    /**
     * Rebuilds the ripples from scratch. Old circles are removed, then one image per index is
     * registered with the handler and centred in the holder. Each is a square whose side is 120
     * after DeviceUtils.convertDpToPixel. A count of 0 or less leaves the holder empty.
     */
    public void setRippleCount(int elipseCount) {
        this.mRippleCount = elipseCount;
        mAnimationsHolder.removeAllViews();
        final int animEllipseSize = DeviceUtils.convertDpToPixel(120, getContext());
        for (int i = 0; i < mRippleCount; i++) {
            final ImageView ellipse = new ImageView(getContext());
            ellipse.setImageResource(R.drawable.call_ripple_circle);
            mAnimationsHandler.initRipples(i, ellipse);
            FrameLayout.LayoutParams ellipseLayoutParams = new FrameLayout.LayoutParams(animEllipseSize, animEllipseSize);
            ellipseLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            mAnimationsHolder.addView(ellipse, ellipseLayoutParams);
        }
    }

    /**
     * Observable.just emits as soon as it is subscribed, so playAnimation runs on the calling
     * thread before this returns. A failure inside it is logged instead of thrown, and the
     * returned subscription has already completed.
     */
    public Subscription startAnimation() {
        return Observable.just(true)
                .subscribe(withAnims -> {
                    mAnimationsHandler.playAnimation();

                }, error -> {
                    Timber.e(error, "Error in playing animations");
                });
    }

    /**
     * The name is set for any group, but the avatar loads only for a default private group, from
     * the first participant other than the user; other groups keep whatever image was already
     * there.
     */
    public void setData(SynergyStream data) {
        mName.setText(data.getGroupName());
        if (data.isDefaultPrivateGroup()) {
            int strokeWidth = DeviceUtils.convertDpToPixel(2, getContext());
            AlsmUser u = data.getParticipantsWithOutMe().get(0);
            // While the image loads, the user's initials show in a white-stroked placeholder; the
            // loaded image goes through CircleStrokeTransformation with the same white stroke
            // width.
            Glide.with(getContext())
                    .load(ImageData.ofRelativeUrl(u.getImgFileUrl()))
                    .placeholder(new InitialsDrawable(getContext(), u.getAvaLine(), Color.WHITE, strokeWidth))
                    .bitmapTransform(new CircleStrokeTransformation(getContext(), Color.WHITE, strokeWidth))
                    .into(mAvatar);
        }
    }

    /**
     * Overwrites the incoming-call text set in init.
     */
    public void updateCallLabelText(String text){
        mLabel.setText(text);
    }
}
