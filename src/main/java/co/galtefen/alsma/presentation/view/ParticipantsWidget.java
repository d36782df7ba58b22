/*
 * Shows participant avatars as overlapping circles in one row. Each of the first four users gets
 * an ImageView inside its own FrameLayout, loaded by Glide with an initials placeholder. When
 * there are more than four users, a badge showing the remaining count is stacked on top of the
 * fourth avatar. The avatar and ring sizes are static pixel values that every constructor
 * recomputes from its context, so all instances share the last values computed. setShadows acts
 * only on avatar frames already added, so it must be called after setParticipants.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;

import com.annimon.stream.IntPair;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

public class ParticipantsWidget extends LinearLayout {
    /**
     * Static, so each new instance overwrites the values for all instances; sSize is the avatar
     * side and sRingSize the white ring width, both in pixels.
     */
    private static int sSize;
    private static int sRingSize;

    public ParticipantsWidget(Context context) {
        super(context);
        sSize = DeviceUtils.convertDpToPixel(40, context);
        sRingSize = DeviceUtils.convertDpToPixel(2, context);
    }

    public ParticipantsWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        sSize = DeviceUtils.convertDpToPixel(40, context);
        sRingSize = DeviceUtils.convertDpToPixel(2, context);
    }

    public ParticipantsWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sSize = DeviceUtils.convertDpToPixel(40, context);
        sRingSize = DeviceUtils.convertDpToPixel(2, context);
    }

    public ParticipantsWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        sSize = DeviceUtils.convertDpToPixel(40, context);
        sRingSize = DeviceUtils.convertDpToPixel(2, context);
    }

    public void setShadows(boolean shadow) {
        // The shadow circle is shifted down by about 1.2dp so that it shows below the avatar.
        final int padding =  DeviceUtils.convertDpToPixel(1.2f, getContext());

        Stream.range(0, getChildCount())
                .map(this::getChildAt)
                .forEach(v -> {
                    // Only the FrameLayout avatar wrappers get a shadow, so the plain ImageView
                    // count badge is skipped. Passing false adds nothing and removes no shadow
                    // added earlier.
                    if(v instanceof FrameLayout && shadow) {
                        // The shadow is inserted at index 0 of the frame, so it is drawn under the
                        // avatar image.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(sSize, sSize);
                        params.topMargin = padding;
                        View shadowView = new View(getContext());
                        shadowView.setBackgroundResource(R.drawable.bg_circle_shadow);
                        ((FrameLayout) v).addView(shadowView, 0, params);
                    }
                });
    }

    public void setParticipants(List<AlsmUser> participants){
        // Clearing first lets repeated calls replace the row instead of appending to it.
        removeAllViews();
        Stream.of(participants)
                .limit(4)
                .indexed()
                .forEach(this::generateAvatarView);

        // Example: seven participants give four avatars plus a badge reading 3.
        if(participants.size() > 4){
            int countOther = participants.size() - 4;
            int color = Color.parseColor("#55000000");
            Drawable initialsBg = new InitialsDrawable(getContext(), String.valueOf(countOther), Color.WHITE, sRingSize, color);
            ImageView badgeView = new ImageView(getContext());
            LayoutParams badgeParams = new LayoutParams(sSize, sSize);
            // The wrap-content frame before the badge is sSize wide, so a start margin of minus
            // sSize places the badge exactly over the fourth avatar.
            badgeParams.setMarginStart(-sSize);
            addView(badgeView, badgeParams);
            badgeView.setImageDrawable(initialsBg);
        }
    }

    private void generateAvatarView(IntPair<AlsmUser> element){
        FrameLayout frameLayout = new FrameLayout(getContext());
        ImageView v = new ImageView(getContext());
        frameLayout.addView(v, new FrameLayout.LayoutParams(sSize, sSize));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The first avatar has no margin. Each later one is pulled back by three quarters of
        // sSize, so with a 40dp size each new avatar advances the row by 10dp, and four avatars
        // span 70dp.
        if(element.getFirst() != 0){
            params.setMarginStart((int) -(sSize * 0.75f));
        }
        addView(frameLayout, params);

        // CenterCrop runs before the circle-and-stroke transformation, so the image is squared
        // before it is cut to a ringed circle. The initials placeholder shows until the image
        // loads, and also when no image loads.
        Glide.with(v.getContext())
                .load(ImageData.ofRelativeUrl(element.getSecond().getImgFileUrl()))
                .placeholder(new InitialsDrawable(getContext(),
                        element.getSecond().getAvaLine(), Color.WHITE, sRingSize))
                .transform(
                        new CenterCrop(getContext()),
                        new CircleStrokeTransformation(getContext(), Color.WHITE, sRingSize))
                .into(v);
    }

}
