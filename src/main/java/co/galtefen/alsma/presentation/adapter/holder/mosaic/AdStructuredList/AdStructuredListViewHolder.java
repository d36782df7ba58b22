/*
 * Binds a structured-list ad into a card that has a title bar, a nested list of items loaded
 * through the SDK explore call, and a bottom row of activity buttons. bind first resets the state
 * it keeps for each item. It then applies the ad's styles to the title, top bar, card and borders,
 * picks the divider color, builds or reuses the list adapter, sets the title and icon, and adds
 * the button row. The adapter's data provider builds an explore request from the view type and the
 * bound ad's styles, and its holder factory chooses list or mosaic grid cells. mAdIdea,
 * mParameters and mItemsPerSpace are shared by bind and the adapter's callbacks, which read them
 * when they run, not when the adapter is built.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.AdStructuredList;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.FormFieldUpdateModel;
import co.galtefen.alsma.data.model.form.style.CacheStyle;
import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.ad.AdTitleColor;
import co.galtefen.alsma.data.model.form.style.ad.BorderSize;
import co.galtefen.alsma.data.model.form.style.ad.FontStyle;
import co.galtefen.alsma.data.model.form.style.ad.FontWeight;
import co.galtefen.alsma.data.model.form.style.ad.FullWidthStyle;
import co.galtefen.alsma.data.model.form.style.ad.ItemsPerSpace;
import co.galtefen.alsma.data.model.form.style.ad.LineColor;
import co.galtefen.alsma.data.model.form.style.ad.LineSize;
import co.galtefen.alsma.data.model.form.style.ad.ListBackgroundColor;
import co.galtefen.alsma.data.model.form.style.ad.ListSeparatorColor;
import co.galtefen.alsma.data.model.form.style.ad.NoShadowStyle;
import co.galtefen.alsma.data.model.form.style.ad.NoSpace;
import co.galtefen.alsma.data.model.form.style.ad.RoundCorners;
import co.galtefen.alsma.data.model.form.style.ad.TextDecoration;
import co.galtefen.alsma.data.model.form.style.ad.TitleFontSize;
import co.galtefen.alsma.data.model.form.style.ad.bottom_bar.BgColor;
import co.galtefen.alsma.data.model.form.style.ad.bottom_bar.BottomBarHeightStyle;
import co.galtefen.alsma.data.model.form.style.ad.button.IAdButtonStyle;
import co.galtefen.alsma.data.model.form.style.ad.top_bar.NoTopBarAndTitle;
import co.galtefen.alsma.data.model.form.style.ad.top_bar.NoTopBarStyle;
import co.galtefen.alsma.data.model.form.style.ad.top_bar.TopBarBorderColor;
import co.galtefen.alsma.data.model.form.style.ad.top_bar.TopBarBorderSize;
import co.galtefen.alsma.data.model.form.style.text.TextColorStyle;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.adapter.holder.StructuredListViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicHorizontalViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicSimpleViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicVerticalViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.DataAdapter;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterDataProvider;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;
import co.galtefen.alsma.presentation.fragment.universal.form.ActivityButtonView;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.model.view.type.StructuredListViewType;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.view.DividerItemDecoration;
import co.galtefen.alsma.presentation.view.scrollable_layout.CustomScrollView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.ItemAdStructuredListBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class AdStructuredListViewHolder extends BaseViewHolder<SingleItemAdIdea> {

    /**
     * The ad most recently passed to bind. The data provider and the button click handler read it
     * when they run, so they always see the latest bound item's styles and click reaction.
     */
    private SingleItemAdIdea mAdIdea;

    private IClickableClickListener mClickableClickListener;

    private IActivityClickListener mActivityClickListener;

    /**
     * Opens the button's target screen when an activity button is tapped.
     */
    private final IExplorableRouter mRouter;

    private ItemAdStructuredListBinding mBinding;

    private final CustomScrollView mScrollableContainer;
    private final View mTitleUnderline;
    private final FrameLayout mFieldsContainer;

    private final AbsTextView mTitle;
    private final ImageView mTitleImage;

    /**
     * Parameters given at creation; only their context is used, merged into each explore request's
     * context.
     */
    private Parameters mInitialParameters;

    /**
     * Stays null until provideDataProvider runs, which sets it with a null item id. bind compares
     * its item id with the view id to decide whether to rebuild the adapter, and the button click
     * handler copies its item id.
     */
    private Parameters mParameters;
    private final RecyclerView mRecyclerView;
    /**
     * Built on the first bind and kept across later binds unless the rebuild check in bind fires;
     * its callbacks capture the view type of the bind that created them.
     */
    private DataAdapter<? extends BaseViewHolder<StructuredListItem>, StructuredListItem> mAdapter;
    private IViewHolderFactory<? extends BaseViewHolder<StructuredListItem>, StructuredListItem> mFactory;

    /**
     * Count from an ItemsPerSpace ad style; 0 means no such style. The adapter uses it only when
     * the view type gives no count of its own.
     */
    private int mItemsPerSpace = 0;

    /**
     * Horizontal inset in pixels for the list divider, 16dp converted once in the constructor.
     */
    private int mDividerPadding;
    /**
     * Kept so bind can remove the current decoration before adding one with a different color.
     */
    private DividerItemDecoration mDecoration;

    /**
     * Inflates the item layout without attaching it to the parent; RecyclerView attaches the root
     * itself.
     */
    public static AdStructuredListViewHolder newInstance(ViewGroup parent, IExplorableRouter explorableRouter, Parameters parameters) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        ItemAdStructuredListBinding binding = ItemAdStructuredListBinding.inflate(inflater, parent, false);

        return new AdStructuredListViewHolder(binding, explorableRouter, parameters);
    }

    private AdStructuredListViewHolder(ItemAdStructuredListBinding binding, IExplorableRouter router, Parameters parameters) {
        super(binding.getRoot());
        mBinding = binding;

        // The card root takes the app's main background color only when instance preferences are
        // available; otherwise the layout's own background stays.
        final InstancePreferences currentInstancePreferences = InstanceManager.getCurrentInstancePreferences();
        if (currentInstancePreferences != null) {
            final int mainAppBgColor = currentInstancePreferences.getMainAppBgColor();
            mBinding.getRoot().setBackgroundColor(mainAppBgColor);
        }

        mRouter = router;
        mInitialParameters = parameters;

        mFieldsContainer = mBinding.fieldsContainer;
        mScrollableContainer = mBinding.scrollContainer;
        mTitleUnderline = mBinding.titleUnderline;
        mTitle = mBinding.title;
        mTitleImage = mBinding.titleIcon;

        mRecyclerView = mBinding.list;
        // Nested scrolling stays on so the inner list can take part in the scrolling of its
        // parent.
        mRecyclerView.setNestedScrollingEnabled(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), RecyclerView.VERTICAL, false));
        mDividerPadding = DeviceUtils.convertDpToPixel(16, mBinding.getRoot().getContext());
        // This decoration has no color and is not added to the list here; bind attaches a
        // decoration only when it has to swap one in.
        mDecoration = new DividerItemDecoration(mBinding.getRoot().getContext(), mDividerPadding, mDividerPadding);
    }

    @Override
    public void bind(SingleItemAdIdea item) {
        // Reset on each bind because updateStyles changes it only when an ItemsPerSpace style is
        // present; without this a recycled holder would keep the previous ad's count.
        mItemsPerSpace = 0;
        mAdIdea = item;
        // The view must be a StructuredListViewType; any other type throws ClassCastException
        // here.
        StructuredListViewType viewType = (StructuredListViewType) item.getView();

        // Removes the separator line and buttons added by addChildren for the previous item,
        // because this holder is recycled.
        mFieldsContainer.removeAllViews();
        // updateStyles only ever sets these flags to true, so they are cleared here for each bind.
        mBinding.setIsNoTopBarAndTitle(false);
        mBinding.setIsNoTopBar(false);

        // updateStyles runs before setBorders, so setBorders reads the card's corner radius as it
        // stands after these styles are applied.
        updateStyles(item.getStyles());
        setBorders(item.getStyles());

        // Divider separator color
        Stream.concat(Stream.of(item.getStyles()), Stream.of(viewType.getStyles()))
                .filter(e -> e instanceof ListSeparatorColor)
                .map(e -> (ListSeparatorColor) e)
                .findFirst()
                .ifPresentOrElse(
                        e -> {
                            // A decoration's color is fixed when it is built, so a new color means
                            // removing the old decoration and adding a new one; the swap is
                            // skipped when the color is unchanged to avoid redundant redraws.
                            if (mDecoration.getColor() == null || !e.getValue().equals(mDecoration.getColor())) {
                                mRecyclerView.removeItemDecoration(mDecoration);
                                mDecoration = new DividerItemDecoration(mRecyclerView.getContext(), mDividerPadding, mDividerPadding, e.getValue());
                                mRecyclerView.addItemDecoration(mDecoration);
                            }
                        },
                        () -> {
                            // With no separator color style, a colored decoration is replaced by a
                            // colorless one. If the current one is already colorless, nothing is
                            // changed.
                            if (mDecoration.getColor() != null) {
                                mRecyclerView.removeItemDecoration(mDecoration);
                                mDecoration = new DividerItemDecoration(mRecyclerView.getContext(), mDividerPadding, mDividerPadding);
                                mRecyclerView.addItemDecoration(mDecoration);
                            }
                        }
                );

        // Builds a new adapter on the first bind, or when mParameters has been set and its item id
        // differs from this view's id. Otherwise the existing adapter, with the view type captured
        // when it was built, is kept.
        if (mAdapter == null || (mParameters != null && !Objects.equals(mParameters.getItemId(), viewType.getViewId()))) {
            mFactory = provideHolderFactory(viewType);

            mAdapter = new DataAdapter<BaseViewHolder<StructuredListItem>, StructuredListItem>() {

                @Override
                protected IDataAdapterDataProvider<StructuredListItem> getDataProvider() {
                    return provideDataProvider(viewType);
                }

                @Override
                public int getItemViewType(int position) {
                    return super.getItemViewType(position);
                }

                @Override
                protected IDataAdapterEventsListener getEventsListener() {
                    return provideListener();
                }

                @NonNull
                @Override
                public BaseViewHolder<StructuredListItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // Each new child holder receives the click listeners held at that moment;
                    // holders created earlier keep the listeners they were given.
                    BaseViewHolder<StructuredListItem> holder = mFactory.provideViewHolder(parent, viewType);
                    holder.setActivityClickListener(mActivityClickListener);
                    holder.setClickListener(mClickableClickListener);

                    return holder;
                }

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder<StructuredListItem> holder, int position) {
                    holder.bind(getDataItem(position));
                }

                @Override
                public int getItemCount() {
                    // A null or empty item list counts as zero items.
                    final int size = getItems() == null || getItems().isEmpty() ?
                            0 : getItems().size();

                    // Example: the view type gives no count (null becomes 0) and an ItemsPerSpace
                    // style set mItemsPerSpace to 4, so with 10 loaded items the list shows min(4,
                    // 10) = 4. If the view type says 3, the result is 3 whatever the style says.
                    // If both are 0, all 10 are shown.
                    final int viewTypeItemsPerSpace = viewType.getItemsPerSpace() != null ? viewType.getItemsPerSpace() : 0;
                    final int actualItemsPerSpace = viewTypeItemsPerSpace == 0 && mItemsPerSpace != 0 ? mItemsPerSpace : viewTypeItemsPerSpace;

                    return actualItemsPerSpace > 0 ? Math.min(actualItemsPerSpace, size) : size;
                }

                @Override
                public void requery() {

                }
            };

            mRecyclerView.setAdapter(mAdapter);
        }

        // Scrolling of the outer container follows the view type's flag.
        mScrollableContainer.setScrollable(viewType.isScrollable());
        mBinding.setTitleText(viewType.getName());
        // Cleared on every bind so a recycled holder shows no subtitle left over from an earlier
        // item.
        mBinding.setSubtitleText(null);

        // Both the top-bar icon and the icon used in the no-top-bar layout are shown or hidden
        // together, so whichever layout is active has the icon in a matching state.
        if (TextUtils.isEmpty(viewType.getTileIcon())) {
            mTitleImage.setVisibility(View.GONE);
            mBinding.noTopBarTitleIcon.setVisibility(View.GONE);
        } else {
            mTitleImage.setVisibility(View.VISIBLE);
            mBinding.noTopBarTitleIcon.setVisibility(View.VISIBLE);

            // The icon value is treated as a relative URL and resolved through ImageData before
            // Glide loads it into both image views.
            ImageData imageData = ImageData.ofRelativeUrl(viewType.getTileIcon());

            Glide.with(mTitleImage.getContext()).load(imageData).into(mTitleImage);
            Glide.with(mTitleImage.getContext()).load(imageData).into(mBinding.noTopBarTitleIcon);
        }

        // Buttons are added last, after updateStyles may have set the fields container's height
        // and background.
        addChildren(viewType.getFields());
    }

    /**
     * Start and success events are ignored; load errors are only logged.
     */
    private IDataAdapterEventsListener provideListener() {
        return new IDataAdapterEventsListener() {
            @Override
            public void onStartDataLoad(@LoadType int type) {

            }

            @Override
            public void onSuccessDataLoad(IExploreResponse response, @LoadType int type) {

            }

            @Override
            public void onErrorDataLoad(Throwable throwable, @LoadType int type) {
                Timber.e(throwable);
            }
        };
    }

    /**
     * A null display type is treated as LIST, and any type other than GRID also falls back to the
     * list factory.
     */
    private IViewHolderFactory<? extends BaseViewHolder<StructuredListItem>, StructuredListItem> provideHolderFactory(StructuredListViewType viewType) {
        DisplayType displayType = viewType.getDisplayType();
        if (displayType == null) {
            displayType = DisplayType.LIST;
        }

        switch (displayType) {
            case LIST:
                return provideListViewFactoryConfiguration();
            case GRID:
                return provideGridViewFactoryConfiguration();
            default:
                return provideListViewFactoryConfiguration();
        }
    }

    /**
     * Calling this assigns mParameters, with a null item id, as a side effect; that value feeds
     * the rebuild check in bind and the button click parameters.
     */
    private IDataAdapterDataProvider<StructuredListItem> provideDataProvider(StructuredListViewType viewType) {
        AlsmSDK sdk = AlsmSDK.getInstance();
        mParameters = Parameters.newBuilder()
                .itemId(null)
                .build();

        // The returned provider does its work each time it is called: it reads the bound ad's
        // styles, builds a request and starts a new explore call.
        return () -> {
            CacheStyle cacheEnabled = null;

            // Only the first CacheStyle found in the ad's styles is used; with none, the request
            // is built without response caching.
            for (IStyle style: mAdIdea.getStyles()) {
                if (style instanceof CacheStyle) {
                    cacheEnabled = (CacheStyle) style;
                    break;
                }
            }

            // The request asks for at most the view type's items-per-space count and sends the
            // current language id, or null when no language is set.
            ExploreRequest.Builder exploreRequestBuilder = ExploreRequest.newBuilder(viewType.getSelectorId())
                    .limit(viewType.getItemsPerSpace())
                    .setViewId(viewType.getViewId())
                    .setDisplayType(viewType.getDisplayType())
                    .setFilters(viewType.getFilters())
                    .setLanguageId(sdk.getCurrentLanguage().isPresent() ? sdk.getCurrentLanguage().get().getId() : null)
                    .setContext(ContextConcatenation.combineContext(mInitialParameters.getContext(), viewType));

            if (cacheEnabled != null) {
                exploreRequestBuilder.cacheResponse(true, cacheEnabled.getValue());
            }

            // Each item in the explore response is cast to StructuredListItem and the results are
            // collected into an ArrayList that the adapter receives.
            return sdk.explore(viewType, exploreRequestBuilder.build())
                    .toObservable()
                    .map(response -> Stream.of(response.getItems())
                            .map(model -> (StructuredListItem) model)
                            .collect(ArrayList::new, (l, item) -> l.add(item)));
        };
    }

    /**
     * Null or empty field lists add nothing, not even the separator line.
     */
    private void addChildren(List<FormFieldModel> children) {
        if (children == null || children.isEmpty())
            return;

        // One separator line, styled from the first field, is added above all buttons, whatever
        // that first field's type is.
        addLine(children.get(0));

        for (FormFieldModel model : children) {
            // Only ACTIVITY_BUTTON fields become views; every other field type is skipped.
            // getTypeName must not return null here.
            if (model.getTypeName().equals(FormFieldModel.TypeName.ACTIVITY_BUTTON)) {
                FormEntity entity = new FormEntity(model);

                // Every IAdButtonStyle on the ad is copied onto the button entity, so ad-level
                // button styles apply to each button in the row.
                if (mAdIdea.getStyles() != null && !mAdIdea.getStyles().isEmpty()) {
                    final List<IStyle> iAdButtonStyles = Stream.of(mAdIdea.getStyles())
                            .filter(it -> it instanceof IAdButtonStyle)
                            .collect(ArrayList::new, (list, one) -> list.add(one));

                    final FormFieldUpdateModel formFieldUpdateModel = new FormFieldUpdateModel();
                    formFieldUpdateModel.setStyles(iAdButtonStyles);
                    entity.updateData(formFieldUpdateModel);
                }

                String selectionViewId;

                // A non-empty click reaction payload on the ad takes priority as the target screen
                // id; otherwise the field's own selection view id is used.
                if (TextUtils.isEmpty(mAdIdea.getClickReaction().getData())) {
                    selectionViewId = entity.getModel().getSelectionViewId();
                } else {
                    selectionViewId = mAdIdea.getClickReaction().getData();
                }

                View view = new ActivityButtonView(entity,
                        it -> {
                            // Read at click time, so the item id comes from mParameters as it is
                            // when the button is tapped, not when it was built.
                            final Parameters parameters = Parameters.newBuilder()
                                    .itemId(mParameters.getItemId())
                                    .setViewState(ViewState.VIEW)
                                    .setLanguageId(AlsmSDK.getInstance().getCurrentLanguage().isPresent() ? AlsmSDK.getInstance().getCurrentLanguage().get().getId() : null)
                                    .build();
                            mRouter.showScreen(selectionViewId, parameters);
                        }).getView(mFieldsContainer);

                // The button's own layout params are copied so its size is kept, and it is
                // centered vertically in the container.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(view.getLayoutParams());
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                mFieldsContainer.addView(view, layoutParams);
            }
        }
    }

    /**
     * Builds a full-width separator whose height comes from the field's LineSize in dp and
     * defaults to 1dp.
     */
    private void addLine(FormFieldModel child) {
        View view = new View(mBinding.getRoot().getContext());

        Optional<LineColor> lineColor = child.getStyle(LineColor.class);
        Optional<LineSize> lineSize = child.getStyle(LineSize.class);

        if (lineColor.isPresent()) {
            setColorForView(lineColor.get(), view);
        }

        // When present, the ad's bottom-bar BorderColor is applied after the field's LineColor and
        // so replaces it.
        Optional<co.galtefen.alsma.data.model.form.style.ad.bottom_bar.BorderColor> borderColor = Stream.of(mAdIdea.getStyles())
                .filter(it -> it instanceof co.galtefen.alsma.data.model.form.style.ad.bottom_bar.BorderColor)
                .map(it -> (co.galtefen.alsma.data.model.form.style.ad.bottom_bar.BorderColor) it)
                .findFirst();

        if (borderColor.isPresent()) {
            setColorForView(borderColor.get(), view);
        }

        final int sizeDp = lineSize.isPresent() ? lineSize.get().getValue() : 1;
        // Example: a LineSize of 2 becomes 2dp converted to pixels by the screen density; with no
        // LineSize, 1dp is used.
        final int lineHeight = DeviceUtils.convertDpToPixel(sizeDp, mBinding.getRoot().getContext());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                lineHeight);

        mFieldsContainer.addView(view, layoutParams);
    }

    /**
     * A null style list changes nothing. Flags and values not mentioned by these styles keep
     * whatever the layout or an earlier bind set.
     */
    private void updateStyles(List<IStyle> styles) {
        if (styles != null) {
            Optional<FontWeight> fontWeight = Stream.of(styles)
                    .filter(e -> e instanceof FontWeight)
                    .map(e -> (FontWeight) e)
                    .findFirst();

            Optional<FontStyle> fontStyle = Stream.of(styles)
                    .filter(e -> e instanceof FontStyle)
                    .map(e -> (FontStyle) e)
                    .findFirst();

            // FontWeight and FontStyle only need to be present; their values are not read. Both
            // give bold italic, one alone gives bold or italic, and with neither the title's font
            // style is left as it was.
            if (fontWeight.isPresent() && fontStyle.isPresent()) {
                mTitle.setFontStyle(R.string.bold_italic);
                mBinding.noTopBarTitle.setFontStyle(R.string.bold_italic);

            } else if (fontWeight.isPresent()) {
                mTitle.setFontStyle(R.string.bold);
                mBinding.noTopBarTitle.setFontStyle(R.string.bold);

            } else if (fontStyle.isPresent()) {
                mTitle.setFontStyle(R.string.italic);
                mBinding.noTopBarTitle.setFontStyle(R.string.italic);
            }

            // A TextDecoration of any kind underlines both titles; without one, the underline is
            // turned off.
            final boolean isUnderlined = Stream.of(styles).anyMatch(it -> it instanceof TextDecoration);
            mBinding.noTopBarTitle.setUnderline(isUnderlined);
            mTitle.setUnderline(isUnderlined);

            // Checked before the loop so RoundCorners can be skipped for full-width ads, whatever
            // their order in the list.
            final Optional<IStyle> fullWidthStyle = Stream.of(styles).filter(it -> it instanceof FullWidthStyle).findFirst();
            final boolean isFullWidth = fullWidthStyle.isPresent();

            // Styles are applied in list order, so when two styles set the same property, such as
            // LineSize and TopBarBorderSize on the underline height, the later one wins.
            Stream.of(styles)
                    .filterNot(e -> e instanceof FontWeight)
                    .filterNot(e -> e instanceof FontStyle)
                    .filterNot(e -> e instanceof TextDecoration)
                    .forEach(style -> {
                        if (style instanceof LineSize) {
                            // Both LineSize here and TopBarBorderSize below are values in dp,
                            // converted to pixels before they become the underline's height.
                            mTitleUnderline.getLayoutParams().height =
                                    DeviceUtils.convertDpToPixel(((LineSize) style).getValue(), mBinding.getRoot().getContext());
                            mTitleUnderline.requestLayout();

                        } else if (style instanceof LineColor) {
                            setColorForView((IColorStyle) style, mTitleUnderline);

                        } else if (style instanceof TextColorStyle) {
                            final IColorStyle textColorStyle = (IColorStyle) style;
                            setTextColor(textColorStyle, mTitle);
                            setTextColor(textColorStyle, mBinding.noTopBarTitle);

                        } else if (style instanceof NoSpace) {
                            // Removes the card's background color and elevation so the card does
                            // not stand out from what is around it.
                            mBinding.cardRoot.setCardBackgroundColor(Color.TRANSPARENT);
                            mBinding.cardRoot.setCardElevation(0);

                        } else if (style instanceof BgColor) {
                            // The bottom-bar BgColor colors the fields container that holds the
                            // buttons.
                            setColorForView((IColorStyle) style, mFieldsContainer);

                        } else if (style instanceof TopBarBorderSize) {
                            final int sizeDp = ((TopBarBorderSize) style).getValue();
                            mTitleUnderline.getLayoutParams().height =
                                    DeviceUtils.convertDpToPixel(sizeDp, mBinding.getRoot().getContext());
                            mTitleUnderline.requestLayout();

                        } else if (style instanceof TopBarBorderColor) {
                            setColorForView((IColorStyle) style, mTitleUnderline);

                        } else if (style instanceof TitleFontSize) {
                            final TitleFontSize size = (TitleFontSize) style;
                            size.applyStyle(mTitle);
                            size.applyStyle(mBinding.noTopBarTitle);

                        } else if (style instanceof AdTitleColor) {
                            final AdTitleColor color = (AdTitleColor) style;
                            color.applyStyle(mTitle);
                            color.applyStyle(mBinding.noTopBarTitle);

                        } else if (style instanceof RoundCorners) {
                            if (!isFullWidth)
                                ((RoundCorners) style).applyStyle(mBinding.cardRoot);

                        } else if (style instanceof NoShadowStyle) {
                            ((NoShadowStyle) style).applyStyle(mBinding.cardRoot);

                        } else if (style instanceof NoTopBarStyle) {
                            // This flag and the one below are reset to false in bind before this
                            // runs, so each is true only for ads that carry the style.
                            mBinding.setIsNoTopBar(true);

                        } else if (style instanceof co.galtefen.alsma.data.model.form.style.ad.top_bar.BgColor) {
                            // The top-bar BgColor is passed to setBackgroundColor without the null
                            // check used elsewhere.
                            final Integer value = ((IColorStyle) style).getValue();
                            mBinding.topBar.setBackgroundColor(value);

                        } else if (style instanceof NoTopBarAndTitle) {
                            mBinding.setIsNoTopBarAndTitle(true);

                        } else if (style instanceof ItemsPerSpace) {
                            mItemsPerSpace = ((ItemsPerSpace) style).getValue();

                        } else if (style instanceof BottomBarHeightStyle) {
                            Integer heightStyleDp = ((BottomBarHeightStyle) style).value();

                            // A null height leaves the container's current height unchanged.
                            if (heightStyleDp != null) {
                                final Integer heightStylePx = DeviceUtils.convertDpToPixel(heightStyleDp, mBinding.getRoot().getContext());

                                ViewGroup.LayoutParams params = mBinding.fieldsContainer.getLayoutParams();
                                params.height = heightStylePx;
                                // Setting the params back makes the container lay itself out again
                                // with the new height.
                                mBinding.fieldsContainer.setLayoutParams(params);
                            }
                        }
                    });
        }
    }

    /**
     * Draws the content background as a rectangle with a stroke, a fill and the card's corner
     * radius; a null style list leaves the current background in place.
     */
    private void setBorders(List<IStyle> styles) {
        if (styles == null)
            return;

        GradientDrawable cardDrawable = new GradientDrawable();

        cardDrawable.setShape(GradientDrawable.RECTANGLE);

        final Optional<BorderSize> borderSizeOptional = Stream.of(styles)
                .filter(it -> it instanceof BorderSize)
                .map(it -> (BorderSize) it)
                .findFirst();

        final Optional<co.galtefen.alsma.data.model.form.style.ad.BorderColor> borderColorOptional = Stream.of(styles)
                .filter(it -> it instanceof co.galtefen.alsma.data.model.form.style.ad.BorderColor)
                .map(it -> (co.galtefen.alsma.data.model.form.style.ad.BorderColor) it)
                .findFirst();

        final Optional<ListBackgroundColor> listBackgroundColorOptional = Stream.of(styles)
                .filter(it -> it instanceof ListBackgroundColor)
                .map(it -> (ListBackgroundColor) it)
                .findFirst();

        // Defaults when styles are missing: stroke width 0, stroke color 0 (fully transparent in
        // ARGB), fill white. The border size value goes to setStroke unchanged, and setStroke
        // reads it as pixels.
        final int strokeWidth = borderSizeOptional.isPresent() ? borderSizeOptional.get().getValue() : 0;
        final int strokeColor = borderColorOptional.isPresent() ? borderColorOptional.get().getValue() : 0;
        final int backgroundColor = listBackgroundColorOptional.isPresent() ? listBackgroundColorOptional.get().getValue() : Color.WHITE;

        cardDrawable.setStroke(strokeWidth, strokeColor);
        cardDrawable.setColor(backgroundColor);
        // Uses the card's radius so the drawn background matches the card's rounded corners.
        cardDrawable.setCornerRadius(mBinding.cardRoot.getRadius());
        mBinding.contentRoot.setBackground(cardDrawable);
    }

    /**
     * A null color leaves the view's background as it is.
     */
    private void setColorForView(IColorStyle colorStyle, View view) {
        final Integer color = colorStyle.getValue();
        if (color != null) {
            view.setBackgroundColor(color);
        }
    }

    /**
     * A null color leaves the text color as it is.
     */
    private void setTextColor(IColorStyle colorStyle, AbsTextView textView) {
        final Integer color = colorStyle.getValue();
        if (color != null) {
            textView.setTextColor(color);
        }
    }

    private IViewHolderFactory<? extends BaseViewHolder<StructuredListItem>, StructuredListItem> provideGridViewFactoryConfiguration() {
        return new IViewHolderFactory<BaseViewHolder<StructuredListItem>, StructuredListItem>() {
            @Override
            public BaseViewHolder<StructuredListItem> provideViewHolder(ViewGroup parent, int viewType) {
                // Maps each mosaic view type to its holder; any other view type gives null.
                if (viewType == MosaicSimpleViewHolder.getViewType()) {
                    return MosaicSimpleViewHolder.newInstance(parent);
                } else if (viewType == MosaicHorizontalViewHolder.getViewType()) {
                    return MosaicHorizontalViewHolder.newInstance(parent);
                } else if (viewType == MosaicVerticalViewHolder.getViewType()) {
                    return MosaicVerticalViewHolder.newInstance(parent);
                }

                return null;
            }

            @Override
            public int getViewType(StructuredListItem structuredListItem) {
                // Example: a vertical proportion of 80 is over 70, so the cell is simple. Height
                // 50 with width 60 is horizontal. Height 50 with width 50 is vertical, because
                // ties go to vertical.
                int height = structuredListItem.getVerticalProportion();
                int width = structuredListItem.getHorizontalProportion();

                if (height > 70) {
                    return MosaicSimpleViewHolder.getViewType();
                } else {
                    if (width > height) {
                        return MosaicHorizontalViewHolder.getViewType();
                    } else {
                        return MosaicVerticalViewHolder.getViewType();
                    }
                }
            }
        };
    }

    /**
     * Every item in list mode uses view type 0 and a StructuredListViewHolder.
     */
    private IViewHolderFactory<? extends BaseViewHolder<StructuredListItem>, StructuredListItem> provideListViewFactoryConfiguration() {
        return new IViewHolderFactory<StructuredListViewHolder, StructuredListItem>() {
            @Override
            public StructuredListViewHolder provideViewHolder(ViewGroup parent, int viewType) {
                return StructuredListViewHolder.newInstance(parent);
            }

            @Override
            public int getViewType(StructuredListItem item) {
                return 0;
            }
        };
    }

    @Override
    public void setClickListener(IClickableClickListener listener) {
        // Stored for holders the adapter creates later; see onCreateViewHolder.
        mClickableClickListener = listener;
    }

    @Override
    public void setActivityClickListener(IActivityClickListener listener) {
        mActivityClickListener = listener;
    }
}
