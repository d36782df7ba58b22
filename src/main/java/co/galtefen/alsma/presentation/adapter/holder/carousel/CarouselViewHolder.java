/*
 * Renders a carousel ad as a swipeable ViewPager inside a styleable card, with one selection
 * indicator per page and optional timed auto-advance. bind() applies the ad's styles, picks wrap
 * or match-parent height from the ad position, hands the items to the pager adapter and rebuilds
 * the indicators. The adapter builds a child holder for each page according to its media type.
 * Image pages first decode only the image bounds, size their view from the width and aspect ratio,
 * then report that size through ICarouselSizeCallbacks so a wrapping carousel can resize its pager
 * and card. Auto-scrolling runs only while the item view is attached to a window and the hosting
 * activity is resumed; both flags are tracked here, and either event can start or stop it.
 */
package co.galtefen.alsma.presentation.adapter.holder.carousel;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.ad.CarouselAdIdea;
import co.galtefen.alsma.data.model.ad.CarouselAdIdea.CarouselAdIdeaItem;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.ad.FillBg;
import co.galtefen.alsma.data.model.form.style.ad.FullWidthStyle;
import co.galtefen.alsma.data.model.form.style.ad.IAdStyle;
import co.galtefen.alsma.data.model.form.style.ad.NoShadowStyle;
import co.galtefen.alsma.data.model.form.style.ad.RoundCorners;
import co.galtefen.alsma.data.model.form.style.ad.carousel.ICarouselStyle;
import co.galtefen.alsma.data.model.form.style.ad.carousel.IndicatorBackgroundColor;
import co.galtefen.alsma.data.model.form.style.ad.carousel.IndicatorDividerColor;
import co.galtefen.alsma.data.model.form.style.ad.carousel.NoBarStyle;
import co.galtefen.alsma.data.model.form.style.image.ImageFitStyle;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseVideoViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MixedTypeItemViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicHorizontalViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.DividerItemDecoration;
import co.galtefen.alsma.presentation.view.StyleableCardView;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.alsma.utils.glide.BitmapSizeDecoder;
import co.galtefen.alsma.utils.glide.ProportionalTransformation;
import co.galtefen.alsma.utils.pager.RecyclingPagerAdapter;
import co.galtefen.databinding.ItemCarouselBinding;
import co.galtefen.databinding.ItemCarouselDefaultIndicatorBinding;
import co.galtefen.databinding.ItemCarouselDotsIndicatorBinding;
import co.galtefen.databinding.ItemCarouselImageItemBinding;
import co.galtefen.databinding.ItemCarouselTextItemBinding;
import co.galtefen.databinding.MixedTypeItemBinding;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.model.stream.StreamUriLoader;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * One instance is rebound to different ads, so the layout changes made by the no-bar style are
 * undone at the start of the next bind using default constraint values captured in the
 * constructor.
 */
public class CarouselViewHolder extends BaseViewHolder<CarouselAdIdea>
        implements DividerItemDecoration.INoRequireDividerHolder, Clearable, BaseActivity.ActivityStateCallback {

    private ViewPager mViewPager;
    private ItemsAdapter2 mItemsAdapter;
    private ItemCarouselBinding mBinding;
    private CarouselIndicatorsProvider mIndicatorsProvider;
    /**
     * Holds the indicator views; in wrap mode its measured height is added to the pager height,
     * unless the no-bar style lays it over the pager.
     */
    ViewGroup mIndicatorsContainer;
    private List<ViewDataBinding> mSelectionIndicators;

    /**
     * Active auto-advance timer; null or unsubscribed when nothing is scrolling.
     */
    private Subscription mScrollingSubscription;
    /**
     * Seconds between automatic page advances, where 0 disables auto-scroll; set from the ad in
     * bind(), with negative values clamped to 0.
     */
    private int scrollingTimeout = 0;
    /**
     * mResumed mirrors the hosting activity's resumed state and mAttached the item view's window
     * attachment; scrolling starts only when both are true.
     */
    boolean mResumed = false;
    boolean mAttached = false;
    private StyleableCardView mRoot;
    /**
     * True when the card wraps its content height; only then does the image size callback resize
     * the pager and card. bind() updates it from the ad position.
     */
    private boolean isWrap = false;
    private CarouselContainerStyle mStyle;
    /**
     * Records whether applyNoBarStyle() has changed the constraints, so the next bind() knows to
     * restore them.
     */
    private boolean isNoBarStyle = false;
    /**
     * Constraint and padding values read from the inflated layout, used by resetNoBarStyle() to
     * put the views back in their original arrangement.
     */
    private int mDefaultIndicatorsBottomToBottom;
    private int mDefaultIndicatorsPaddingTop;
    private int mDefaultIndicatorsPaddingBottom;
    private int mDefaultPagerBottomToTop;
    private int mDefaultPagerBottomToBottom;
    /**
     * Forces a re-layout of the pager; it is kept as a field so clear() can cancel a pending post
     * of it.
     */
    private Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            mViewPager.requestLayout();
        }
    };

    /**
     * Creates the holder from a freshly inflated binding. With isWrap, the card root gets
     * WRAP_CONTENT height before the holder stores its wrap state.
     */
    public static CarouselViewHolder newInstance(final ViewGroup parent, boolean isWrap) {
        ItemCarouselBinding binding = ItemCarouselBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        if (isWrap) {
            ViewGroup.LayoutParams rootViewParams = binding.root.getLayoutParams();
            rootViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.root.setLayoutParams(rootViewParams);
        }
        return new CarouselViewHolder(binding, isWrap);
    }

    private CarouselViewHolder(ItemCarouselBinding binding, boolean isWrap) {
        super(binding.getRoot());
        mStyle = new CarouselContainerStyle();
        mIndicatorsProvider = new CarouselIndicatorsProvider();
        mBinding = binding;
        this.isWrap = isWrap;
        mBinding.setStyle(mStyle);
        Context context = itemView.getContext();
        // Size callback invoked by image pages once their height is known. Example in wrap mode
        // without the no-bar style: an image reported as 1080x607 with a 48 px indicator container
        // makes the pager 1080x655, and the card root is given the same size.
        mItemsAdapter = new ItemsAdapter2((width, height) -> {
            if(mViewPager != null && this.isWrap) {
                ViewGroup.LayoutParams viewPagerLayoutParams = mViewPager.getLayoutParams();
                if (viewPagerLayoutParams.width != width || viewPagerLayoutParams.height != height) {
                    viewPagerLayoutParams.width = width;
                    viewPagerLayoutParams.height = height;
                    // In no-bar mode the indicators sit over the pager, so they add no height.
                    if (mIndicatorsContainer != null && !isNoBarStyle){
                        viewPagerLayoutParams.height += mIndicatorsContainer.getMeasuredHeight();
                    }
                    mViewPager.setLayoutParams(viewPagerLayoutParams);
                    ViewGroup.LayoutParams carouselViewParams = mBinding.root.getLayoutParams();
                    carouselViewParams.width = viewPagerLayoutParams.width;
                    carouselViewParams.height = viewPagerLayoutParams.height;
                    mBinding.root.setLayoutParams(carouselViewParams);
                }
            }
        });
        mRoot = mBinding.root;
        mViewPager = mBinding.viewPager;
        mIndicatorsContainer = mBinding.selectIndicatorContainer;
        // The casts assume both views are direct children of a ConstraintLayout in the inflated
        // layout.
        ConstraintLayout.LayoutParams defaultIndicatorsParams = (ConstraintLayout.LayoutParams) mIndicatorsContainer.getLayoutParams();
        mDefaultIndicatorsBottomToBottom = defaultIndicatorsParams.bottomToBottom;
        mDefaultIndicatorsPaddingTop = mIndicatorsContainer.getPaddingTop();
        mDefaultIndicatorsPaddingBottom = mIndicatorsContainer.getPaddingBottom();
        ConstraintLayout.LayoutParams defaultPagerParams = (ConstraintLayout.LayoutParams) mViewPager.getLayoutParams();
        mDefaultPagerBottomToTop = defaultPagerParams.bottomToTop;
        mDefaultPagerBottomToBottom = defaultPagerParams.bottomToBottom;
        mViewPager.setAdapter(mItemsAdapter);
        // Every page change re-marks which indicator is checked.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                invalidateSelectionIndicators();
            }
        });
        // Window attachment toggles auto-scroll together with the activity's resume state;
        // detaching always stops the timer, so no ticks drive a pager that is off screen.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mAttached = true;
                if(mResumed) {
                    startScrolling();
                }
            }


            @Override
            public void onViewDetachedFromWindow(View v) {
                mAttached = false;
                stopScrolling();
            }
        });
        // Registers for activity resume and pause callbacks and seeds mResumed, because the holder
        // may be created while the activity is already resumed. Outside a BaseActivity, mResumed
        // stays false and auto-scroll waits for an explicit onResume().
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            activity.addActivityCallbackHolder(this);
            mResumed = activity.isAppResumed();
        }

    }

    /**
     * Starts scrolling only if the view is also attached; if it is not, the attach listener starts
     * scrolling later.
     */
    @Override public void onResume() {
        mResumed = true;
        if(!mAttached) {
            return;
        }
        startScrolling();
    }

    /**
     * Pausing always stops the timer, whatever the attachment state.
     */
    @Override public void onPause() {
        mResumed = false;
        stopScrolling();
    }

    /**
     * Indicator i stands for page i: the one matching the current pager item is checked and all
     * others are unchecked. installSelectorIndicators() must have run first, because it creates
     * mSelectionIndicators. Indicator bindings of any other type are left unchanged.
     */
    void invalidateSelectionIndicators() {
        final int currentPage = mViewPager.getCurrentItem();
        for(int i = 0; i < mSelectionIndicators.size(); i++) {
            ViewDataBinding indicator = mSelectionIndicators.get(i);
            if(indicator instanceof ItemCarouselDefaultIndicatorBinding) {
                ((ItemCarouselDefaultIndicatorBinding) indicator).setIsChecked(i == currentPage);
            } else if(indicator instanceof ItemCarouselDotsIndicatorBinding) {
                ((ItemCarouselDotsIndicatorBinding) indicator).setIsChecked(i == currentPage);
            }
        }
    }

    /**
     * Does nothing when no timer is running, so it can be called before every start.
     */
    void stopScrolling()  {
        if(mScrollingSubscription != null && !mScrollingSubscription.isUnsubscribed()) {
            mScrollingSubscription.unsubscribe();
            mScrollingSubscription = null;
        }
    }

    /**
     * Cancels the previous timer first, so repeated calls never stack two timers. Ticks arrive
     * every scrollingTimeout seconds and are handled on the main thread; ticks that pile up while
     * the main thread is busy are dropped rather than queued.
     */
    void startScrolling()  {
        stopScrolling();
        if(scrollingTimeout > 0) {
            mScrollingSubscription =
                    Observable.interval(scrollingTimeout, TimeUnit.SECONDS).onBackpressureDrop()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe( (tick) -> {
                                // Wraps past the last page to the first. With 3 pages, from page 2
                                // the next index 3 is not less than 3, so the pager animates back
                                // to page 0. An empty adapter is skipped.
                                if(mItemsAdapter.getCount() > 0) {
                                    int nextItem = mViewPager.getCurrentItem() + 1;
                                    mViewPager.setCurrentItem(nextItem >= mItemsAdapter.getCount() ? 0 : nextItem, true);
                                }
                            });
        }
    }

    /**
     * Stops the timer and cancels the pending 200 ms re-layout.
     */
    @Override
    public void clear() {
        stopScrolling();
        mViewPager.removeCallbacks(mUpdateRunnable);
    }

    /**
     * Rebinds the recycled holder. It undoes an earlier no-bar layout, sizes the card from the ad
     * position, applies styles, loads the pages and indicators, schedules re-layouts and restarts
     * auto-scroll with the ad's timeout.
     */
    @Override
    public void bind(CarouselAdIdea adIdea) {
        if (isNoBarStyle) {
            resetNoBarStyle();
        }
        // Inner-top ads wrap their height and all others fill the parent. The layout params change
        // only when this choice differs from the current isWrap, and the new choice is stored so
        // later binds and the size callback follow it.
        boolean isInnerTop = adIdea.getPosition() == IAdIdea.Position.INNER_TOP;
        if(isInnerTop != isWrap) {
            ViewGroup.LayoutParams rootLayoutParams = mBinding.root.getLayoutParams();
            ViewGroup.LayoutParams constraintLayoutParams = mBinding.constraintLayout.getLayoutParams();

            if (isInnerTop) {
                rootLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                constraintLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                rootLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                constraintLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            mBinding.root.setLayoutParams(rootLayoutParams);
            mBinding.constraintLayout.setLayoutParams(constraintLayoutParams);
            isWrap = isInnerTop;
        }

        // Computed before the style loop because a full-width style suppresses round corners,
        // whatever order the styles are listed in.
        boolean containsFullWidth = Stream.of(adIdea.getStyles()).filter(style -> style instanceof FullWidthStyle).findFirst().isPresent();
        // Only IAdStyle instances are considered. Carousel styles are first handed to the
        // indicator provider and then still go through the checks below.
        Stream.of(adIdea.getStyles()).filter(style -> style instanceof IAdStyle).forEach(style -> {
            if (style instanceof  ICarouselStyle) {
                mIndicatorsProvider.applyStyle((ICarouselStyle) style);
            }
            // The checks are exclusive, so a style matches at most one branch.
            if(style instanceof RoundCorners && !containsFullWidth) {
                ((RoundCorners) style).applyStyle(mRoot);
            } else if (style instanceof NoBarStyle) {
                applyNoBarStyle();
            } else if (style instanceof IndicatorDividerColor) {
                mStyle.setLineColor(((IndicatorDividerColor) style).getValue());
            } else if (style instanceof IndicatorBackgroundColor) {
                mStyle.setContainerBgColor(((IndicatorBackgroundColor) style).getValue());
            } else if (style instanceof NoShadowStyle) {
                ((NoShadowStyle) style).applyStyle(mRoot);
            } else if (style instanceof FillBg) {
                mRoot.setCardBackgroundColor(((FillBg) style).getValue());
            }
        });
        List<CarouselAdIdeaItem> items = adIdea.getItems();
        // A null item list counts as zero pages, and the adapter also reports a count of 0 for it.
        int indicatorsCount = items == null ? 0 : items.size();
        mItemsAdapter.setItems(items);
        installSelectorIndicators(indicatorsCount);
        // A single page shows no indicator and switches to the no-bar layout, because there is
        // nothing to choose between.
        mBinding.setIsNoIndicator(indicatorsCount == 1);
        if (indicatorsCount == 1) {
            applyNoBarStyle();
        }
        // Two delayed re-layouts give image pages, which are sized asynchronously, a chance to be
        // measured. Only the 200 ms one uses the shared runnable.
        mViewPager.postDelayed(mUpdateRunnable, 200);
        mViewPager.postDelayed(() -> mViewPager.requestLayout(), 500);
        invalidateSelectionIndicators();
        // Negative timeouts clamp to 0, which leaves auto-scroll off. startScrolling() still runs
        // when the view is resumed and attached, which cancels any timer left from the previous
        // ad.
        scrollingTimeout = adIdea.getSlidingTimeout() >= 0 ? adIdea.getSlidingTimeout() : 0;
        if(mResumed && mAttached) {
            startScrolling();
        }
    }

    /**
     * Lays the indicators over the bottom of the pager. The container's bottom is aligned to the
     * pager's bottom with 8 dp vertical padding, and the pager is stretched to the parent bottom
     * instead of ending above the indicators. The 0 assigned below is ConstraintLayout's parent
     * id.
     */
    private void applyNoBarStyle() {
        isNoBarStyle = true;
        mStyle.setNoBarStyle(true);
        ConstraintLayout.LayoutParams indicatorsContainerParams = (ConstraintLayout.LayoutParams) mIndicatorsContainer.getLayoutParams();
        indicatorsContainerParams.bottomToBottom = mViewPager.getId();
        int dots_bottomPadding = DeviceUtils.convertDpToPixel(8F, mIndicatorsContainer.getContext());
        mIndicatorsContainer.setPadding(mIndicatorsContainer.getPaddingLeft(), dots_bottomPadding, mIndicatorsContainer.getPaddingRight(), dots_bottomPadding);
        mIndicatorsContainer.setLayoutParams(indicatorsContainerParams);
        ConstraintLayout.LayoutParams viewPagerParams = (ConstraintLayout.LayoutParams) mViewPager.getLayoutParams();
        viewPagerParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
        viewPagerParams.bottomToBottom = 0;
        mViewPager.setLayoutParams(viewPagerParams);
    }

    /**
     * Inverse of applyNoBarStyle(): restores the constraints and paddings captured in the
     * constructor.
     */
    private void resetNoBarStyle() {
        isNoBarStyle = false;
        mStyle.setNoBarStyle(false);
        ConstraintLayout.LayoutParams indicatorsContainerParams = (ConstraintLayout.LayoutParams) mIndicatorsContainer.getLayoutParams();
        indicatorsContainerParams.bottomToBottom = mDefaultIndicatorsBottomToBottom;
        mIndicatorsContainer.setPadding(mIndicatorsContainer.getPaddingLeft(), mDefaultIndicatorsPaddingTop, mIndicatorsContainer.getPaddingRight(), mDefaultIndicatorsPaddingBottom);
        mIndicatorsContainer.setLayoutParams(indicatorsContainerParams);
        ConstraintLayout.LayoutParams viewPagerParams = (ConstraintLayout.LayoutParams) mViewPager.getLayoutParams();
        viewPagerParams.bottomToTop = mDefaultPagerBottomToTop;
        viewPagerParams.bottomToBottom = mDefaultPagerBottomToBottom;
        mViewPager.setLayoutParams(viewPagerParams);
    }

    /**
     * Removes the old indicator views, creates the backing list on first use and lets the provider
     * build size indicators into both the list and the container.
     */
    private void installSelectorIndicators(int size) {
        mIndicatorsContainer.removeAllViews();
        if(mSelectionIndicators == null) {
            mSelectionIndicators = new ArrayList<>();
        }
        mIndicatorsProvider.provideIndicators(mSelectionIndicators, mIndicatorsContainer, size);
    }

    @Override
    public void setClickListener(IClickableClickListener listener) {
        mItemsAdapter.setClickListener(listener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener listener) {
        mItemsAdapter.setActivityClickListener(listener);
    }

    /**
     * Pager adapter that recycles page views by view type. Each page view carries its child holder
     * in a tag, so a recycled view can be rebound without inflating it again.
     */
    private static class ItemsAdapter2 extends RecyclingPagerAdapter {


        private List<CarouselAdIdeaItem> mItems;
        private IClickableClickListener mClickListener;
        private IActivityClickListener mActivityClickListener;
        private ICarouselSizeCallbacks mCallbacks;

        public ItemsAdapter2(ICarouselSizeCallbacks callbacks) {
            mCallbacks = callbacks;
        }

        /**
         * Listeners are read only when a page view is created, so they must be set before pages
         * are built in order to reach them.
         */
        public void setClickListener(IClickableClickListener clickListener) {
            mClickListener = clickListener;
        }

        public void setActivityClickListener(IActivityClickListener clickListener) {
            mActivityClickListener = clickListener;
        }

        /**
         * Replaces the pages and notifies the pager; a null list is accepted and yields no pages.
         */
        public void setItems(List<CarouselAdIdeaItem> items) {
            mItems = items;
            notifyDataSetChanged();
        }

        /**
         * On first use, builds a page according to its media type and stores the holder under the
         * tag key; recycled views fetch that holder instead. In both cases the item is then bound,
         * and OBJECT pages are bound to the nested list model rather than the carousel item.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final CarouselAdIdeaItem item = mItems.get(position);
            final int itemType = getItemViewType(position);
            View resultView;
            @SuppressWarnings("rawtypes") IBindableHolder holder;
            if(convertView == null) {
                // VIDEO, TEXT, IMAGE and OBJECT get dedicated holders. Any other type, including
                // UNKNOWN from getItemViewType(), falls through to the mixed-type item holder.
                if(itemType == MediaType.VIDEO.ordinal()) {
                    VideoViewHolder videoViewHolder = VideoViewHolder.newInstance(parent);
                    holder = videoViewHolder;
                    videoViewHolder.setClickListener(mClickListener);

                    resultView = videoViewHolder.itemView;
                } else if(itemType == MediaType.TEXT.ordinal()) {
                    TextViewHolder textViewHolder = TextViewHolder.newInstance(parent, mClickListener);
                    holder = textViewHolder;
                    resultView = textViewHolder.getRoot();
                } else if(itemType == MediaType.IMAGE.ordinal()) {
                    // Image pages also receive the size callback, so a wrapping carousel can
                    // follow the image's aspect ratio.
                    ImageViewHolder imageViewHolder = ImageViewHolder.newInstance(parent, mClickListener, mCallbacks);
                    holder = imageViewHolder;
                    imageViewHolder.bind(item);
                    resultView = imageViewHolder.getRoot();
                } else if(itemType == MediaType.OBJECT.ordinal()) {
                    final IExploreListModel listModel = item.getItem();
                    MosaicHorizontalViewHolder itemViewHolder = MosaicHorizontalViewHolder.newInstance(parent);
                    holder = itemViewHolder;
                    itemViewHolder.setClickListener(mClickListener);
                    StructuredListItem structuredItem = (StructuredListItem) listModel;
                    // A horizontal proportion of -1 is replaced by 50 before the first bind. The
                    // cast assumes OBJECT items hold a StructuredListItem; getItemViewType() has
                    // already routed null inner items away from this branch.
                    if(structuredItem.getHorizontalProportion() == -1) {
                        structuredItem.setHorizontalProportion(50);
                    }
                    itemViewHolder.bind(structuredItem);
                    resultView = itemViewHolder.itemView;
                } else {
                    MixedTypeItemViewHolder itemViewHolder = MixedTypeItemViewHolder.newInstance(parent);
                    holder = itemViewHolder;
                    itemViewHolder.bind(item);
                    resultView = itemViewHolder.itemView;
                    itemViewHolder.setClickListener(mClickListener);
                }
                // Backgrounds from the child layouts are removed so the card's own background
                // shows through.
                ResourcesUtils.setBackgroundCompat(resultView, null);
                resultView.setTag(R.id.sectioning_adapter_tag_key_view_viewholder, holder);
            } else {
                holder = (IBindableHolder) convertView.getTag(R.id.sectioning_adapter_tag_key_view_viewholder);
                resultView = convertView;
            }
            if(itemType == MediaType.OBJECT.ordinal()) {
                holder.bind(item.getItem());
            } else {
                holder.bind(item);
            }
            return resultView;
        }

        /**
         * One view type per MediaType value, so every ordinal returned by getItemViewType() is a
         * valid type index.
         */
        @Override
        public int getViewTypeCount() {
            return MediaType.values().length;
        }

        /**
         * A missing media type, or an OBJECT item without an inner model, maps to UNKNOWN, so
         * getView() does not try to build an object page from null.
         */
        @Override
        public int getItemViewType(int position) {
            CarouselAdIdeaItem item = mItems.get(position);
            MediaType mediaType = item.getMediaType();
            return mediaType == null || (mediaType == MediaType.OBJECT && item.getItem() == null) ? MediaType.UNKNOWN.ordinal() : mediaType.ordinal();
        }

        @Override
        public int getCount() {
            return mItems == null ? 0 : mItems.size();
        }
    }

    /**
     * Returns the carousel's layout resource id as this holder's view type value.
     */
    public static int getViewType() {
        return R.layout.item_carousel;
    }

    /**
     * Text page whose data binding renders the item and forwards clicks to the listener given at
     * creation.
     */
    private static class TextViewHolder implements IBindableHolder<CarouselAdIdeaItem> {

        private final ItemCarouselTextItemBinding mBinding;

        public static TextViewHolder newInstance(ViewGroup parent, IClickableClickListener clickListener) {
            return new TextViewHolder(ItemCarouselTextItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false), clickListener);
        }

        public TextViewHolder(ItemCarouselTextItemBinding binding, final IClickableClickListener listener) {
            mBinding = binding;
            mBinding.setClickListener(listener);
        }

        public View getRoot() {
            return mBinding.getRoot();
        }

        @Override
        public void bind(CarouselAdIdeaItem item) {
            // executePendingBindings() applies the new item immediately, so a recycled page does
            // not show the previous item for a frame.
            mBinding.setItem(item);
            mBinding.executePendingBindings();
        }
    }

    /**
     * Video page whose source comes from the item's image URL, resolved against the app's file URL
     * provider.
     */
    private static class VideoViewHolder extends BaseVideoViewHolder<CarouselAdIdeaItem> {

        private CarouselAdIdeaItem mItem;

        public static VideoViewHolder newInstance(ViewGroup container) {
            return new VideoViewHolder(container);
        }

        public VideoViewHolder(ViewGroup container) {
            super(container);
        }

        @Override
        public void bind(CarouselAdIdeaItem item) {
            this.mItem = item;
            // An empty URL leaves the previous source in place on a recycled page.
            if(!TextUtils.isEmpty(item.getImageUrl())) {
                setUrl(App.getApplication(itemView.getContext()).getFileUrlProvider().provideFileUrlWithRelativeUrl(item.getImageUrl()));
            }
        }

        /**
         * The click lambda reads mItem at click time, so it reports whichever item was bound last.
         * A null listener leaves clicks unhandled here.
         */
        @Override
        public void setClickListener(IClickableClickListener listener) {
            if(listener != null) {
                setOnVideoClickListener(view-> listener.onItemClick(mItem));
            }
        }

        @Override
        public void setActivityClickListener(IActivityClickListener listener) {
        }
    }

    /**
     * Image page with two loading modes: fit-style images load directly, and all others are sized
     * from their decoded bounds before the real image is loaded.
     */
    private static class ImageViewHolder implements IBindableHolder<CarouselAdIdeaItem> {

        private final ItemCarouselImageItemBinding mBinding;
        /**
         * The parent's measured width at creation; 0 means the parent was not measured yet, and
         * the image view's own width is used instead.
         */
        private int mWidth = 0;
        private ICarouselSizeCallbacks mCallbacks;
        private ImageData mData;
        /**
         * Receives only the image dimensions, and the height follows the width and aspect ratio.
         * For example, a 1600x900 source in a 1080 px wide view gives a ratio of about 1.778 and a
         * height of 607 after truncation. The view is resized, the full image is loaded at exactly
         * that size with center crop, and the size is reported to the carousel. Zero or unknown
         * dimensions are logged instead.
         */
        private SimpleTarget<BitmapFactory.Options> mTarget = new SimpleTarget<BitmapFactory.Options>() {
            @Override public void onResourceReady(BitmapFactory.Options resource, GlideAnimation<? super BitmapFactory.Options> glideAnimation) {
                Context context = mBinding.image.getContext();
                if(resource.outWidth > 0 && resource.outHeight > 0 && mData != null) {
                    int viewWidth = mWidth == 0? mBinding.image.getMeasuredWidth() : mWidth;
                    int originalWidth = resource.outWidth;
                    int originalHeight = resource.outHeight;
                    float imageAspectRatio = (float) originalWidth / originalHeight;
                    int viewHeight = (int) (viewWidth / imageAspectRatio);
                    if (viewWidth > 0 && viewHeight > 0) {
                        ViewGroup.LayoutParams params = mBinding.image.getLayoutParams();
                        params.width = viewWidth;
                        params.height = viewHeight;
                        mBinding.image.setLayoutParams(params);
                        Glide.with(context)
                                .load(mData)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(viewWidth, viewHeight)
                                .transform(new CenterCrop(context))
                                .into(mBinding.image);
                        mCallbacks.updateCarouselViewSize(viewWidth, viewHeight);
                    } else {
                        Timber.e("View Width is: %d, View Height is: %d", viewWidth, viewHeight);
                    }
                } else {
                    Timber.e("Width is: %d, Height is: %d", resource.outWidth, resource.outHeight);
                }
            }
        };

        private static ImageViewHolder newInstance(ViewGroup parent, IClickableClickListener clickListener, ICarouselSizeCallbacks callbacks) {
            ImageViewHolder viewHolder = new ImageViewHolder(ItemCarouselImageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), clickListener);
            // mTarget reads these fields when the bounds arrive, which happens after bind() has
            // started a load.
            viewHolder.mWidth = parent.getMeasuredWidth();
            viewHolder.mCallbacks = callbacks;
            return viewHolder;
        }

        public ImageViewHolder(ItemCarouselImageItemBinding binding, final IClickableClickListener listener) {
            mBinding = binding;
            mBinding.setClickListener(listener);
        }

        public View getRoot() {
            return mBinding.getRoot();
        }

        /**
         * Returns early, before executePendingBindings(), when the item yields no ImageData.
         */
        @Override
        public void bind(CarouselAdIdeaItem item) {
            mBinding.setItem(item);
            Context context = mBinding.getRoot().getContext();
            mData = ImageData.ofImaginable(item);
            if(mData == null) {
                return;
            }

            boolean containsImageFitStyle = false;
            for (IStyle imageStyle: item.getStyles()) {
                if (imageStyle instanceof  ImageFitStyle) {
                    containsImageFitStyle = true;
                    break;
                }
            }
            // The fit style keeps the whole image visible with FIT_CENTER and a proportional
            // transformation, and it reports no size back to the carousel.
            if (containsImageFitStyle) {
                mBinding.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(context)
                        .load(mData)
                        .transform(new ProportionalTransformation(context, 1))
                        .into(mBinding.image);

            } else {
                mBinding.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Only the image bounds are decoded here; the target sizes the view and loads the real image
                Glide.with(context)
                        .using(new StreamUriLoader(context), InputStream.class)
                        .from(Uri.class)
                        .as(BitmapFactory.Options.class)
                        .sourceEncoder(new StreamEncoder())
                        .cacheDecoder(new BitmapSizeDecoder())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .load(Uri.parse(mData.getFullUrl(AlsmSDK.getInstance().getFileUrlProvider(), -1, -1)))
                        .into(mTarget);
            }


            mBinding.executePendingBindings();
        }
    }

    /**
     * Image-and-subject page that sizes its image the same way as ImageViewHolder, through decoded
     * bounds and the size callback. It stores itself as the root view's tag so fromView() can
     * recover it.
     */
    private static class MixedViewHolder implements IBindableHolder<CarouselAdIdeaItem>, Clearable {

        private CarouselAdIdeaItem mItem;
        private MixedTypeItemBinding mBinding;
        private ImageView mImageView;
        private TextView mTextView;
        private ICarouselSizeCallbacks mCallbacks;
        private ImageData mData;
        private int mWidth = 0;
        /**
         * Same sizing as ImageViewHolder's target, applied to the mixed item's image view. Nothing
         * here assigns mWidth, so the width always comes from the image view's measurement.
         */
        private SimpleTarget<BitmapFactory.Options> mTarget = new SimpleTarget<BitmapFactory.Options>() {
            @Override public void onResourceReady(BitmapFactory.Options resource, GlideAnimation<? super BitmapFactory.Options> glideAnimation) {
                Context context = mImageView.getContext();
                if(resource.outWidth > 0 && resource.outHeight > 0 && mData != null) {
                    int viewWidth = mWidth == 0? mImageView.getMeasuredWidth() : mWidth;
                    int originalWidth = resource.outWidth;
                    int originalHeight = resource.outHeight;
                    float imageAspectRatio = (float) originalWidth / originalHeight;
                    int viewHeight = (int) (viewWidth / imageAspectRatio);
                    if (viewWidth > 0 && viewHeight > 0) {
                        ViewGroup.LayoutParams params = mImageView.getLayoutParams();
                        params.width = viewWidth;
                        params.height = viewHeight;
                        mImageView.setLayoutParams(params);
                        Glide.with(context)
                                .load(mData)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(viewWidth, viewHeight)
                                .transform(new CenterCrop(context))
                                .into(mImageView);
                        mCallbacks.updateCarouselViewSize(viewWidth, viewHeight);
                    } else {
                        Timber.e("View Width is: %d, View Height is: %d", viewWidth, viewHeight);
                    }
                } else {
                    Timber.e("Width is: %d, Height is: %d", resource.outWidth, resource.outHeight);
                }
            }
        };

        public static MixedViewHolder newInstance(ViewGroup parent, IClickableClickListener clickListener, ICarouselSizeCallbacks callbacks) {
            return new MixedViewHolder(MixedTypeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), clickListener, callbacks);
        }

        /**
         * Not safe when view isn't initialized with {@link #newInstance}
         */
        public static MixedViewHolder fromView(View view) {
            return (MixedViewHolder) view.getTag();
        }

        public MixedViewHolder(MixedTypeItemBinding binding, final IClickableClickListener listener, ICarouselSizeCallbacks callbacks) {
            mBinding = binding;
            mBinding.getRoot().setTag(this);
            mImageView = mBinding.itemImage;
            mTextView = mBinding.itemText;
            // The click reports the item bound at click time, read from mItem.
            mBinding.getRoot().setOnClickListener(view ->  listener.onItemClick(mItem));
            mCallbacks = callbacks;
        }

        public View getRoot() {
            return mBinding.getRoot();
        }

        @Override
        public void bind(CarouselAdIdeaItem item) {
            // The subject text is set before the image check, so it updates even when the item has
            // no image data.
            mItem = item;
            mTextView.setText(mItem.getSubject());
            Context context = mImageView.getContext();
            mData = ImageData.ofImaginable(item);
            if(mData == null) {
                return;
            }
            Glide.with(context)
                    .using(new StreamUriLoader(context), InputStream.class)
                    .from(Uri.class)
                    .as(BitmapFactory.Options.class)
                    .sourceEncoder(new StreamEncoder())
                    .cacheDecoder(new BitmapSizeDecoder())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .load(Uri.parse(mData.getFullUrl(AlsmSDK.getInstance().getFileUrlProvider(), -1, -1)))
                    .into(mTarget);

        }

        /**
         * Cancels any pending Glide request for the image view and releases its resource.
         */
        @Override
        public void clear() {
            Glide.clear(mImageView);
        }
    }

    /**
     * Reported by image pages once they know their rendered size; the carousel uses it to resize
     * the pager and card in wrap mode.
     */
    public interface ICarouselSizeCallbacks {
        void updateCarouselViewSize(int width, int height);
    }
}
