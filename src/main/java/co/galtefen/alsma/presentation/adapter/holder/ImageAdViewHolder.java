/*
 * Binds an image ad to its card and, when built with a size listener, reports the loaded image's
 * own pixel size to it. bind stores the ad in the binding and starts a Glide load into the card's
 * image view. The request listener sees each successful load and passes the drawable to
 * reportSize, which calls the listener only when both sides are positive. getViewType gives the
 * card's layout id, which also serves as its view type.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.graphics.drawable.Drawable;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ad.ImageAdIdea;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.databinding.ItemImageAdIdeaBinding;

/**
 * An image ad: the ad's image in a card; a tap opens the ad's target. When a size listener is
 * given, it is told the real size of the loaded image (a grid sizes itself on it).
 */
public class ImageAdViewHolder extends BaseViewHolder<ImageAdIdea> {

    private final ItemImageAdIdeaBinding mBinding;
    /**
     * Null when built through the one-argument newInstance; then no sizes are reported.
     */
    @Nullable
    private final GridItemAdViewHolder.OnPivotalSizeAvailableListener mSizeAvailableListener;

    public static ImageAdViewHolder newInstance(ViewGroup parent) {
        return newInstance(parent, null);
    }

    public static ImageAdViewHolder newInstance(ViewGroup parent,
                                                @Nullable GridItemAdViewHolder.OnPivotalSizeAvailableListener sizeAvailableListener) {
        return new ImageAdViewHolder(ItemImageAdIdeaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                sizeAvailableListener);
    }

    private ImageAdViewHolder(ItemImageAdIdeaBinding binding,
                              @Nullable GridItemAdViewHolder.OnPivotalSizeAvailableListener sizeAvailableListener) {
        super(binding.getRoot());
        mBinding = binding;
        mSizeAvailableListener = sizeAvailableListener;
    }

    @Override
    public void bind(ImageAdIdea item) {
        mBinding.setItem(item);
        ImageData imageData = ImageData.ofImaginable(item);
        Glide.with(mBinding.getRoot().getContext())
                .load(imageData)
                .listener(new RequestListener<ImageData, GlideDrawable>() {
                    // Returning false leaves the failure to Glide's own handling.
                    @Override
                    public boolean onException(Exception e, ImageData model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, ImageData model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        reportSize(resource);
                        return false;
                    }
                })
                .into(mBinding.image);
        mBinding.executePendingBindings();
    }

    private void reportSize(Drawable resource) {
        // A drawable without an intrinsic size reports -1, so a size is sent only when width and
        // height are both above zero; for example, 600 by 400 becomes Size(600, 400).
        if (mSizeAvailableListener != null && resource.getIntrinsicWidth() > 0 && resource.getIntrinsicHeight() > 0) {
            mSizeAvailableListener.onSizeAvailable(new Size(resource.getIntrinsicWidth(), resource.getIntrinsicHeight()));
        }
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mBinding.setClickListener(clickListener);
    }

    /**
     * An image ad has no activities.
     */
    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
    }

    public static int getViewType() {
        // The layout resource id doubles as the view type, so it cannot clash with the type of
        // another holder that also uses its layout id.
        return R.layout.item_image_ad_idea;
    }
}
