/*
 * Data binding adapters for TextView compound drawables, padding, tinting, fonts, layout gravity
 * and ImageView color filters. The two loadable adapters fetch an image with Glide into a
 * fixed-size square target. They keep that target in a view tag, so each rebind first clears the
 * request started by the previous bind before it can set a stale drawable. Placeholders and loaded
 * images both take the bound loadableSize, and loaded images get it by being wrapped in
 * DrawablePlaceholder.
 */
package co.galtefen.alsma.utils.binding;

import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.BindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;
import co.galtefen.alsma.presentation.view.text.FontsHelper;
import co.galtefen.alsma.utils.AndroidVersionHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

public class CustomDataBindingAdapter {
    @BindingAdapter({"loadableStart", "loadableSize", "placeholder"})
    public static void loadableDrawableStart(TextView textView, ImageData imageData, float drawableSize, @Nullable Drawable placeholder) {
        // The previous target lives under the loadable_left tag, and clearing it stops that
        // earlier load from replacing the drawable set now.
        Target target = (Target) textView.getTag(co.galtefen.R.id.loadable_left);
        if (target != null) Glide.clear(target);

        // Without image data, the placeholder is given square bounds of drawableSize and becomes
        // the left drawable, and nothing is loaded; a null placeholder empties that slot.
        if (imageData == null) {
            if (placeholder != null) placeholder.setBounds(0, 0, (int) drawableSize, (int) drawableSize);

            TextViewBindingAdapter.setDrawableLeft(textView, placeholder);
            return;
        }

        // The target asks Glide for a drawableSize by drawableSize image, and the int cast
        // truncates, so 24.7 becomes 24.
        target = new SimpleTarget<GlideDrawable>((int) drawableSize, (int) drawableSize) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (placeholder != null) {
                    placeholder.setBounds(0, 0, (int) drawableSize, (int) drawableSize);
                    TextViewBindingAdapter.setDrawableLeft(textView, placeholder);
                }
            }

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {

                // The loaded drawable is wrapped with the bound size as both width and height.
                DrawablePlaceholder newDrawable = new DrawablePlaceholder((int) drawableSize, (int) drawableSize, resource);

                TextViewBindingAdapter.setDrawableStart(textView, newDrawable);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // A failed load leaves the start slot empty rather than showing the placeholder.
                TextViewBindingAdapter.setDrawableStart(textView, null);
            }
        };

        // The target is stored before the load starts, so the next bind can find and clear it.
        textView.setTag(co.galtefen.R.id.loadable_left, target);

        Glide.with(textView.getContext()).load(imageData).dontAnimate().placeholder(placeholder).into(target);
    }

    @BindingAdapter({"loadableTop", "loadableSize", "placeholder"})
    public static void loadableDrawableTop(TextView textView, ImageData imageData, float drawableSize, @Nullable Drawable placeholder) {
        // Shares the loadable_left tag key with loadableDrawableStart, so binding both on one view
        // makes each clear the other's pending load.
        Target target = (Target) textView.getTag(co.galtefen.R.id.loadable_left);
        if (target != null) Glide.clear(target);

        if (imageData == null) {
            if (placeholder != null) placeholder.setBounds(0, 0, (int) drawableSize, (int) drawableSize);

            TextViewBindingAdapter.setDrawableTop(textView, placeholder);
        }

        target = new SimpleTarget<GlideDrawable>((int) drawableSize, (int) drawableSize) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (placeholder != null) {
                    placeholder.setBounds(0, 0, (int) drawableSize, (int) drawableSize);
                    TextViewBindingAdapter.setDrawableTop(textView, placeholder);
                }
            }

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {

                DrawablePlaceholder newDrawable = new DrawablePlaceholder((int) drawableSize, (int) drawableSize, resource);

                TextViewBindingAdapter.setDrawableTop(textView, newDrawable);
            }
        };

        textView.setTag(co.galtefen.R.id.loadable_left, target);

        Glide.with(textView.getContext()).load(imageData).dontAnimate().placeholder(placeholder).into(target);
    }

    @BindingAdapter("padding")
    public static void setPadding(View view, Rect rect) {

        // A null rect resets all four paddings to 0.
        view.setPadding(rect == null ? 0 : rect.left, rect == null ? 0 : rect.top, rect == null ? 0 : rect.right, rect == null ? 0 : rect.bottom);
    }

    @BindingAdapter("percentPadding")
    public static void setPercentPadding(View view, Rect rect) {

        // padding values are percentages of the view's width
        if (rect != null) view.addOnLayoutChangeListener((changedView, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int width = right - left;
            // Every side is a percentage of the new width, using integer division: a width of 199
            // with rect.left 10 gives 1990 / 100 = 19 pixels. A null rect adds no listener and
            // leaves the padding as it is.
            view.setPadding(rect.left * width / 100, rect.top * width / 100, rect.right * width / 100, rect.bottom * width / 100);
        });
    }

    @BindingAdapter("android:tint")
    public static void setDrawableTint(TextView view, int color) {
        // getCompoundDrawables covers left, top, right and bottom, and mutate gives each drawable
        // its own state so the filter does not tint other users of the same resource.
        Drawable[] drawables = view.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                drawable.mutate();
                // SRC_ATOP paints the color only where the drawable is opaque, which keeps its
                // shape.
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }

        // When hasJellyBeanMr1 holds, the relative start and end drawables are tinted too.
        if (AndroidVersionHelper.hasJellyBeanMr1()) {
            drawables = view.getCompoundDrawablesRelative();
            for (Drawable drawable : drawables) {
                if (drawable != null) {
                    drawable.mutate();
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    @BindingAdapter(value = "absfont")
    public static void setFont(TextView view, String fontId) {
        Typeface typeFace = FontsHelper.getTypeFace(view.getContext(), fontId);
        // A null typeface from FontsHelper leaves the current one in place.
        if (typeFace != null) {
            view.setTypeface(typeFace);
        }
    }

    @BindingAdapter("android:layout_gravity")
    public static void setLayoutGravity(View view, int gravity) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only FrameLayout and LinearLayout params take the gravity, and views in other parents
        // are left unchanged. requestLayout applies the changed params.
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            params.gravity = gravity;
            view.requestLayout();
        }
        else if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
            params.gravity = gravity;
            view.requestLayout();
        }
    }

    @BindingAdapter({"drawableStartCompat", "loadableSize"})
    public static void setDrawableStart(TextView view, int drawableResId, Float loadableSize) {
        // AppCompatResources resolves the id, and it can also inflate vector drawables on older
        // platforms.
        Drawable drawable = AppCompatResources.getDrawable(view.getContext(), drawableResId);

        // A null size keeps the drawable's own size; otherwise the drawable is wrapped as a
        // loadableSize square.
        if (loadableSize != null) {
            drawable = new DrawablePlaceholder(loadableSize.intValue(), loadableSize.intValue(), drawable);
        }

        Drawable[] old;

        if (AndroidVersionHelper.hasJellyBeanMr1()) {
            old = view.getCompoundDrawablesRelative();
        } else old = view.getCompoundDrawables();

        // Only the start slot is replaced, and the other three existing drawables are passed back,
        // with intrinsic bounds applied to all four.
        if (AndroidVersionHelper.hasJellyBeanMr1()) {
            view
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                            drawable, old[1], old[2], old[3]);
        } else {
            view
                    .setCompoundDrawablesWithIntrinsicBounds(
                            drawable, old[1], old[2], old[3]);
        }
    }

    @BindingAdapter("colorFilter")
    public static void setImageViewColorFilter(ImageView view, int color) {
        view.setColorFilter(color);
    }
}
