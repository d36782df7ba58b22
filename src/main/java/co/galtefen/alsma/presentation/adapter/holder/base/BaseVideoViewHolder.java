package co.galtefen.alsma.presentation.adapter.holder.base;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import co.galtefen.R;

/**
 * A video cell (item_mosaic_video): the video at the given url, shown paused on its first frame;
 * the play button starts and pauses it, and a tap on the video goes to the video click listener.
 */
public abstract class BaseVideoViewHolder<T> extends BaseViewHolder<T> {

    private final VideoView mVideoView;
    private final View mPlayButton;

    public BaseVideoViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mosaic_video, parent, false));
        mVideoView = itemView.findViewById(R.id.videoView);
        mPlayButton = itemView.findViewById(R.id.preview_play_button);
        mPlayButton.setOnClickListener(v -> {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
                mPlayButton.setVisibility(View.VISIBLE);
            } else {
                mVideoView.start();
                mPlayButton.setVisibility(View.GONE);
            }
        });
        mVideoView.setOnCompletionListener(mp -> mPlayButton.setVisibility(View.VISIBLE));
    }

    protected void setUrl(String url) {
        mVideoView.stopPlayback();
        mPlayButton.setVisibility(View.VISIBLE);
        if (url != null) {
            mVideoView.setVideoURI(Uri.parse(url));
            mVideoView.seekTo(1);
        }
    }

    protected void setOnVideoClickListener(View.OnClickListener listener) {
        mVideoView.setOnClickListener(listener);
    }
}
