/*
 * Shows a single image in a toolbar slot, either from a drawable resource id or from remote
 * ImageData loaded with Glide, with an optional tint, gravity, width limits and click listener.
 * Configuration is collected in fields, through setters or the nested Builder, and applied when
 * getView first inflates the layout; the binding is then cached and reused. Only setImage(int)
 * reaches a view that is already inflated, so the other setters must run before getView.
 * setImageScaleType works on the binding, so getView must have run first.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.databinding.LayoutImageToolbarViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class ImageToolbarView extends ToolbarView {
    private Integer image;
    private Integer mMinimumWidth;
    private ImageData imageLink;
    private Integer overlayColor;
    private Integer overlayColorRes;
    private boolean clearBackground;
    /**
     * Defaults to END, so without setGravity the image sits at the end of its slot.
     */
    private int mGravity = Gravity.END;
    private View.OnClickListener mOnClickListener;
    private Integer mMarginEnd;
    private LayoutImageToolbarViewBinding mBinding;

    public ImageToolbarView() {
    }

    ImageToolbarView(Builder builder) {
        // builder.image is a primitive int, so a built view always holds a non-null image id, zero
        // when image() was never called; getView then takes the resource branch instead of loading
        // imageLink.
        setImage(builder.image);
        overlayColor = builder.overlayColor;
        overlayColorRes = builder.overlayColorRes;
        mMinimumWidth = builder.minimumWidth;
        setOnClickListener(builder.mOnClickListener);
        mMarginEnd = builder.marginEnd;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setClearBackground(boolean clearBackground) {
        this.clearBackground = clearBackground;
    }

    @Override
    public void copyParameters(ToolbarView m) {
        // Copies only the resource image id, and only from another ImageToolbarView that has one;
        // any other view, or a null id, leaves this view unchanged.
        if (m instanceof ImageToolbarView && ((ImageToolbarView) m).image != null){
            setImage(((ImageToolbarView) m).image);
        }
    }

    public void setImage(int image) {
        this.image = image;
        if (mBinding != null){
            mBinding.setImage(image);
        }
    }

    /**
     * Only stored: getView uses it only when no resource id is set, and it has no effect once the
     * view is inflated.
     */
    public void setImage(ImageData imageData) {
        this.imageLink = imageData;
    }

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
    }

    @Override
    public View getView(ViewGroup root) {

        if (mBinding == null){
            mBinding = LayoutImageToolbarViewBinding.inflate(LayoutInflater.from(root.getContext()),root,false);
            if (mMinimumWidth != null){
                mBinding.imageView.setMinimumWidth(mMinimumWidth);
            }

            if (mMarginEnd != null){
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.imageView.getLayoutParams();
                layoutParams.setMarginEnd(mMarginEnd);
                mBinding.imageView.setLayoutParams(layoutParams);
            }

            // A resource id takes precedence over imageLink when both are set.
            if (image != null) {
                mBinding.setImage(image);
                mBinding.imageView.setVisibility(View.VISIBLE);
            } else if (imageLink != null) {
                // Before loading, the view is widened to its max width; onResourceReady below
                // narrows it to fit the loaded image.
                mBinding.imageView.getLayoutParams().width = mBinding.imageView.getMaxWidth();
                mBinding.imageView.requestLayout();
                Glide.with(mBinding.getRoot().getContext())
                        .load(imageLink)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<ImageData, GlideDrawable>() {

                    @Override
                    public boolean onException(Exception e, ImageData model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure with its default behavior
                        // on the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, ImageData model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        int maxWidth = ((GlideDrawableImageViewTarget) target).getView().getMaxWidth();
                        int height = ((GlideDrawableImageViewTarget) target).getView().getMeasuredHeight();
                        // Scale the width to keep the aspect ratio at the view's height, capped by max width
                        if (resource.getIntrinsicHeight() != height) {
                            // Example: at a view height of 48, a drawable 100 wide and 200 high
                            // gives a ratio of 0.24 and a width of 24. A drawable 400 wide and 50
                            // high gives a ratio of 0.96 and a width of 384, which a max width of
                            // 120 caps to 120.
                            float ratio = (float) height / (float) resource.getIntrinsicHeight();
                            int potentialWidth = (int) ((float) resource.getIntrinsicWidth() * ratio);
                            int viewWidth = potentialWidth < maxWidth ? potentialWidth : maxWidth;
                            ((GlideDrawableImageViewTarget) target).getView().getLayoutParams().width = viewWidth;
                        }

                        mBinding.imageView.setVisibility(View.VISIBLE);
                        mBinding.imageView.setImageDrawable(resource);
                        // Returning true tells Glide the resource was handled here, so Glide does
                        // not set it on the target itself; that is why the two lines above do it.
                        return true;
                    }
                }).into(mBinding.imageView);
            }
            mBinding.setClickListener(mOnClickListener);
            // A color int set directly wins over a color resource; the resource is resolved
            // against the root view's context only when no color int exists.
            if (overlayColor != null){
                mBinding.imageView.setColorFilter(overlayColor);
            }else if (overlayColorRes != null){

                mBinding.imageView.setColorFilter(ResourcesUtils.getColorCompat(mBinding.getRoot().getContext(),overlayColorRes));
            }
            if (clearBackground){
                // Removes the root's background entirely.
                mBinding.getRoot().setBackgroundDrawable(null);
            }
            mBinding.setGravity(mGravity);
            // Applies the bound image, listener and gravity immediately.
            mBinding.executePendingBindings();
        }
        return mBinding.getRoot();
    }

    /**
     * Dereferences the binding, so call this only after getView has inflated it.
     */
    public void setImageScaleType() {
        mBinding.imageView.setAdjustViewBounds(true);
        mBinding.imageView.setScaleType(ImageView.ScaleType.FIT_START);
    }

    public void setOverlayColorResource(int overlayColorResource) {
        this.overlayColorRes = overlayColorResource;
    }

    @Override
    public int getViewTypeId() {
        return co.galtefen.R.layout.layout_image_toolbar_view;
    }

    /**
     * Collects values for the package-private constructor. Unset Integer fields stay null, and the
     * constructor then skips those options; image is the exception because it is a primitive.
     * Gravity and clearBackground cannot be set here, so they keep their defaults unless set after
     * build.
     */
    public static final class Builder {
        int image;
        Integer overlayColor;
        Integer overlayColorRes;
        View.OnClickListener mOnClickListener;
        Integer minimumWidth;
        Integer marginEnd;

        public Builder() {
        }

        public Builder image(int val) {
            image = val;
            return this;
        }

        public Builder overlayColor(Integer val) {
            overlayColor = val;
            return this;
        }

        public Builder overlayColorRes(Integer val) {
            overlayColorRes = val;
            return this;
        }

        public Builder mOnClickListener(View.OnClickListener val) {
            mOnClickListener = val;
            return this;
        }

        /**
         * Each call creates a new view from the builder's current values.
         */
        public ImageToolbarView build() {
            return new ImageToolbarView(this);
        }

        public Builder minimumWidth(int width) {
            minimumWidth = width;
            return this;
        }

        public Builder marginEnd(int width) {
            marginEnd = width;
            return this;
        }
    }
}
