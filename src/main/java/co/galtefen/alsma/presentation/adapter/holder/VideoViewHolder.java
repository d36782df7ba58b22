/*
 * Shows an ad idea as a video row in a mosaic list. bind keeps the item and hands the base class a
 * URI resolved through the application's file URL provider; a click on the video reports the kept
 * item. Generic click and activity listeners are accepted and ignored.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseVideoViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IMediaContainerViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener;

public class VideoViewHolder extends BaseVideoViewHolder<SingleItemAdIdea> implements IMediaContainerViewHolder {

    /**
     * Read when the video is clicked, so the listener gets the item bound last.
     */
    private SingleItemAdIdea mItem;

    public static VideoViewHolder newInstance(ViewGroup parent) {
        return new VideoViewHolder(parent);
    }

    public VideoViewHolder(ViewGroup view) {
        super(view);
    }

    @Override
    public void bind(SingleItemAdIdea item) {
        this.mItem = item;
        setUrl(item.getFileUri(App.getApplication(itemView.getContext()).getFileUrlProvider()));
    }

    @Override
    public void setMediaContainerClickListener(IMediaContainerClickListener mediaContainerClickListener) {
        // A null listener leaves any earlier video click listener in place.
        if (mediaContainerClickListener != null) {
            setOnVideoClickListener(v -> {
                mediaContainerClickListener.onMediaContainerClick(mItem);
            });
        }
    }

    public static int getViewType() {
        return R.layout.item_mosaic_video;
    }

    /**
     * Ignored; this row reacts only to the media container listener.
     */
    @Override
    public void setClickListener(IClickableClickListener clickListener) {

    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {

    }
}
