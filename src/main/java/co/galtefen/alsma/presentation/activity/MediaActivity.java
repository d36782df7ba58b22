/*
 * Shows a full-screen pager of media items: images, including GIFs, videos played by either
 * VideoView or ExoPlayer, and video-service pages shown in a WebView. The list lives in a static
 * field that a start() overload must set before the activity is created, since onCreate reads it
 * rather than Intent extras. The pager adapter builds one holder per media type, tags it on the
 * page view and tracks live pages by position. The page-change listener hides the previous holder,
 * shows the new one and fades the download button in for images only. Video holders also follow
 * activity pause and resume, and clear() releases each page's media.
 */
package co.galtefen.alsma.presentation.activity;

import android.Manifest;
import android.animation.Animator;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.FileUrlProvider;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.AndroidVersionHelper;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.SimpleAnimatorListener;
import co.galtefen.alsma.utils.pager.RecyclingPagerAdapter;
import co.galtefen.databinding.ActivityMediaBinding;
import co.galtefen.databinding.ItemMediaVideoExoPlayerBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.danikula.videocache.HttpProxyCacheServer;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

import timber.log.Timber;

public class MediaActivity extends BaseActivity {

    /**
     * Shared between the start() overloads and onCreate. It stays set after the screen closes, so
     * a later launch replaces it.
     */
    private static List<IMediaContainer> sIMediaContainer;
    MediaPagerAdapter mAdapter;
    ActivityMediaBinding mBinding;

    /**
     * Position of the page currently shown. start(list, selected) sets it and the page listener
     * updates it. Because it is static, the single-item overloads leave whatever value an earlier
     * launch stored.
     */
    static int sCurrentIndex;

    /**
     * Intent extra choosing ExoPlayer over VideoView for VIDEO pages. When it is absent,
     * getBooleanExtra yields false.
     */
    private static final String KEY_EXO = "KEY_EXO";

    private boolean isExoPlayer;

    /**
     * Keeps exactly one holder in the shown state. getViewHolder returns null for positions the
     * pager has not built, so those calls are skipped.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // When the position equals the stored index, as in the first call posted from
            // onCreate, no onHide is sent. This keeps a page from being hidden and shown in the
            // same call.
            if (sCurrentIndex != position) {
                IMediaViewHolder previous = mAdapter.getViewHolder(sCurrentIndex);
                if (previous != null) {
                    previous.onHide();
                }
            }
            sCurrentIndex = position;
            IMediaViewHolder mediaViewHolder = mAdapter.getViewHolder(position);
            if (mediaViewHolder != null) {
                mediaViewHolder.onShow();
            }
            // Example: with a list of [IMAGE, VIDEO], moving from 0 to 1 hides holder 0, shows
            // holder 1 and fades the download button out.
            IMediaContainer mediaContainer = sIMediaContainer.get(position);
            if (mediaContainer.getMediaType() == MediaType.IMAGE) {
                animateMenuItemFadeVisible(mBinding.downloadButton);
            } else {
                animateMenuItemFadeGone(mBinding.downloadButton);
            }
        }
    };

    /**
     * Single-item launch without the extra, so a video here always uses VideoView.
     */
    public static void start(Context context, IMediaContainer container) {
        sIMediaContainer = Collections.singletonList(container);
        context.startActivity(new Intent(context, MediaActivity.class));
    }

    public static void start(Context context, IMediaContainer container, boolean useExoPlayer) {
        sIMediaContainer = Collections.singletonList(container);
        Intent intent = new Intent(context, MediaActivity.class);
        intent.putExtra(KEY_EXO, useExoPlayer);
        context.startActivity(intent);
    }

    /**
     * indexOf compares by equals(). A selected item not in the list gives -1 and falls back to the
     * first page. For example, a three-item list whose selected item is its third opens at index
     * 2.
     */
    public static void start(Context context, List<IMediaContainer> container, IMediaContainer selected) {
        sIMediaContainer = container;
        int newIndex = sIMediaContainer.indexOf(selected);
        if (newIndex < 0) {
            newIndex = 0;
        }
        sCurrentIndex = newIndex;
        context.startActivity(new Intent(context, MediaActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remade by the system after its process was killed, the screen has no list to show.
        if (sIMediaContainer == null) {
            finish();
            return;
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_media);
        // Read before the adapter is built, because the adapter fixes the player kind for every
        // video page.
        isExoPlayer = getIntent().getBooleanExtra(KEY_EXO, false);
        if (AndroidVersionHelper.hasKitKat()) {
            // Pads the top of the layout by the status bar height, measured at runtime.
            mBinding.setTopPadding(DeviceUtils.getSystemStatusBarHeight(this));
        }
        mBinding.setBackClickListener(v -> onBackPressed());
        // Uses the pager's current item rather than sCurrentIndex. Non-image pages do nothing. The
        // file URL comes first; when it is empty, the preview's full URL is used instead, with -1
        // passed for both size arguments. With neither URL, no download starts.
        mBinding.setDownloadClickListener(v -> {
            int selectedIndex = mBinding.viewPager.getCurrentItem();
            if (selectedIndex < 0) {
                return;
            }
            IMediaContainer selected = sIMediaContainer.get(selectedIndex);
            if (selected.getMediaType() != MediaType.IMAGE) {
                return;
            }
            App app = App.getApplication(this);
            FileUrlProvider provider = app.getFileUrlProvider();
            String url = selected.getFileUri(provider);
            ImageData preview = ImageData.ofImaginable(selected.getPreview());
            if (TextUtils.isEmpty(url) && preview != null) {
                url = preview.getFullUrl(provider, -1, -1);
            }
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Copied into a final local because url is reassigned above and the anonymous callback
            // can only capture an effectively final value.
            final String downloadUrl = url;
            Nammu.askForPermission(MediaActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {
                @Override
                public void permissionGranted() {
                    DownloadManager downloadManager = (DownloadManager) MediaActivity.this.getSystemService(Context.DOWNLOAD_SERVICE);
                    // getSystemService may return null, in which case the download is silently
                    // skipped. A refused permission likewise does nothing.
                    if (downloadManager != null) {
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
                        // The system notification stays visible after the download completes.
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        downloadManager.enqueue(request);
                    }
                }

                @Override
                public void permissionRefused() {

                }
            });
        });
        // The adapter holds the same list instance as the static field, so page positions and list
        // indexes match.
        mAdapter = new MediaPagerAdapter(sIMediaContainer, isExoPlayer);
        mBinding.setAdapter(mAdapter);
        mBinding.executePendingBindings();
        // The item is set before the listener is added, so this call raises no page event. The
        // posted block then sends the first onPageSelected by hand, once the queued view work has
        // run.
        mBinding.viewPager.setCurrentItem(sCurrentIndex);
        mBinding.viewPager.addOnPageChangeListener(mOnPageChangeListener);
        mBinding.viewPager.post(() -> {
            mOnPageChangeListener.onPageSelected(mBinding.viewPager.getCurrentItem());
            int selectedIndex = mBinding.viewPager.getCurrentItem();
            IMediaContainer container = sIMediaContainer.get(selectedIndex);
            // Sets the button's starting visibility at once, instead of waiting on the 200 ms fade
            // the listener may have just started.
            mBinding.downloadButton.setVisibility(container.getMediaType() == MediaType.IMAGE ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * The pager destroys no page when the screen closes, so the pages still built release their
     * media here.
     */
    @Override
    protected void onDestroy() {
        // mAdapter is null when onCreate finished early because the list was missing. keyAt gives
        // the positions of the pages still built.
        for (int i = 0; mAdapter != null && i < mAdapter.mViewsHolder.size(); i++) {
            IMediaViewHolder holder = mAdapter.getViewHolder(mAdapter.mViewsHolder.keyAt(i));
            if (holder != null) {
                holder.clear();
            }
        }
        super.onDestroy();
    }

    /**
     * Skips views already gone and fully transparent. Otherwise it stops running animations, fades
     * alpha to 0 over 200 ms, then sets GONE and restores alpha to 1. The restore means a later
     * plain setVisibility(VISIBLE) shows the view opaque.
     */
    private void animateMenuItemFadeGone(final View view) {
        if (view.getVisibility() != View.GONE || view.getAlpha() > 0.0f) {
            view.clearAnimation();
            final Object tag = view.getTag();
            if (tag != null && tag instanceof Animator) {
                ((Animator) tag).cancel();
            }

            ViewPropertyAnimator animator = view.animate();
            view.setTag(animator);
            animator.alpha(0.0f)
                    .setDuration(200)
                    .setListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(final Animator animation) {
                            view.setVisibility(View.GONE);
                            view.setAlpha(1.0f);
                        }
                    }).start();
        }
    }

    /**
     * Runs unless the view is already visible and opaque. It starts from alpha 0 and becomes
     * VISIBLE when the fade begins. The end handler sets alpha to exactly 1.
     */
    private void animateMenuItemFadeVisible(final View view) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() < 1.0f) {
            view.clearAnimation();
            final Object tag = view.getTag();
            if (tag != null && tag instanceof Animator) {
                ((Animator) tag).cancel();
            }
            view.setAlpha(0.0f);
            view.animate()
                    .alpha(1.0f)
                    .setDuration(200)
                    .setListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            view.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setAlpha(1.0f);
                        }
                    }).start();
        }
    }

    @Override
    public int getFragmentContainerId() {
        // Fragments for this screen go into the window's content root.
        return android.R.id.content;
    }

    /**
     * onShow and onHide come from the page listener when a page becomes or stops being selected.
     * clear() releases the page's media when the pager destroys it or the activity is destroyed.
     */
    private interface IMediaViewHolder extends Clearable {
        void onHide();

        void onShow();
    }

    /**
     * Page for VIDEO_SERVICE items: loads the item's URL in a WebView with JavaScript enabled and
     * a progress bar.
     */
    private static class VideoStreamingViewHolder implements IBindableHolder<IMediaContainer>, IMediaViewHolder {

        View mRoot;
        WebView mWebView;
        ProgressBar mProgressView;

        public static VideoStreamingViewHolder newInstance(ViewGroup parent) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_details_web, parent, false);
            return new VideoStreamingViewHolder(root);
        }

        private VideoStreamingViewHolder(View root) {
            mRoot = root;
            mWebView = (WebView) root.findViewById(R.id.web_view);
            mProgressView = (ProgressBar) root.findViewById(R.id.progressBar);
            mProgressView.setMax(100);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            mWebView.setWebChromeClient(new WebChromeClient() {
                // progress runs from 0 to 100. The bar hides at 100 and shows below it, and
                // visibility is only touched when it differs.
                public void onProgressChanged(WebView view, int progress) {
                    mProgressView.setProgress(progress);
                    if (progress >= 100 && mProgressView.getVisibility() != View.GONE) {
                        mProgressView.setVisibility(View.GONE);
                    } else if (progress < 100 && mProgressView.getVisibility() != View.VISIBLE) {
                        mProgressView.setVisibility(View.VISIBLE);
                    }
                }
            });
            // With a plain WebViewClient set, links the page follows load inside this WebView
            // instead of being handed to another app.
            mWebView.setWebViewClient(new WebViewClient());
        }

        public View getRoot() {
            return mRoot;
        }

        @Override
        public void clear() {
            mWebView.clearView();
        }

        @Override
        public void bind(IMediaContainer item) {
            String url = item.getFileUri(App.getApplication(getRoot().getContext()).getFileUrlProvider());
            if (url != null) {
                if (!url.startsWith("http")) {
                    url = "https://" + url;
                }
                mWebView.loadUrl(url);
            }
        }

        @Override
        public void onShow() {
            // Pauses and resumes the WebView's processing, so a page that is swiped away stops its
            // own playback and scripts.
            mWebView.onResume();
        }

        @Override
        public void onHide() {
            mWebView.onPause();
        }
    }

    /**
     * Image page. URLs ending in ".gif" are downloaded as a file and played in a GifImageView;
     * everything else is decoded to a bitmap for the zoomable view. The progress bar shows at bind
     * and hides when loading succeeds or fails.
     */
    private static class ImageViewHolder implements IBindableHolder<IMediaContainer>, IMediaViewHolder {

        SubsamplingScaleImageView mZoomImageView;
        ContentLoadingProgressBar mProgressView;
        GifImageView mGifImage;

        public static ImageViewHolder newInstance(ViewGroup parent) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_details_image, parent, false);
            return new ImageViewHolder(root);
        }

        public ImageViewHolder(View root) {
            mZoomImageView = (SubsamplingScaleImageView) root.findViewById(R.id.image);
            mProgressView = (ContentLoadingProgressBar) root.findViewById(android.R.id.progress);
            mGifImage = (GifImageView) root.findViewById(R.id.gif_image_view);
            view = root;
        }

        /**
         * Kept as fields so every bind reuses the same target. A new load into a target replaces
         * the request Glide held for it.
         */
        private Target<Bitmap> mImageTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                mProgressView.hide();
                // cachedBitmap tells the zoom view the bitmap is not its own to recycle, since
                // Glide owns it.
                mZoomImageView.setImage(ImageSource.cachedBitmap(resource));
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                mProgressView.hide();
            }
        };
        private Target<File> mGifTarget = new SimpleTarget<File>() {

            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                // A null file or an IOException leaves the drawable null, which empties the GIF
                // view.
                GifDrawable gifDrawable = null;
                if (resource != null) {
                    try {
                        gifDrawable = new GifDrawable(resource);
                    } catch (IOException e) {
                        Timber.e(e, "Error loading gif drawable");
                    }
                }
                mProgressView.hide();
                mGifImage.setImageDrawable(gifDrawable);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                mProgressView.hide();
            }
        };
        final View view;

        @Override
        public void bind(IMediaContainer item) {
            mProgressView.show();
            Object source = null;
            App app = App.getApplication(view.getContext());
            FileUrlProvider provider = app.getFileUrlProvider();
            String url = item.getFileUri(provider);
            // The suffix test is case-sensitive and must match the whole URL. "b.gif" takes the
            // GIF path, while "b.GIF" or "b.gif?x=1" take the bitmap path.
            if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                mGifImage.setVisibility(View.VISIBLE);
                mZoomImageView.setVisibility(View.GONE);
                source = url;
                if (TextUtils.isEmpty((String) source)) {
                    source = ImageData.ofImaginable(item.getPreview());
                }
                // downloadOnly saves the raw file through Glide and hands back the File instead of
                // a decoded image.
                Glide.with(view.getContext()).load(source).downloadOnly(mGifTarget);
            } else {
                mZoomImageView.setVisibility(View.VISIBLE);
                mGifImage.setVisibility(View.GONE);
                // When the URL is null or empty, the preview's ImageData object is passed to Glide
                // as the model instead of a string.
                source = url;
                if (TextUtils.isEmpty((String) source)) {
                    source = ImageData.ofImaginable(item.getPreview());
                }
                Glide.with(view.getContext()).load(source).asBitmap().into(mImageTarget);
            }
        }

        @Override
        public void clear() {
            // Cancels the bitmap request and frees the zoom view's tiles and bitmap.
            Glide.clear(mImageTarget);
            mZoomImageView.recycle();
        }

        /**
         * Images have nothing to pause, so the show and hide events do nothing.
         */
        @Override
        public void onHide() {

        }

        @Override
        public void onShow() {

        }
    }

    /**
     * VideoView page streamed through the caching proxy. mResumed tracks the activity, isCurrent
     * tracks page selection, and mNeedResume records whether the video was playing when last
     * stopped. Playback restarts only when the activity is resumed and the page is current.
     */
    private static class VideoViewHolder implements IBindableHolder<IMediaContainer>, BaseActivity.ActivityStateCallback, IMediaViewHolder {
        final View view;
        private final MediaController mMediaController;
        ContentLoadingProgressBar mProgressView;
        private VideoView mVideoView;
        private boolean mNeedResume = false;
        private boolean mResumed = false;
        private int mSeekPosition = 0;
        private boolean isCurrent = false;

        public static VideoViewHolder newInstance(ViewGroup parent) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_details_video, parent, false);
            return new VideoViewHolder(root);
        }

        public VideoViewHolder(View root) {
            Context context = root.getContext();
            mVideoView = (VideoView) root.findViewById(R.id.videoView);
            mProgressView = (ContentLoadingProgressBar) root.findViewById(android.R.id.progress);
            view = root;
            mVideoView.setOnPreparedListener(MediaPlayer::start);
            mMediaController = new MediaController(context);
            mVideoView.setMediaController(mMediaController);
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own; the error is only logged.
            mVideoView.setOnErrorListener((mp, what, extra) -> {
                Timber.i("Error during playback what %d, extra %d", what, extra);
                return true;
            });
            // Replaces the listener set above. It hides the progress bar and starts playback only
            // for the current page of a resumed activity. A neighbouring page built in advance is
            // prepared but stays idle.
            mVideoView.setOnPreparedListener(mp -> {
                mProgressView.hide();
                if (isCurrent && mResumed) {
                    mp.start();
                }
            });
            // Registers for the activity's pause and resume calls, and takes the current resumed
            // state so a holder built while the activity is running can start at once.
            if (context instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) context;
                baseActivity.addActivityCallbackHolder(this);
                mResumed = baseActivity.isAppResumed();
            }
        }

        @Override
        public void bind(IMediaContainer item) {
            mProgressView.show();
            App app = App.getApplication(view.getContext());
            FileUrlProvider provider = app.getFileUrlProvider();
            HttpProxyCacheServer server = app.getAppComponent().getHttpProxyCacheServer();
            String url = item.getFileUri(provider);
            if (url != null) {
                if (!url.startsWith("http")) {
                    url = "https://" + url;
                }
                // getProxyUrl returns a local address served by the cache server, which stores the
                // stream as it plays.
                mVideoView.setVideoPath(server.getProxyUrl(url));
            }
        }

        @Override
        public void onResume() {
            mResumed = true;
            if (mNeedResume && isCurrent) {
                resume();
            }
        }

        @Override
        public void onPause() {
            mResumed = false;
            // Read before pause() stops playback. Example: a video playing when the activity
            // pauses sets mNeedResume to true, and onResume then calls resume() if the page is
            // still current.
            mNeedResume = mVideoView.isPlaying();
            pause();
        }

        private void pause() {
            // The position is saved only while playing, so pausing an already paused video keeps
            // the earlier mSeekPosition.
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
                mSeekPosition = mVideoView.getCurrentPosition();
            }
        }

        private void resume() {
            // resume() opens the video again with a new player, so the seek comes after it and is
            // kept for that player. A position of 0 means nothing was saved, so no seek is done.
            mVideoView.resume();
            if (mSeekPosition > 0) {
                mVideoView.seekTo(mSeekPosition);
            }
        }

        @Override
        public void onShow() {
            isCurrent = true;
            if (mResumed && mNeedResume) {
                resume();
            }
        }

        @Override
        public void onHide() {
            isCurrent = false;
            // Same bookkeeping as onPause, so swiping back to this page resumes a video that was
            // playing.
            mNeedResume = mVideoView.isPlaying();
            pause();
        }

        @Override
        public void clear() {
            // Stops the player so the pager or onDestroy can drop the page.
            mVideoView.stopPlayback();
        }
    }

    /**
     * Page for video using ExoPlayer, also streamed through the caching proxy. Each holder owns
     * its own player, which clear() releases; a recycled holder gets a new one on its next bind.
     */
    private static class ExoPLayerVideoViewHolder implements IBindableHolder<IMediaContainer>, BaseActivity.ActivityStateCallback, IMediaViewHolder {
        private SimpleExoPlayer mPlayer;
        private DataSource.Factory mDataSourceFactory;
        private ItemMediaVideoExoPlayerBinding mBinding;
        private boolean isCurrent = false;

        public static ExoPLayerVideoViewHolder newInstance(ViewGroup parent) {
            return new ExoPLayerVideoViewHolder(parent);
        }

        private ExoPLayerVideoViewHolder(ViewGroup parent) {
            Context context = parent.getContext();
            // Created here and recreated in bind when clear() has set it to null.
            mPlayer = ExoPlayerFactory.newSimpleInstance(context, new DefaultTrackSelector());
            mBinding = ItemMediaVideoExoPlayerBinding.inflate(LayoutInflater.from(context), parent, false);
            mDataSourceFactory = new DefaultDataSourceFactory(context, "synergy_app");
            mBinding.playerView.setPlayer(mPlayer);
            // The play control forces playback directly, whatever the page and activity state.
            mBinding.playerView.findViewById(R.id.exo_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPlayer.setPlayWhenReady(true);
                }
            });
        }

        @Override
        public void bind(IMediaContainer item) {
            if (mPlayer == null) {
                mPlayer = ExoPlayerFactory.newSimpleInstance(mBinding.getRoot().getContext(), new DefaultTrackSelector());
                mBinding.playerView.setPlayer(mPlayer);
            }
            // Registers for activity pause and resume on every bind; clear() removes the
            // registration.
            if (mBinding.getRoot().getContext() instanceof BaseActivity) {
                ((BaseActivity) mBinding.getRoot().getContext()).addActivityCallbackHolder(this);
            }
            App app = App.getApplication(mBinding.getRoot().getContext());
            FileUrlProvider provider = app.getFileUrlProvider();
            HttpProxyCacheServer server = app.getAppComponent().getHttpProxyCacheServer();
            String url = item.getFileUri(provider);
            if (url != null) {
                if (!url.startsWith("http")) {
                    url = "https://" + url;
                }
                // The media source reads through the caching proxy's local URL, built from the
                // fixed data source factory.
                MediaSource mediaSource = new ExtractorMediaSource.Factory(mDataSourceFactory)
                        .createMediaSource(Uri.parse(server.getProxyUrl(url)));
                mPlayer.prepare(mediaSource);
                // Playback starts as soon as the source is prepared, but only on the current page:
                // a page built beside it waits for onShow.
                mPlayer.setPlayWhenReady(isCurrent);
            }
        }

        @Override
        public void onShow() {
            isCurrent = true;
            // Showing a page always starts playback; onResume only does so for the current page.
            mPlayer.setPlayWhenReady(true);
        }

        @Override
        public void onHide() {
            isCurrent = false;
            mPlayer.setPlayWhenReady(false);
        }

        @Override
        public void onResume() {
            mPlayer.setPlayWhenReady(isCurrent);
        }

        @Override
        public void onPause() {
            // Activity pause always halts playback. The player and its position are kept for
            // onResume.
            mPlayer.setPlayWhenReady(false);
        }

        @Override
        public void clear() {
            // stop(true) resets the player and drops its source before release() frees it. The
            // null field makes the next bind build a new player.
            mPlayer.stop(true);
            mPlayer.release();
            mPlayer = null;
            if (mBinding.getRoot().getContext() instanceof BaseActivity) {
                ((BaseActivity) mBinding.getRoot().getContext()).removeActivityCallbackHolder(this);
            }
        }
    }

    /**
     * getView reuses a convertView only for an item of the same view type, which is the MediaType
     * ordinal. The holder lives in the view's tag. mViewsHolder maps each built position to its
     * view so getViewHolder can reach the holder, and onItemDestroyed clears it.
     */
    private static class MediaPagerAdapter extends RecyclingPagerAdapter {
        private SparseArray<View> mViewsHolder = new SparseArray<>();
        private final List<IMediaContainer> mItems;
        private final boolean mIsExoPlayer;

        public MediaPagerAdapter(List<IMediaContainer> items, boolean exoPLayer) {
            mItems = items;
            mIsExoPlayer = exoPLayer;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return mItems == null ? 0 : mItems.size();
        }

        @Nullable
        public IMediaViewHolder getViewHolder(int position) {
            View view = mViewsHolder.get(position);
            // Returns null for positions not built or already destroyed.
            return view == null ? null : (IMediaViewHolder) view.getTag(R.id.sectioning_adapter_tag_key_view_viewholder);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            View view = convertView;
            IBindableHolder holder;
            IMediaContainer item = mItems.get(position);
            // Examples: VIDEO with mIsExoPlayer true builds an ExoPLayerVideoViewHolder, and with
            // false builds a VideoViewHolder. VIDEO_SERVICE builds a web page. Every other type,
            // IMAGE included, builds an image page.
            if (convertView == null) {
                switch (item.getMediaType()) {
                    case VIDEO:
                        if (mIsExoPlayer) {
                            holder = ExoPLayerVideoViewHolder.newInstance(container);
                            ((ExoPLayerVideoViewHolder)holder).mBinding.getRoot()
                                    .setTag(R.id.sectioning_adapter_tag_key_view_viewholder, holder);
                            view = ((ExoPLayerVideoViewHolder)holder).mBinding.getRoot();
                        } else {
                            holder = VideoViewHolder.newInstance(container);
                            ((VideoViewHolder)holder).view.setTag(R.id.sectioning_adapter_tag_key_view_viewholder, holder);
                            view = ((VideoViewHolder)holder).view;
                        }
                        break;
                    case VIDEO_SERVICE:
                        holder = VideoStreamingViewHolder.newInstance(container);
                        ((VideoStreamingViewHolder)holder).getRoot()
                                .setTag(R.id.sectioning_adapter_tag_key_view_viewholder, holder);
                        view = ((VideoStreamingViewHolder)holder).getRoot();
                        break;
                    default:
                        holder = ImageViewHolder.newInstance(container);
                        ((ImageViewHolder) holder).view.setTag(R.id.sectioning_adapter_tag_key_view_viewholder, holder);
                        view = ((ImageViewHolder) holder).view;
                }
            } else {
                // Each media type has its own view type, and the player choice is fixed per
                // adapter, so a recycled view's holder is always the kind this item needs.
                holder = (IBindableHolder) view.getTag(R.id.sectioning_adapter_tag_key_view_viewholder);
            }
            holder.bind(item);
            // Overwrites any earlier view stored for the same position.
            mViewsHolder.put(position, view);
            return view;
        }

        @Override
        protected void onItemDestroyed(int position) {
            IMediaViewHolder viewHolder = getViewHolder(position);
            if (viewHolder != null) {
                // Cleared before removal, since getViewHolder needs the map entry to find the
                // holder.
                viewHolder.clear();
            }
            mViewsHolder.remove(position);
        }

        @Override
        public int getItemViewType(int position) {
            IMediaContainer item = mItems.get(position);
            // Ordinals run from 0 to values().length - 1, matching getViewTypeCount.
            return item.getMediaType().ordinal();
        }

        @Override
        public int getViewTypeCount() {
            return MediaType.values().length;
        }
    }
}
