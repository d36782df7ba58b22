/*
 * Builds the fragments behind a structured list view type. Each public entry point wraps a
 * filtered view type and the call's parameters in a configuration object and hands it to
 * ContentFragment. ConfigurationImpl is the base configuration: on first attach it creates a
 * ListPresenter, gives it a data provider and toolbar handler, installs delegates chosen from the
 * view state and styles, and then installs the endless adapter with its load delegate. The
 * presenter gets its layout from initLayoutManager and its list, grid and map modes from a
 * ContentTypeDelegate, each mode with its own view holder factory. Subclasses for delete, nested,
 * multiple-pick, single-pick and offline single-pick screens override the protected hooks that the
 * base calls during that setup. The data provider's request transformation changes each response
 * before display, dropping some ads and items and stopping paging.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.model.BannerItem;
import co.galtefen.alsma.data.model.DefaultExploreData;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.LinksItem;
import co.galtefen.alsma.data.model.ListItem;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.ad.CarouselAdIdea;
import co.galtefen.alsma.data.model.ad.GridAdIdea;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.ad.ImageAdIdea;
import co.galtefen.alsma.data.model.ad.ObjectAdIdea;
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea;
import co.galtefen.alsma.data.model.ad.ViewAdIdea;
import co.galtefen.alsma.data.model.filter.ScanCodeFilter;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.form.style.ClickToSelectStyle;
import co.galtefen.alsma.data.model.form.style.DirectlyDownload;
import co.galtefen.alsma.data.model.form.style.EnableZoomStyle;
import co.galtefen.alsma.data.model.form.style.HideSearchStyle;
import co.galtefen.alsma.data.model.form.style.IGridSizeStyle;
import co.galtefen.alsma.data.model.form.style.ListItemOpenStyle;
import co.galtefen.alsma.data.model.form.style.NavigationStyle;
import co.galtefen.alsma.data.model.form.style.RefreshStyle;
import co.galtefen.alsma.data.model.form.style.SocialNetworkStyle;
import co.galtefen.alsma.data.model.form.style.UnreadColorStyle;
import co.galtefen.alsma.data.model.form.style.WithQrSearchStyle;
import co.galtefen.alsma.data.model.form.style.ad.ItemsPerSpace;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IDeletePickerViewType;
import co.galtefen.alsma.data.model.view.type.INestedViewType;
import co.galtefen.alsma.data.model.view.type.IOfflinePickerViewType;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.response.StructuredListExploreResponse;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.AdObjectViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.EmptyStateItemViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.EmptyStateItemViewHolder.EmptyDataStub;
import co.galtefen.alsma.presentation.adapter.holder.GridItemAdViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.ImageAdViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.ListItemViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.SingleItemAdIdeaViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.StructuredListViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.VideoViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.adapter.holder.carousel.CarouselViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.BannerViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicLinksViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.new_filter.FilterContainerViewModel;
import co.galtefen.alsma.presentation.adapter.holder.new_filter.ItemFiltersContainerViewHolder;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.IPresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.action.DirectlyDownloadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.action.ItemChangedCallbackDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.action.ListItemOpenDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.action.RefreshOnBackActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.action.SubmitCalendarActivityDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.AddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.IAddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.ListAddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.ListAddApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.MultipleDeleteActionApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.MultiplePickActionApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.NestedViewListAddApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.SinglePickActionApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate.ContentType;
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate.IContentConfiguration;
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate.ListContentConfiguration;
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate.MapContentConfiguration;
import co.galtefen.alsma.presentation.controllers.delegate.content.IContentTypeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.data.ExcludedRemoveDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.data.ListDataFirstAppearAnimationDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.delete.DeleteItemDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.delete.MultipleDeleteItemDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ListMediaSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickToSelectHandler;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.DeleteSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ISetupViewHolderDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.LongClickSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.OnEmptyListListener;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.PickSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.EndlessListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.IEndlessListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.map.ShowItemsMapDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.nested.NestedConnectionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.pick.MultiplePickChangeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.pick.SinglePickChangeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.InitialSearchDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.QrSearchDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.SearchActionDelegateImpl;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.DeleteToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.EditableListToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.FormToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.SelectToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate;
import co.galtefen.alsma.presentation.fragment.chat.IAttachmentPicker;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MapLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MappedListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarStyle;
import co.galtefen.alsma.presentation.fragment.list.CountDownViewConfigurationFactory;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.provider.ExploreDataProvider;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.presentation.provider.OfflineExploreDataProvider;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.view.DividerItemDecoration;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.ResourcesUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import rx.Observable;
import rx.SingleSubscriber;

/**
 * View type for the structured list screen; it can serve as a plain screen, a nested form view, a
 * single or multiple picker, an offline picker and a delete picker, each through its own
 * configuration subclass below.
 */
public class StructuredListViewType extends BaseViewType<StructuredListExploreResponse> implements IPickerViewType<StructuredListExploreResponse>,
        INestedViewType<StructuredListExploreResponse>, IOfflinePickerViewType<StructuredListExploreResponse>, IDeletePickerViewType<StructuredListExploreResponse> {

    /**
     * View type name this class answers to; NAME_ALT_CONTENT below is the second name, which
     * changes the fallback display mode in provideContentTypeDelegate.
     */
    public static final String NAME = "structured_list";
    /**
     * When the view type's symbolic name equals this and no display mode is usable, the content
     * type delegate falls back to a mosaic GRID instead of a LIST.
     */
    public static final String NAME_ALT_CONTENT = "content";
    /**
     * View symbolic name for which installDelegates adds a LongClickSetupDelegate; no other screen
     * gets long-click handling here.
     */
    public static final String LONG_CLICK_SN = "chat_contacts";
    /**
     * Stored as text and parsed on read by getItemsPerSpace; an ItemsPerSpace style takes
     * precedence over it.
     */
    private String items_per_space;
    private String banner_image_url;
    private String bg_image_url;
    private String internal_desc;

    @Nullable
    public String getInternalDescription() {
        return internal_desc;
    }

    /**
     * A style value wins over the stored string: if any ItemsPerSpace style is present, the first
     * one's value is returned even when items_per_space is also set. Otherwise an empty or null
     * string gives null, and "4" gives 4. A string that is not a plain integer makes
     * Integer.parseInt throw NumberFormatException, so the field must hold digits only.
     */
    @Nullable
    public Integer getItemsPerSpace() {
        Optional<ItemsPerSpace> style = Stream.of(getStyles())
                .filter(value -> value instanceof ItemsPerSpace)
                .map(value -> (ItemsPerSpace) value)
                .findFirst();
        if (style.isPresent()) {
            return style.get().getValue();
        }
        return TextUtils.isEmpty(items_per_space) ?
                null :
                Integer.parseInt(items_per_space);
    }

    @Nullable
    public String getBackgroundImage() {
        return bg_image_url;
    }

    /**
     * The tile icon is the banner image URL; there is no separate icon field.
     */
    @Nullable
    public String getTileIcon() {
        return banner_image_url;
    }

    /**
     * True as soon as one field of type DELETE_ACTIVITY_BUTTON exists. provideToolbarDelegate uses
     * this to choose the editable toolbar for screens in the default view state.
     */
    @Override
    public boolean canContainEdit() {
        return Stream.of(getFields())
                .filter(fieldModel -> fieldModel.getTypeName().equals(FormFieldModel.TypeName.DELETE_ACTIVITY_BUTTON))
                .findFirst()
                .isPresent();
    }

    @Override
    public Fragment provideView(@NonNull Parameters parameters, @Nullable SingleSubscriber<Boolean> changesSubscriber) {
        // Additional filters go to a copy of this view type, so they stay with this one screen.
        // The same applies to the other entry points below.
        return ContentFragment.newInstance(new ConfigurationImpl(withFilters(parameters.getAdditionalFilters()), parameters, changesSubscriber));
    }

    /**
     * The preselected and excluded lists and the minimum go unchanged to
     * MultiplePickConfiguration, which feeds them to its change, exclusion and toolbar delegates.
     */
    @Override
    public Fragment pickMultiple(@NonNull Parameters parameters, List<IItemIdentificable> preselected, List<IItemIdentificable> excluded, int min, SingleSubscriber<List<? extends IItemIdentificable>> subscriber) {
        return ContentFragment.newInstance(new MultiplePickConfiguration(withFilters(parameters.getAdditionalFilters()), parameters, preselected, excluded, min, subscriber));
    }

    /**
     * Same flow as pickMultiple, but with one preselected item, which may be null and which
     * SinglePickConfiguration wraps into a one-element list.
     */
    @Override
    public Fragment pickSingle(@NonNull Parameters parameters, IItemIdentificable preselected, List<IItemIdentificable> excluded, int min, SingleSubscriber<IItemIdentificable> subscriber) {
        return ContentFragment.newInstance(new SinglePickConfiguration(withFilters(parameters.getAdditionalFilters()), parameters, preselected, excluded, min, subscriber));
    }

    @Override
    public Fragment provideNestedView(IFormFieldModel fieldModel, @NonNull Parameters parameters) {
        return ContentFragment.newInstance(new NestedConfiguration(withFilters(parameters.getAdditionalFilters()), parameters, fieldModel));
    }

    /**
     * The response argument is not used; the nested screen loads its own data through the provider
     * that the configuration builds on attach.
     */
    @Override
    public Fragment provideNestedView(IFormFieldModel fieldModel, StructuredListExploreResponse response, @NonNull Parameters parameters) {
        return provideNestedView(fieldModel, parameters);
    }

    /**
     * Base screen configuration. It owns the ListPresenter and builds it lazily on the first
     * fragment attach, so every protected provide and install hook below runs from inside
     * onAttach. Subclasses change behaviour only by overriding those hooks.
     */
    static class ConfigurationImpl extends BaseConfiguration {

        final StructuredListViewType mViewType;
        final Parameters mParameters;
        /**
         * Held weakly, so get() returns null once the subscriber is collected; the presenter then
         * receives a null departure listener.
         */
        private WeakReference<SingleSubscriber<Boolean>> mChangesSubscriber;
        /**
         * Null until the first onAttach; initLayoutManager, provideRouter and the view holder
         * factories all read it, so they must not run before attach.
         */
        ListPresenter mPresenter;

        // set once a response carried a main-grid ad; later unfiltered responses drop their items
        private boolean hasMainGrid;

        /**
         * A NavigationStyle on the view type forces the shared Parameters into VIEW state here,
         * before any delegate is chosen. Such a screen therefore never takes the ADD or EDIT
         * branches in provideToolbarDelegate or installDelegates, even if the caller asked for
         * them.
         */
        ConfigurationImpl(StructuredListViewType viewType, Parameters parameters, SingleSubscriber<Boolean> subscriber) {
            mViewType = viewType;
            mParameters = parameters;
            mChangesSubscriber = new WeakReference<>(subscriber);
            doOnAvailableStyle(viewType, (NavigationStyle style) -> mParameters.setViewState(ViewState.VIEW), NavigationStyle.class);
        }

        @Override
        @Nullable
        public String getScreenName() {
            return mViewType.getViewSymbolicName();
        }

        @Override
        public StructuredListViewType getViewType() {
            return mViewType;
        }

        public Parameters getParameters() {
            return mParameters;
        }

        /**
         * First attach builds the presenter in a fixed order: departure listener, data provider,
         * toolbar handler, delegates, then adapter. installListAdapter reads the mPresenter field
         * and adds the load delegate after all the others. A later attach, for example after the
         * fragment view is recreated, keeps the same presenter and delegates and only asks the
         * content type delegate to rebuild its layout managers. The presenter's own onAttach runs
         * in both cases.
         */
        @Override
        public void onAttach(Fragment fragment, ScreenComponent component, IExplorableRouter parentRouter) {
            if (mPresenter == null) {
                mPresenter = providePresenter();
                mPresenter.setDepartureChangesListener(mChangesSubscriber.get());
                mPresenter.setExploreDataProvider(provideDataProvider(component));
                ToolbarHandlerImpl handler = new ToolbarHandlerImpl();
                mPresenter.setToolbarHandler(handler);
                // installDelegates needs the fragment context for string resources and for the
                // list, grid and map configurations that the content type delegate builds at once.
                installDelegates(mPresenter, fragment.getContext());
                installListAdapter(mPresenter);
            } else {
                mPresenter.getSingleDelegate(IContentTypeDelegate.class).executeIfPresent(IContentTypeDelegate::updateLayoutManagers);
            }
            mPresenter.onAttach(fragment, component, parentRouter);
        }

        @Override
        protected IPresenter getPresenter() {
            return mPresenter;
        }

        /**
         * Builds the screen layout from the search, filter, zoom, toolbar and countdown settings.
         * It reads mPresenter and its parent router, so it must be called after onAttach. When
         * provideSearchConfiguration returns null, as in the nested screen, no search view, QR
         * scan or filters button is set up and the filters configuration stays null even if
         * filters exist.
         */
        @Override
        public LayoutManager initLayoutManager(Context context) {
            SearchViewConfiguration searchViewConfiguration = provideSearchConfiguration();
            if (searchViewConfiguration != null) {
                // A HideSearchStyle keeps the search view permanently hidden, but the
                // configuration is still passed on, so the filters button and QR flag set below
                // still apply.
                searchViewConfiguration.setAlwaysHidden(Stream.of(mViewType.getStyles())
                        .filter(value -> value instanceof HideSearchStyle).findFirst().isPresent());
                doOnAvailableStyle(mViewType, (WithQrSearchStyle style) -> searchViewConfiguration.setHasQrScan(true), WithQrSearchStyle.class);
            }

            FiltersLayoutManager.FiltersConfiguration filtersConfiguration = null;
            // The filters panel exists only together with a search view, because its button lives
            // in the search bar.
            if (hasFilters() && searchViewConfiguration != null) {
                searchViewConfiguration.setHasFiltersButton(true);
                filtersConfiguration = new FiltersLayoutManager.FiltersConfiguration();
            }

            mPresenter.setSearchViewConfiguration(searchViewConfiguration);

            // Pinch zoom is enabled only when an EnableZoomStyle is present.
            boolean isZoomable = Stream.of(mViewType.getStyles())
                    .filter(value -> value instanceof EnableZoomStyle)
                    .findFirst()
                    .isPresent();
            // The list configuration is left null here; the actual list, grid or map content comes
            // from the ContentTypeDelegate installed in installDelegates.
            ListLayoutManager layoutManager = MappedListLayoutManager.builder()
                    .setIsZoomable(isZoomable)
                    .setToolbarConfiguration(provideToolbarConfiguration(mPresenter.getParentRouter().getToolbarStyle()))
                    .setSearchViewConfiguration(searchViewConfiguration)
                    .setCountDownConfiguration(CountDownViewConfigurationFactory.createConfig(context, mViewType, mPresenter.getParentRouter().getToolbarStyle()))
                    .setFiltersConfiguration(filtersConfiguration)
                    .setListConfiguration(null)
                    .build();
            // The background comes from getBgColor, which the picker and nested subclasses
            // override to transparent.
            layoutManager.setListBgColor(getBgColor());
            return layoutManager;
        }

        /**
         * True only when the filter list is non-null and at least one filter is not hidden; a list
         * made only of hidden filters shows no filters button.
         */
        protected boolean hasFilters() {
            return mViewType.getFilters() != null && Stream.of(mViewType.getFilters()).anyMatch(filter -> !filter.isHidden());
        }

        /**
         * Uses the current instance's main background colour; when no instance preferences are
         * loaded it falls back to a fixed light grey.
         */
        protected int getBgColor() {
            InstancePreferences preferences = InstanceManager.getCurrentInstancePreferences();
            if (preferences != null) {
                return preferences.getMainAppBgColor();
            } else {
                return Color.parseColor("#eeeeee");
            }
        }

        /**
         * Installs the delegates that every variant shares, in this order. Subclasses call super
         * first and then add their own, so theirs come after these. ADD state additionally gets an
         * apply delegate, a pick change delegate chosen by isMultiSelectable, and pick setup for
         * the view holders.
         */
        protected void installDelegates(BasePresenter presenter, Context context) {
            presenter.addDelegate(provideToolbarDelegate());
            presenter.addDelegate(provideAddDelegate());
            presenter.addDelegate(new ListDataFirstAppearAnimationDelegate(10));
            presenter.addDelegate(new FilterDelegate(mViewType));
            // The cast holds because providePresenter always returns a ListPresenter; a subclass
            // that returned another presenter type would fail here.
            presenter.addDelegate(provideContentTypeDelegate(context, (ListPresenter) presenter));
            presenter.addDelegate(new ShowItemsMapDelegate());
            presenter.addDelegate(new SearchActionDelegateImpl());
            presenter.addDelegate(new ClickSetupDelegate());
            presenter.addDelegate(new ListMediaSetupDelegate());
            presenter.addDelegate(new SubmitCalendarActivityDelegate());
            presenter.addDelegate(new ItemChangedCallbackDelegate());
            presenter.addDelegate(new QrSearchDelegate());
            // Nested screens do not get the empty-list listener; they show inside a form instead
            // of as a screen of their own.
            if (!isNested()) {
                presenter.addDelegate(new OnEmptyListListener());
            }
            // An initial search string is applied once through its own delegate; with no string,
            // no search delegate of that kind is added.
            if (mParameters.getInitialSearchString() != null) {
                presenter.addDelegate(new InitialSearchDelegate(mParameters.getInitialSearchString()));
            }

            // Each of these style checks adds its delegate only when the view type carries the
            // matching style.
            doOnAvailableStyle(getViewType(), (RefreshStyle style) -> presenter.addDelegate(new RefreshOnBackActionDelegate()), RefreshStyle.class);

            doOnAvailableStyle(getViewType(), (ListItemOpenStyle style) -> presenter.addDelegate(new ListItemOpenDelegate()), ListItemOpenStyle.class);

            // A plain string match on the view symbolic name; any other name, including one that
            // differs only in case, gets no long-click setup.
            if (getViewType().getViewSymbolicName().equals(LONG_CLICK_SN)) {
                presenter.addDelegate(new LongClickSetupDelegate());
            }

            if (mParameters.getViewState() == ViewState.ADD) {
                presenter.addDelegate(provideApplyDelegate());
                presenter.addDelegate(mViewType.isMultiSelectable() ? new MultiplePickChangeDelegate(null) : new SinglePickChangeDelegate(null));
                presenter.addDelegate(new PickSetupDelegate());
            }
        }

        /**
         * The default apply delegate for ADD state; the subclasses with their own apply delegates
         * return null here instead.
         */
        protected IApplyDelegate provideApplyDelegate() {
            return new ListAddApplyDelegate(false);
        }

        /**
         * The adapter and the load delegate share one object pair: the load delegate is passed to
         * the adapter as its endless callback and is also registered with the presenter.
         * setGeneralProgressListener points the adapter's progress reporting at the presenter.
         */
        protected void installListAdapter(ListPresenter presenter) {
            IEndlessListLoadDelegate<StructuredListItem> listLoadDelegate = provideListLoadDelegate();
            ListEndlessAdapter adapter = (ListEndlessAdapter) provideAdapter(listLoadDelegate);
            adapter.setGeneralProgressListener(presenter);
            mPresenter.setAdapter(adapter);
            presenter.addDelegate(listLoadDelegate);
        }

        /**
         * Paging follows hasPagination, and the page size comes from getViewMoreCount (unbounded
         * by default, 5 for nested screens). The subclass hooks into each page as it arrives and
         * applies every IGridSizeStyle of the view type to every item, so grid cell sizes are set
         * before the items reach the adapter. A null or empty page skips the styles.
         */
        protected IEndlessListLoadDelegate<StructuredListItem> provideListLoadDelegate() {
            return new EndlessListLoadDelegate<StructuredListItem>(mViewType.hasPagination(), false, getViewMoreCount()) {
                @Override
                protected Observable<? extends IExploreResponse<? extends StructuredListItem>> getSource(int offset) {
                    return super.getSource(offset)
                            .doOnNext(response -> {
                                        if (response != null && response.getItems() != null && !response.getItems().isEmpty())
                                            doOnAvailableStyles(getViewType(), (IGridSizeStyle sizeStyle) ->
                                                    Stream.of(response.getItems()).forEach(sizeStyle::apply), IGridSizeStyle.class);
                                    }
                            );
                }
            };
        }

        /**
         * ADD and EDIT both use a select toolbar with a minimum of one selected item. Any other
         * state picks the editable toolbar when canContainEdit finds a delete button field,
         * otherwise the plain view toolbar, and both receive whether a SocialNetworkStyle is
         * present.
         */
        protected IToolbarDelegate provideToolbarDelegate() {
            ViewState viewState = mParameters.getViewState();
            switch (viewState) {
                case ADD:
                    return new SelectToolbarDelegate(1);
                case EDIT:
                    return new SelectToolbarDelegate(1);
                default:
                    boolean hasSocialNetworkStyle = Stream.of(mViewType.getStyles())
                            .filter(value -> value instanceof SocialNetworkStyle)
                            .findFirst()
                            .isPresent();
                    if (mViewType.canContainEdit())
                        return new EditableListToolbarDelegate(hasSocialNetworkStyle, mViewType);
                    return new ViewToolbarDelegate(hasSocialNetworkStyle);
            }
        }

        /**
         * The add action opens the view whose id getNewableViewId returns; the nested screen
         * overrides this to use its form field's selection view.
         */
        protected IAddActionDelegate provideAddDelegate() {
            return new AddActionDelegate(mViewType.getNewableViewId());
        }

        protected SearchViewConfiguration provideSearchConfiguration() {
            return new SearchViewConfiguration();
        }

        /**
         * Builds the display modes the user can switch between. The declared display type is
         * always turned into the default ContentType, but it joins the selectable list, first,
         * only if the view type supports it and supportDisplayMode allows it. The remaining
         * DisplayType values follow in enum order under the same test. Example: declared GRID with
         * all modes supported gives [GRID, then the others in enum order] with GRID as default. If
         * nothing qualifies and no type was declared, the list gets one LIST mode, or one mosaic
         * GRID mode when the view type name is "content". A declared but unusable type leaves the
         * list empty. A search display type gets its own ContentType for search results.
         */
        protected IContentTypeDelegate provideContentTypeDelegate(Context context, ListPresenter presenter) {
            List<ContentType> configurations = new ArrayList<>();
            List<DisplayType> displayTypes = new ArrayList<>(Arrays.asList(DisplayType.values()));
            DisplayType viewDisplayType = mViewType.getDisplayType();
            ContentType defaultType = null;
            ContentType searchType = null;
            if (viewDisplayType != null) {
                defaultType = createConfiguration(context, presenter, viewDisplayType);
                // Removing the declared type from the pool stops it being added a second time by
                // the loop below.
                displayTypes.remove(viewDisplayType);
                if (viewDisplayType.isSupport(mViewType) && supportDisplayMode(viewDisplayType)) {
                    configurations.add(defaultType);
                }
            }
            for (DisplayType dt : displayTypes) {
                if (dt.isSupport(mViewType) && supportDisplayMode(dt))
                    configurations.add(createConfiguration(context, presenter, dt));
            }

            if (configurations.isEmpty() && viewDisplayType == null && !getViewType().getViewTypeSymbolicName().equals(NAME_ALT_CONTENT)) {
                configurations.add(createConfiguration(context, presenter, DisplayType.LIST));
            } else if (configurations.isEmpty() && viewDisplayType == null && getViewType().getViewTypeSymbolicName().equals(NAME_ALT_CONTENT)) {
                // The alt-content fallback marks the view type as mosaicable before the GRID
                // configuration is built, so the mosaic layout sees that flag.
                getViewType().setMosaicable(true);
                configurations.add(createConfiguration(context, presenter, DisplayType.GRID));
            }
            if (getViewType().getSearchDisplayType() != null) {
                searchType = createConfiguration(context, presenter, getViewType().getSearchDisplayType());
            }
            return new ContentTypeDelegate(configurations, defaultType, searchType);
        }

        /**
         * Each ContentType gets an icon, a localized label, an initial configuration and a lambda
         * that builds a fresh configuration of the same kind. Any DisplayType other than MAP, GRID
         * or LIST yields null.
         */
        private ContentType createConfiguration(Context context, ListPresenter presenter, DisplayType displayType) {
            switch (displayType) {
                case MAP:
                    return new ContentType(R.drawable.ic_content_type_map, App.getString(context, SR.map_select_btn), DisplayType.MAP,
                            provideMapConfiguration(presenter), () -> provideMapConfiguration(presenter));
                case GRID:
                    return new ContentType(R.drawable.ic_content_type_grid, App.getString(context, SR.grid_select_btn), DisplayType.GRID,
                            provideGridConfiguration(context, presenter), () -> provideGridConfiguration(context, presenter));
                case LIST:
                    return new ContentType(R.drawable.ic_content_type_list, App.getString(context, SR.list_select_btn), DisplayType.LIST,
                            provideListConfiguration(context, presenter), () -> provideListConfiguration(context, presenter));
                default:
                    return null;
            }
        }

        /**
         * All modes are allowed by default; the picker subclasses narrow this to LIST.
         */
        protected boolean supportDisplayMode(DisplayType dt) {
            return true;
        }

        protected Drawable getListBackground(Context context) {
            return new ColorDrawable(ResourcesUtils.getColorCompat(context, R.color.list_layout_bg_color));
        }

        /**
         * Builds the LIST mode: a vertical linear layout with dividers, padding and spacing scaled
         * to the width, plus a view holder factory that maps every item kind the list can contain.
         * The header name is the first field's name, or empty when the view type has no fields.
         */
        protected IContentConfiguration provideListConfiguration(Context context, ListPresenter presenter) {
            // Horizontal padding is a percentage of the screen width. With a width of 1080 and an
            // inner margin of 2, each side gets (int) (1080 * 2 / 100) = 21 pixels.
            Point size = DeviceUtils.getScreenSize(context);
            float margin = mViewType.getInnerMargin();
            float topPadding = mViewType.getTopMargin();
            Optional<String> emptyName = Optional.empty();
            Optional<String> headerName = !mViewType.getFields().isEmpty()
                    ? Optional.ofNullable(mViewType.getFields().get(0).getName()) : emptyName;
            Optional<UnreadColorStyle> unreadColors = Stream.of(mViewType.getStyles())
                    .filter(it -> it instanceof UnreadColorStyle)
                    .map(it -> (UnreadColorStyle) it).findFirst();
            return new ListContentConfiguration(
                    ListConfiguration.builder()
                            .setLayoutManager(new LinearLayoutManager(context))
                            .setItemDecorations(new DividerItemDecoration(context),
                                    new RecyclerView.ItemDecoration() {
                                        @Override
                                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                            if (!(parent.getChildViewHolder(view) instanceof StructuredListViewHolder) &&
                                                    parent.getChildViewHolder(view).getAdapterPosition() != 0) {
                                                // Measured against the RecyclerView width, not the
                                                // screen width that the padding uses; with a width
                                                // of 1000 and a margin of 1.5 this gives (int) 15.0
                                                // = 15.
                                                int margin = (int) (parent.getWidth() * mViewType.getInnerMargin() / 100);
                                                outRect.top = outRect.bottom = margin;
                                            }
                                        }
                                    })
                            .setPadding(new Rect((int) (size.x * margin / 100),
                                    (int) (topPadding * size.x / 100), (int) (size.x * margin / 100), 0))
                            .setNested(isNested())
                            .build(),
                    new IViewHolderFactory<BaseViewHolder<Object>, Object>() {
                        @Override
                        public int getViewType(Object item) {
                            if (item instanceof ImageAdIdea)
                                return ImageAdViewHolder.getViewType();
                            if (item instanceof BannerItem)
                                return BannerViewHolder.getViewType();
                            if (item instanceof ListItem)
                                return ListItemViewHolder.getViewType();
                            if (item instanceof LinksItem)
                                return MosaicLinksViewHolder.getViewType();
                            if (item instanceof StructuredListItem)
                                return StructuredListViewHolder.getViewType();
                            if (item instanceof ObjectAdIdea)
                                return AdObjectViewHolder.getViewType((ObjectAdIdea) item);
                            if (item instanceof CarouselAdIdea)
                                return CarouselViewHolder.getViewType();
                            if (item instanceof GridAdIdea)
                                return GridItemAdViewHolder.Companion.getViewType();
                            if (item instanceof SingleItemAdIdea) {
                                return ((SingleItemAdIdea) item).getMediaType() == MediaType.VIDEO ?
                                        VideoViewHolder.getViewType() :
                                        SingleItemAdIdeaViewHolder.Companion.getViewType();
                            }
                            if (item instanceof FilterContainerViewModel)
                                return ItemFiltersContainerViewHolder.Companion.getViewType();
                            if (item instanceof EmptyDataStub)
                                return EmptyStateItemViewHolder.Companion.getViewType();
                            throw new IllegalArgumentException("Unknown entity " + item.getClass().getName());
                        }

                        @Override
                        public BaseViewHolder<Object> provideViewHolder(ViewGroup parent, int viewType) {
                            BaseViewHolder mHolder;
                            if (AdObjectViewHolder.isViewType(viewType)) {
                                mHolder = AdObjectViewHolder.newInstance(parent, viewType);
                            } else if (viewType == ImageAdViewHolder.getViewType()) {
                                mHolder = ImageAdViewHolder.newInstance(parent);
                            } else if (viewType == BannerViewHolder.getViewType()) {
                                mHolder = BannerViewHolder.newInstance(parent);
                            } else if (viewType == ListItemViewHolder.getViewType()) {
                                mHolder = ListItemViewHolder.newInstance(parent);
                            } else if (viewType == MosaicLinksViewHolder.getViewType()) {
                                // The 2 is passed as is to the links holder in list mode.
                                mHolder = MosaicLinksViewHolder.newInstance(parent, 2);
                            } else if (viewType == GridItemAdViewHolder.Companion.getViewType()) {
                                // The list variant passes MODE_LIST and the view's inner margin. The grid
                                // factory passes MODE_GRID and the mosaic side padding instead.
                                mHolder = GridItemAdViewHolder.Companion.newInstance(
                                        parent,
                                        GridItemAdViewHolder.MODE_LIST,
                                        mViewType.getInnerMargin(),
                                        mPresenter.getParentRouter(),
                                        mParameters,
                                        (IAttachmentPicker) mPresenter.getFragment().getActivity(),
                                        mPresenter.getErrorHandler(),
                                        mPresenter.getChatDataProvider()
                                );
                            } else if (viewType == SingleItemAdIdeaViewHolder.Companion.getViewType()) {
                                mHolder = SingleItemAdIdeaViewHolder.Companion.newInstance(parent,
                                        mPresenter.getParentRouter(),
                                        mParameters,
                                        mPresenter.getChatDataProvider(),
                                        (IAttachmentPicker) mPresenter.getFragment().getActivity(),
                                        mPresenter.getErrorHandler());
                            } else if (viewType == CarouselViewHolder.getViewType()) {
                                // True here and false in the grid factory; the carousel holder is
                                // told which of the two layouts it is in.
                                mHolder = CarouselViewHolder.newInstance(parent, true);
                            } else if (viewType == VideoViewHolder.getViewType()) {
                                mHolder = VideoViewHolder.newInstance(parent);
                            } else if (viewType == ItemFiltersContainerViewHolder.Companion.getViewType()) {
                                // The filters container holder gets no extra argument in the list
                                // mode.
                                mHolder = ItemFiltersContainerViewHolder.Companion.newInstance(parent, null);
                            } else if (viewType == EmptyStateItemViewHolder.Companion.getViewType()) {
                                // The empty-state row uses the first EMPTY_LABEL field and the
                                // first NEWABLE_BUTTON field; either may be absent and is then
                                // passed as null. Its add button goes through the presenter's
                                // onAddClick, the same path as the toolbar add action.
                                Optional<FormFieldModel> label = Stream.of(mViewType.getFields())
                                        .filter(model -> model.getTypeName() == FormFieldModel.TypeName.EMPTY_LABEL)
                                        .findFirst();
                                Optional<FormFieldModel> buttonAdd = Stream.of(mViewType.getFields())
                                        .filter(model -> model.getTypeName() == FormFieldModel.TypeName.NEWABLE_BUTTON)
                                        .findFirst();
                                mHolder = EmptyStateItemViewHolder.Companion.newInstance(parent, label.orElse(null),
                                        buttonAdd.orElse(null), () -> {
                                            mPresenter.onAddClick();
                                            return Unit.INSTANCE;
                                        });
                            } else {
                                StructuredListViewHolder viewHolder = StructuredListViewHolder.newInstance(parent);
                                mHolder = viewHolder;
                                // The selector name is read from the outer configuration's view
                                // type each time a holder is created; a set UnreadColorStyle also
                                // gives the holder its unread colour.
                                viewHolder.setParentSelectorName(ConfigurationImpl.this.getViewType().getSelectorName());
                                unreadColors.executeIfPresent(it -> viewHolder.setUnreadColor(it.getValue()));
                            }
                            final BaseViewHolder holder = mHolder;
                            // Every ISetupViewHolderDelegate registered on the presenter, such as
                            // click, pick, delete or long-click setup, configures each new holder
                            // here, so the delegate set chosen in installDelegates decides how
                            // rows react to touches.
                            presenter.getDelegates(ISetupViewHolderDelegate.class).forEach(it -> it.setupViewHolder(holder));
                            return mHolder;
                        }
                    },
                    mViewType.getSelectorId(), DisplayType.LIST, getListBackground(context), headerName);
        }

        /**
         * Builds the GRID mode around a MosaicLayoutHandler, which supplies the list layout and
         * the holders for ordinary items. This factory intercepts only ads and the empty-state
         * stub and passes everything else to the mosaic factory, so unknown items are handled
         * however that factory handles them, not by the exception the list factory throws. The
         * background is the fixed mosaic colour, not getListBackground.
         */
        private IContentConfiguration provideGridConfiguration(Context context, ListPresenter presenter) {
            MosaicLayoutHandler mosaicHandler = MosaicLayoutHandler.Companion.create(mViewType);
            IViewHolderFactory viewHolderFactory = mosaicHandler.provideViewHolderFactory();
            Optional<String> emptyName = Optional.empty();
            Optional<String> headerName = !mViewType.getFields().isEmpty()
                    ? Optional.ofNullable(mViewType.getFields().get(0).getName()) : emptyName;
            return new ListContentConfiguration(
                    mosaicHandler.provideListConfiguration(context),
                    new IViewHolderFactory() {
                        @Override
                        public int getViewType(Object item) {
                            if (item instanceof ImageAdIdea)
                                return ImageAdViewHolder.getViewType();
                            if (item instanceof CarouselAdIdea)
                                return CarouselViewHolder.getViewType();
                            if (item instanceof GridAdIdea)
                                return GridItemAdViewHolder.Companion.getViewType();
                            if (item instanceof SingleItemAdIdea) {
                                return ((SingleItemAdIdea) item).getMediaType() == MediaType.VIDEO ?
                                        VideoViewHolder.getViewType() :
                                        SingleItemAdIdeaViewHolder.Companion.getViewType();
                            }
                            if (item instanceof EmptyDataStub)
                                return EmptyStateItemViewHolder.Companion.getViewType();
                            return viewHolderFactory.getViewType(item);
                        }

                        @Override
                        public RecyclerView.ViewHolder provideViewHolder(ViewGroup parent, int viewType) {
                            RecyclerView.ViewHolder mHolder;
                            if (viewType == ImageAdViewHolder.getViewType()) {
                                mHolder = ImageAdViewHolder.newInstance(parent);
                            } else if (viewType == CarouselViewHolder.getViewType()) {
                                mHolder = CarouselViewHolder.newInstance(parent, false);
                            } else if (viewType == GridItemAdViewHolder.Companion.getViewType()) {
                                // Grid ad holders are sized with the mosaic side padding instead
                                // of the view's inner margin.
                                mHolder = GridItemAdViewHolder.Companion.newInstance(
                                        parent,
                                        GridItemAdViewHolder.MODE_GRID,
                                        mosaicHandler.getSidePadding(),
                                        mPresenter.getParentRouter(),
                                        mParameters,
                                        (IAttachmentPicker) mPresenter.getFragment().getActivity(),
                                        mPresenter.getErrorHandler(),
                                        mPresenter.getChatDataProvider());
                            } else if (viewType == SingleItemAdIdeaViewHolder.Companion.getViewType()) {
                                mHolder = SingleItemAdIdeaViewHolder.Companion.newInstance(
                                        parent,
                                        mPresenter.getParentRouter(),
                                        mParameters,
                                        mPresenter.getChatDataProvider(),
                                        (IAttachmentPicker) mPresenter.getFragment().getActivity(),
                                        mPresenter.getErrorHandler()
                                );
                            } else if (viewType == VideoViewHolder.getViewType()) {
                                mHolder = VideoViewHolder.newInstance(parent);
                            } else if (viewType == EmptyStateItemViewHolder.Companion.getViewType()) {
                                // Same empty-state wiring as the list factory: first EMPTY_LABEL
                                // and NEWABLE_BUTTON fields, with the add button routed to the
                                // presenter.
                                Optional<FormFieldModel> label = Stream.of(mViewType.getFields())
                                        .filter(model -> model.getTypeName() == FormFieldModel.TypeName.EMPTY_LABEL)
                                        .findFirst();
                                Optional<FormFieldModel> buttonAdd = Stream.of(mViewType.getFields())
                                        .filter(model -> model.getTypeName() == FormFieldModel.TypeName.NEWABLE_BUTTON)
                                        .findFirst();
                                mHolder = EmptyStateItemViewHolder.Companion.newInstance(parent, label.orElse(null),
                                        buttonAdd.orElse(null), () -> {
                                            mPresenter.onAddClick();
                                            return Unit.INSTANCE;
                                        });
                            } else {
                                mHolder = viewHolderFactory.provideViewHolder(parent, viewType);
                            }
                            final RecyclerView.ViewHolder holder = mHolder;
                            // As in the list factory, the presenter's setup delegates configure
                            // each new holder, whether this code or the mosaic factory created it.
                            presenter.getDelegates(ISetupViewHolderDelegate.class).forEach(it -> it.setupViewHolder(holder));
                            return mHolder;
                        }
                    },
                    mViewType.getSelectorId(), DisplayType.GRID,
                    new ColorDrawable(ResourcesUtils.getColorCompat(context, R.color.mosaic_layout_bg_color)), headerName);
        }

        /**
         * The map configuration only needs the ready listener and the selector id; no item holders
         * are involved.
         */
        private MapContentConfiguration provideMapConfiguration(MapLayoutManager.IMapReadyListener listener) {
            return new MapContentConfiguration(new MapLayoutManager.MapConfiguration(listener),
                    mViewType.getSelectorId());
        }

        /**
         * The presenter itself acts as the router; null if called before the first attach.
         */
        @Override
        public IExplorableRouter provideRouter() {
            return mPresenter;
        }

        /**
         * True when the shared parameters are in ADD or EDIT state; the picker subclasses return
         * true whatever the state.
         */
        protected boolean isPickMode() {
            return mParameters.getViewState() == ViewState.ADD || mParameters.getViewState() == ViewState.EDIT;
        }

        protected RecyclerView.Adapter provideAdapter(ListEndlessAdapter.ListEndlessCallback endless) {
            return new ListEndlessAdapter<>(endless);
        }

        /**
         * The configuration gets a toolbar only when the parent router is the root; otherwise the
         * parent supplies it and this returns null. The nested screen overrides this to decide by
         * its form field instead.
         */
        protected ToolbarConfiguration provideToolbarConfiguration(ToolbarStyle toolbarStyle) {
            return mPresenter.getParentRouter().isRoot() ?
                    new ToolbarConfiguration(toolbarStyle, isNested()) : null;
        }

        protected ListPresenter providePresenter() {
            return new ListPresenter(mViewType, mParameters);
        }

        /**
         * Builds the network data provider from the view type, SDK and parameters. The item id is
         * dropped for independent newable views so their list does not depend on a parent item.
         * The request transformation below runs on every response before the presenter receives it
         * and edits the response object in place.
         */
        protected IExploreDataProvider<IExploreListModel> provideDataProvider(ScreenComponent component) {
            AlsmSDK alsmSdk = component.getAlsmSdk();
            ExploreDataProvider<IExploreListModel> data = new ExploreDataProvider<>(mViewType, alsmSdk);
            data.setItemId(mViewType.isIndependentNewable() ? null : mParameters.getItemId());
            data.setViewId(mViewType.getViewId());
            data.setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType));
            data.setLanguageId(mParameters.getLanguageId());
            // The cast assumes the provider's requests emit StructuredListExploreResponse, which
            // matches provideExploreResponseClass.
            data.setRequestTransformation(it -> ((Observable<StructuredListExploreResponse>) it)
                    .doOnNext(response -> {
                        List<IAdIdea> adIdeas = response.getAdIdeas();
                        Stream.of(adIdeas).filter(adIdea -> adIdea instanceof ViewAdIdea)
                                .forEach(adIdea -> ((ViewAdIdea) adIdea).getOccupiedRows());
                        // In GRID mode the SERP top, inline and bottom ads are removed. The loop
                        // runs from the last index down so that removing an element never shifts
                        // the ones still to be checked: for positions [SERP_TOP, MAIN_GRID,
                        // SERP_INLINE] it removes index 2, then index 0, and leaves [MAIN_GRID].
                        // The display type is read when each response arrives, so switching modes
                        // changes which ads survive.
                        if (data.getDisplayType() == DisplayType.GRID && !adIdeas.isEmpty()) {
                            int i = adIdeas.size() - 1;
                            while ((i >= 0) && (!adIdeas.isEmpty())) {
                                IAdIdea idea = adIdeas.get(i);
                                if (idea.getPosition() == IAdIdea.Position.SERP_BOTTOM ||
                                        idea.getPosition() == IAdIdea.Position.SERP_INLINE ||
                                        idea.getPosition() == IAdIdea.Position.SERP_TOP) {
                                    adIdeas.remove(i);
                                }
                                i--;
                            }
                        }
                        // Main-grid handling applies only in LIST and GRID mode. A response that
                        // carries a MAIN_GRID ad has paging stopped (when it is a
                        // BaseExploreResponse) and sets hasMainGrid for the rest of this
                        // configuration's life.
                        if (data.getDisplayType() == DisplayType.LIST
                                || data.getDisplayType() == DisplayType.GRID) {
                            boolean hasGridAd = Stream.of(adIdeas)
                                    .anyMatch(adIdea -> adIdea.getPosition() == IAdIdea.Position.MAIN_GRID);
                            if (hasGridAd) {
                                hasMainGrid = true;
                                if (response instanceof BaseExploreResponse) {
                                    ((BaseExploreResponse) response).setHasMore(false);
                                }
                            }
                            // A ScanCodeFilter among the provider's filter items protects the
                            // items from being cleared below.
                            boolean hasScanCode = data.getFilterItems() != null
                                    && Stream.of(data.getFilterItems())
                                    .filter(iFilterItem -> iFilterItem instanceof ScanCodeFilter)
                                    .findFirst()
                                    .isPresent();
                            // The && binds tighter than ||, so items are cleared when there is no
                            // scan-code filter and either this response has a main-grid ad, or an
                            // earlier one did and the search text is empty. Example: page one has
                            // a MAIN_GRID ad and is cleared; a later search for "abc" keeps its
                            // items; clearing the search clears them again. Null or empty item
                            // lists are left alone.
                            if (!hasScanCode && (hasGridAd || hasMainGrid
                                    && TextUtils.isEmpty(data.getSearchData())) &&
                                    response.getItems() != null &&
                                    !response.getItems().isEmpty()) {
                                response.getItems().clear();
                            }
                        }
                    }));
            return data;
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }

        /**
         * No limit on how many items one load step brings in; the nested screen lowers this to 5.
         */
        protected int getViewMoreCount() {
            return Integer.MAX_VALUE;
        }

        /**
         * False for all screens except NestedConfiguration; it decides the empty-list listener,
         * the toolbar configuration and the list configuration's nested flag.
         */
        protected boolean isNested() {
            return false;
        }

        /**
         * The Context overload does nothing; all setup is in the Fragment overload above.
         */
        @Override
        public void onAttach(Context context, ScreenComponent component, IExplorableRouter parentRouter) {

        }

    }

    /**
     * Delete picker screen: the base list plus multiple-selection delete delegates and a delete
     * toolbar. It passes no changes subscriber to the base; the result subscriber goes to the
     * apply delegate instead.
     */
    private static class DeleteConfiguration extends ConfigurationImpl {

        private final StructuredListViewType mViewType;
        private final Parameters mParameters;
        /**
         * Held weakly; it is read once in installDelegates, so a subscriber collected before
         * attach reaches the apply delegate as null.
         */
        private final WeakReference<SingleSubscriber<List<? extends IItemIdentificable>>> mSubscriber;

        DeleteConfiguration(StructuredListViewType viewType, Parameters parameters,
                            SingleSubscriber<List<? extends IItemIdentificable>> subscriber) {
            super(viewType, parameters, null);
            mViewType = viewType;
            mParameters = parameters;
            mSubscriber = new WeakReference<>(subscriber);
        }

        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            return new DeleteToolbarDelegate();
        }

        @Override
        protected void installDelegates(BasePresenter presenter, Context context) {
            super.installDelegates(presenter, context);
            presenter.addDelegate(new DeleteSetupDelegate());
            presenter.addDelegate(new MultipleDeleteItemDelegate());
            presenter.addDelegate(new MultipleDeleteActionApplyDelegate(mSubscriber.get()));
            // ClickToSelectStyle adds the handler here as in the other picker variants; the base
            // configuration never adds it.
            doOnAvailableStyle(getViewType(), (ClickToSelectStyle style) ->
                    presenter.addDelegate(new ClickToSelectHandler()), ClickToSelectStyle.class);

        }
    }

    /**
     * Screen shown inside a form for one field. It is nested, so it has no search bar, no filters,
     * no empty-list listener, a white list background, a transparent layout background, a page
     * size of five and no screen name.
     */
    private static class NestedConfiguration extends ConfigurationImpl {

        private final IFormFieldModel mFormFieldModel;

        NestedConfiguration(StructuredListViewType viewType, Parameters parameters, IFormFieldModel model) {
            super(viewType, parameters, null);
            mFormFieldModel = model;
        }

        /**
         * On top of the base delegates: a nested connection, an add-apply delegate bound to the
         * field's selection view, click-to-select when styled, and delete support in any state
         * other than VIEW. A DirectlyDownload style on the form field itself, not on the view
         * type, adds the download delegate.
         */
        @Override
        protected void installDelegates(BasePresenter presenter, Context context) {
            super.installDelegates(presenter, context);
            presenter.addDelegate(new NestedConnectionDelegate());
            presenter.addDelegate(new NestedViewListAddApplyDelegate(mFormFieldModel.getSelectionViewId()));
            doOnAvailableStyle(getViewType(), (ClickToSelectStyle style) ->
                    presenter.addDelegate(new ClickToSelectHandler()), ClickToSelectStyle.class);

            if (getParameters().getViewState() != ViewState.VIEW) {
                presenter.addDelegate(new DeleteSetupDelegate());
                presenter.addDelegate(new DeleteItemDelegate());
            }
            mFormFieldModel.getStyle(DirectlyDownload.class)
                    .executeIfPresent(style -> presenter.addDelegate(new DirectlyDownloadDelegate()));
        }

        @Override
        protected boolean isNested() {
            return true;
        }

        @Override
        protected IAddActionDelegate provideAddDelegate() {
            return new ListAddActionDelegate(mFormFieldModel.getSelectionViewId());
        }

        @Override
        protected void installListAdapter(ListPresenter presenter) {
            super.installListAdapter(presenter);
        }

        /**
         * The adapter reports only the loaded items as its count, so no extra row follows them the
         * way a growing endless list might show one.
         */
        @Override
        protected RecyclerView.Adapter provideAdapter(ListEndlessAdapter.ListEndlessCallback endless) {
            return new ListEndlessAdapter(endless) {
                @Override
                public int getItemCount() {
                    return getLoadedAmount();
                }
            };
        }

        /**
         * Nested screens take no apply delegate from the base ADD-state branch; their add result
         * goes through the NestedViewListAddApplyDelegate added above.
         */
        @Override
        protected IApplyDelegate provideApplyDelegate() {
            return null;
        }

        @Override
        protected Drawable getListBackground(Context context) {
            return new ColorDrawable(Color.WHITE);
        }

        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            return new FormToolbarDelegate(mFormFieldModel);
        }

        @Override
        protected SearchViewConfiguration provideSearchConfiguration() {
            return null;
        }

        @Override
        protected boolean hasFilters() {
            return false;
        }

        /**
         * The toolbar is dropped only when the field's label is invisible and the screen is in
         * VIEW state; every other combination gets a nested toolbar, whether or not the parent
         * router is root.
         */
        @Override
        protected ToolbarConfiguration provideToolbarConfiguration(ToolbarStyle toolbarStyle) {
            return mFormFieldModel.isLabelIsInvisible() && getParameters().getViewState() == ViewState.VIEW ?
                                    null : new ToolbarConfiguration(toolbarStyle, isNested());
        }

        @Override
        protected int getBgColor() {
            return Color.TRANSPARENT;
        }

        @Override
        protected int getViewMoreCount() {
            return 5;
        }

        @Override
        @Nullable
        public String getScreenName() {
            return null;
        }
    }

    /**
     * Multiple-pick screen limited to LIST mode. Results go to the subscriber through
     * MultiplePickActionApplyDelegate; excluded items are removed from the loaded data and
     * preselected items start checked.
     */
    private static class MultiplePickConfiguration extends ConfigurationImpl {

        private final List<IItemIdentificable> mPreselected;
        private final List<IItemIdentificable> mExcluded;
        private final int mMinimum;
        /**
         * Held directly, unlike the weak reference in the delete configuration.
         */
        private final SingleSubscriber<List<? extends IItemIdentificable>> mSubscriber;

        MultiplePickConfiguration(StructuredListViewType viewType, Parameters parameters,
                                  List<IItemIdentificable> preselected, List<IItemIdentificable> excluded,
                                  int minimum, SingleSubscriber<List<? extends IItemIdentificable>> subscriber) {
            super(viewType, parameters, null);
            mPreselected = preselected;
            mExcluded = excluded;
            mMinimum = minimum;
            mSubscriber = subscriber;
        }

        @Override
        protected boolean isPickMode() {
            return true;
        }

        @Override
        protected boolean supportDisplayMode(DisplayType dt) {
            return dt == DisplayType.LIST;
        }

        @Override
        protected IApplyDelegate provideApplyDelegate() {
            return null;
        }

        /**
         * The select toolbar gets the caller's minimum instead of the base default of one.
         */
        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            return new SelectToolbarDelegate(mMinimum);
        }

        @Override
        protected void installDelegates(BasePresenter presenter, Context context) {
            super.installDelegates(presenter, context);
            presenter.addDelegate(new MultiplePickActionApplyDelegate(mSubscriber));
            presenter.addDelegate(new ExcludedRemoveDelegate(mExcluded));
            presenter.addDelegate(new MultiplePickChangeDelegate(mPreselected));
            presenter.addDelegate(new PickSetupDelegate());
            doOnAvailableStyle(getViewType(), (ClickToSelectStyle style) ->
                    presenter.addDelegate(new ClickToSelectHandler()), ClickToSelectStyle.class);
        }

        @Override
        protected int getBgColor() {
            return Color.TRANSPARENT;
        }

    }

    /**
     * Single-pick screen, set up like the multiple-pick one but with single-selection change and
     * apply delegates.
     */
    private static class SinglePickConfiguration extends ConfigurationImpl {

        private final IItemIdentificable mPreselected;
        private final List<IItemIdentificable> mExcluded;
        private final int mMinimum;
        private final SingleSubscriber<IItemIdentificable> mSubscriber;

        SinglePickConfiguration(StructuredListViewType viewType, Parameters parameters,
                                IItemIdentificable preselected, List<IItemIdentificable> excluded,
                                int minimum, SingleSubscriber<IItemIdentificable> subscriber) {
            super(viewType, parameters, null);
            mPreselected = preselected;
            mExcluded = excluded;
            mMinimum = minimum;
            mSubscriber = subscriber;
        }

        @Override
        protected boolean isPickMode() {
            return true;
        }

        @Override
        protected boolean supportDisplayMode(DisplayType dt) {
            return dt == DisplayType.LIST;
        }

        @Override
        protected IApplyDelegate provideApplyDelegate() {
            return null;
        }

        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            return new SelectToolbarDelegate(mMinimum);
        }

        @Override
        protected void installDelegates(BasePresenter presenter, Context context) {
            super.installDelegates(presenter, context);
            presenter.addDelegate(new SinglePickActionApplyDelegate(mSubscriber));
            presenter.addDelegate(new ExcludedRemoveDelegate(mExcluded));
            // The change delegate takes a list, so the single preselected item is wrapped into a
            // one-element list; null stays null and means nothing is preselected.
            presenter.addDelegate(new SinglePickChangeDelegate(mPreselected == null ? null :
                    Collections.singletonList(mPreselected)));
            presenter.addDelegate(new PickSetupDelegate());
            doOnAvailableStyle(getViewType(), (ClickToSelectStyle style) ->
                    presenter.addDelegate(new ClickToSelectHandler()), ClickToSelectStyle.class);
        }

        @Override
        protected int getBgColor() {
            return Color.TRANSPARENT;
        }

    }

    /**
     * Offline single-pick screen: it shows a list passed in by the caller instead of loading from
     * the server, in LIST mode only, with a minimum of one selection and nothing preselected.
     */
    private static class OfflineSinglePickConfiguration extends ConfigurationImpl {

        private final SingleSubscriber<IItemIdentificable> mSubscriber;
        private final List<IExploreListModel> mData;

        OfflineSinglePickConfiguration(StructuredListViewType viewType, Parameters parameters,
                                       SingleSubscriber<IItemIdentificable> subscriber,
                                       List<IExploreListModel> data) {
            super(viewType, parameters, null);
            mSubscriber = subscriber;
            mData = data;
        }

        @Override
        protected boolean isPickMode() {
            return true;
        }

        @Override
        protected boolean supportDisplayMode(DisplayType dt) {
            return dt == DisplayType.LIST;
        }

        @Override
        protected IApplyDelegate provideApplyDelegate() {
            return null;
        }

        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            return new SelectToolbarDelegate(1);
        }

        @Override
        protected void installDelegates(BasePresenter presenter, Context context) {
            super.installDelegates(presenter, context);
            presenter.addDelegate(new SinglePickActionApplyDelegate(mSubscriber));
            presenter.addDelegate(new SinglePickChangeDelegate(null));
            presenter.addDelegate(new PickSetupDelegate());
            doOnAvailableStyle(getViewType(), (ClickToSelectStyle style) ->
                    presenter.addDelegate(new ClickToSelectHandler()), ClickToSelectStyle.class);
        }

        @Override
        protected int getBgColor() {
            return Color.TRANSPARENT;
        }

        /**
         * Wraps the caller's list in DefaultExploreData, passing its size, and serves it through
         * an OfflineExploreDataProvider fixed to LIST mode; the base request transformation and
         * its ad handling are not part of this path.
         */
        @Override
        protected IExploreDataProvider<IExploreListModel> provideDataProvider(ScreenComponent component) {
            DefaultExploreData<IExploreListModel> data = new DefaultExploreData<>(mData.size(), 0, mData, null, null);
            IExploreDataProvider<IExploreListModel> dataProvider = new OfflineExploreDataProvider<>(data);
            dataProvider.setDisplayType(DisplayType.LIST);
            return dataProvider;
        }

    }

    /**
     * Delete picker entry point; the subscriber receives the items chosen for deletion.
     */
    @Override
    public Fragment provideDeletePickerViewType(Parameters parameters, SingleSubscriber<List<? extends IItemIdentificable>> subscriber) {
        return ContentFragment.newInstance(new DeleteConfiguration(withFilters(parameters.getAdditionalFilters()), parameters, subscriber));
    }

    /**
     * The list passed as preselected becomes the data the offline picker displays; the unchecked
     * cast relies on T being a list of IExploreListModel.
     */
    @Override
    public <T extends List<? extends IExploreListModel>> Fragment provideOfflineSinglePick(@NonNull Parameters parameters, T preselected, SingleSubscriber<IItemIdentificable> subscriber) {
        return ContentFragment.newInstance(new OfflineSinglePickConfiguration(withFilters(parameters.getAdditionalFilters()), parameters, subscriber, (List<IExploreListModel>) preselected));
    }

    @Override
    public Class<StructuredListExploreResponse> provideExploreResponseClass() {
        return StructuredListExploreResponse.class;
    }

    /**
     * Every view state is treated as multilingual for this view type.
     */
    @Override
    public boolean isMultiLingual(ViewState viewState) {
        return true;
    }

}
