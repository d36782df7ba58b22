/*
 * Shows a multi-level agenda as a list screen inside a ContentFragment, passing the speaker, brief
 * and rates flags on to the adapter. provideView wraps a filtered copy of the view type in
 * ConfigurationImpl. On its first onAttach, ConfigurationImpl builds a ListPresenter and attaches
 * a data provider, a toolbar handler, a fixed set of delegates and the agenda adapter with its
 * tree load delegate. initLayoutManager reads that presenter and its parent router, so it relies
 * on onAttach having run first. The data provider requests pages sized by getItemsPerPage, with
 * getData choosing the count.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.model.agenda.MultiLevelAgendaItem;
import co.galtefen.alsma.data.model.form.style.HideSearchStyle;
import co.galtefen.alsma.data.model.form.style.RefreshStyle;
import co.galtefen.alsma.data.model.form.style.SocialNetworkStyle;
import co.galtefen.alsma.data.model.form.style.WithQrSearchStyle;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.response.MultiLevelAgendaResponse;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.holder.agenda.MultiLevel.MultiLevelAgendaAdapter;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ContentPresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.action.MultiLevelAgendaSubmitCalendarActivityDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.action.RefreshOnBackActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.AddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.data.AgendaChangesWatcher;
import co.galtefen.alsma.presentation.controllers.delegate.data.ListDataFirstAppearAnimationDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ISetupViewHolderDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.IEndlessListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.TreeListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.AgendaSearchDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.InitialSearchDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.QrSearchDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.SearchActionDelegateImpl;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.SelectToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MapLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.CountDownViewConfigurationFactory;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.provider.AgendaExploreDataProvider;
import co.galtefen.alsma.presentation.provider.ExploreDataProvider;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import com.annimon.stream.Stream;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.SingleSubscriber;

public class MultiLevelAgendaViewType extends BaseViewType<MultiLevelAgendaResponse> {
    public static final String NAME = "multy_levels_agenda_style_ws_filters";

    /**
     * Display flags, forwarded through the getters below to MultiLevelAgendaAdapter in
     * provideAdapter.
     */
    private boolean show_speaker;
    private boolean show_brief;
    private boolean show_rates;

    public boolean isShowSpeaker() {
        return show_speaker;
    }

    public boolean isShowBrief() {
        return show_brief;
    }

    public boolean isShowRates() {
        return show_rates;
    }

    /**
     * A missing page size from the base type becomes 100000, so this never returns null, while a
     * configured value, including 0, passes through unchanged. So with no configured size, getData
     * in provideDataProvider asks for 100000 items. With 0 it keeps the requested count, or 150
     * when that is null.
     */
    @Nullable
    @Override
    public Integer getItemsPerPage() {
        Integer itemsPerPage = super.getItemsPerPage();
        if (itemsPerPage == null) return 100000;
        return itemsPerPage;
    }

    @Override
    public Fragment provideView(Parameters params, @Nullable SingleSubscriber<Boolean> departureChangesListener) {
        // The additional filters go to a copy of the view type, whose filter list provideDataProvider
        // later hands to the data provider.
        return ContentFragment.newInstance(new ConfigurationImpl(withFilters(params.getAdditionalFilters()), params, departureChangesListener));
    }

    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public boolean isMultiLingual(ViewState viewFlags) {
        return true;
    }

    @Override
    public Class<MultiLevelAgendaResponse> provideExploreResponseClass() {
        return MultiLevelAgendaResponse.class;
    }

    /**
     * Screen configuration that owns the presenter and builds its collaborators lazily.
     * provideView creates one instance per call.
     */
    private static class ConfigurationImpl extends BaseConfiguration {
        private ListPresenter mPresenter;
        /**
         * Held weakly, so the configuration does not keep the listener alive; if the listener is
         * collected before the first onAttach, the presenter receives null.
         */
        private WeakReference<SingleSubscriber<Boolean>> mChangesSubscriber;
        private IExploreDataProvider<? extends IItemAgendaItem> mDataProvider;
        private Parameters mParameters;
        private MultiLevelAgendaViewType mViewType;

        ConfigurationImpl(MultiLevelAgendaViewType viewType, Parameters params, SingleSubscriber<Boolean> departureChangesListener) {
            mViewType = viewType;
            mParameters = params;
            mChangesSubscriber = new WeakReference<>(departureChangesListener);
        }

        @Nullable
        @Override
        public String getScreenName() {
            return mViewType.getViewSymbolicName();
        }

        @Override
        public IViewType getViewType() {
            return mViewType;
        }

        /**
         * Builds the presenter and its parts only on the first attach and reuses them on later
         * attaches, while the presenter's own onAttach runs every time. The presenter must exist
         * before the data provider, delegates and adapter are installed, because
         * installListAdapter and the adapter's setup callback both use mPresenter.
         */
        @Override
        public void onAttach(Fragment f, ScreenComponent component, IExplorableRouter parent) {
            if (mPresenter == null) {
                mPresenter = providePresenter();
                mPresenter.setDepartureChangesListener(mChangesSubscriber.get());
                mDataProvider = provideDataProvider(component);
                mPresenter.setExploreDataProvider(mDataProvider);
                ToolbarHandlerImpl toolbarHandler = new ToolbarHandlerImpl();
                mPresenter.setToolbarHandler(toolbarHandler);
                installDelegates(mPresenter);
                installListAdapter(mPresenter);
            }
            mPresenter.onAttach(f, component, parent);
        }

        @Override
        public void onAttach(Context c, ScreenComponent component, IExplorableRouter parent) {

        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }

        @Override
        public ContentPresenter getPresenter() {
            return mPresenter;
        }

        /**
         * Must run after onAttach(Fragment), since it reads mPresenter and its parent router. The
         * search view is always hidden when any HideSearchStyle is present, and it is flagged for
         * QR scanning when a WithQrSearchStyle is present. The same SearchViewConfiguration object
         * goes to both the presenter and the layout manager.
         */
        @Override
        public LayoutManager initLayoutManager(Context context) {
            SearchViewConfiguration svc = new SearchViewConfiguration();
            svc.setAlwaysHidden(Stream.of(mViewType.getStyles())
                    .filter(iStyle -> iStyle instanceof HideSearchStyle)
                    .findFirst()
                    .isPresent());
            doOnAvailableStyle(mViewType, style -> svc.setHasQrScan(true), WithQrSearchStyle.class);
            mPresenter.setSearchViewConfiguration(svc);

            ListLayoutManager listLayoutManager = ListLayoutManager.builder()
                    .setListConfiguration(provideListConfiguration(context))
                    .setToolbarConfiguration(provideToolbarConfiguration(mPresenter.getParentRouter().getToolbarStyle()))
                    .setSearchViewConfiguration(svc)
                    .setBackground(getListBackground(context))
                    .setCountDownConfiguration(CountDownViewConfigurationFactory.createConfig(context, mViewType, mPresenter.getParentRouter().getToolbarStyle()))
                    .build();
            // The background drawable set above is white, while the list colour set here comes
            // from getBgColor.
            listLayoutManager.setListBgColor(getBgColor());
            return listLayoutManager;
        }

        /**
         * Uses the current instance's main background colour, and falls back to a fixed light grey
         * when no instance preferences are available.
         */
        private int getBgColor() {

            InstancePreferences instancePreferences = InstanceManager.getCurrentInstancePreferences();
            if (instancePreferences != null) {
                return instancePreferences.getMainAppBgColor();
            } else {
                return Color.parseColor("#eeeeee");
            }
        }

        protected Drawable getListBackground(Context context) {
            return new ColorDrawable(Color.WHITE);
        }

        /**
         * Registers the delegates in a fixed order; installListAdapter adds the list load delegate
         * afterwards. RefreshOnBackActionDelegate is added only when the view type has a
         * RefreshStyle. InitialSearchDelegate is added only when the parameters carry a non-null
         * initial search string.
         */
        protected void installDelegates(BasePresenter presenter) {
            presenter.addDelegate(new AgendaChangesWatcher());
            presenter.addDelegate(new AddActionDelegate(mViewType.getNewableViewId()));
            presenter.addDelegate(new ListDataFirstAppearAnimationDelegate(1));
            presenter.addDelegate(new SearchActionDelegateImpl());
            presenter.addDelegate(provideToolbarDelegate());
            presenter.addDelegate(new AgendaSearchDelegate());
            presenter.addDelegate(new ClickSetupDelegate());
            presenter.addDelegate(new MultiLevelAgendaSubmitCalendarActivityDelegate());
            presenter.addDelegate(new FilterDelegate(mViewType));
            presenter.addDelegate(new QrSearchDelegate());
            doOnAvailableStyle(mViewType, style -> presenter.addDelegate(new RefreshOnBackActionDelegate()), RefreshStyle.class);
            if (mParameters.getInitialSearchString() != null)
                presenter.addDelegate(new InitialSearchDelegate(mParameters.getInitialSearchString()));
        }

        /**
         * onAttach calls this with mPresenter, so presenter and mPresenter are the same object
         * here. The cast requires provideAdapter to return a MultiLevelAgendaAdapter; an override
         * returning any other adapter type fails with a ClassCastException. The adapter and the
         * presenter's delegate list share the same load delegate instance.
         */
        protected void installListAdapter(ListPresenter presenter) {
            IEndlessListLoadDelegate<IItemAgendaItem> listLoadDelegate = provideListLoadDelegate();
            RecyclerView.Adapter adapter = provideAdapter(listLoadDelegate);
            ((MultiLevelAgendaAdapter) adapter).setGeneralProgressListener(mPresenter);
            mPresenter.setAdapter(adapter);
            presenter.addDelegate(listLoadDelegate);
        }

        private IEndlessListLoadDelegate<IItemAgendaItem> provideListLoadDelegate() {
            return new TreeListLoadDelegate<>(mViewType.hasPagination(), false, Integer.MAX_VALUE);
        }

        /**
         * The ADD and EDIT states get a selection toolbar. Every other state gets the view
         * toolbar, whose flag is set when any SocialNetworkStyle is present.
         */
        protected IToolbarDelegate provideToolbarDelegate() {
            switch (mParameters.getViewState()) {
                case ADD:
                case EDIT:
                    return new SelectToolbarDelegate(1);
                default:
                    boolean showSocial = Stream.of(mViewType.getStyles())
                            .filter(iStyle -> iStyle instanceof SocialNetworkStyle)
                            .findFirst()
                            .isPresent();
                    return new ViewToolbarDelegate(showSocial);
            }
        }

        protected ListPresenter providePresenter() {
            return new ListPresenter(mViewType, mParameters);
        }

        private MapLayoutManager.MapConfiguration provideMapConfiguration(MapLayoutManager.IMapReadyListener mapReadyListener) {
            return new MapLayoutManager.MapConfiguration(mapReadyListener);
        }

        /**
         * initLayoutManager passes no decorations, so the list gets an empty decoration array and
         * a vertical LinearLayoutManager.
         */
        private ListConfiguration provideListConfiguration(Context context, RecyclerView.ItemDecoration... decorations) {
            return ListConfiguration.builder()
                    .setLayoutManager(new LinearLayoutManager(context))
                    .setItemDecorations(decorations)
                    .build();
        }

        /**
         * The setup callback looks up the presenter's ISetupViewHolderDelegate instances each time
         * it runs, so delegates registered after the adapter is built are still applied to view
         * holders.
         */
        protected RecyclerView.Adapter provideAdapter(IEndlessListLoadDelegate<? extends IItemAgendaItem> listLoadDelegate) {
            return new MultiLevelAgendaAdapter(
                    mParameters.getItemId(),
                    listLoadDelegate,
                    viewHolder -> mPresenter.getDelegates(ISetupViewHolderDelegate.class).forEach(d -> d.setupViewHolder(viewHolder)),
                    mViewType.isShowSpeaker(),
                    mViewType.isShowBrief(),
                    mViewType.isShowRates());
        }

        /**
         * The presenter doubles as the router, so this is the same object as getPresenter and is
         * null before the first Fragment onAttach.
         */
        @Override
        public IExplorableRouter provideRouter() {
            return mPresenter;
        }

        /**
         * Returns null when the parent router is not the root, so nested screens get no toolbar
         * configuration in the list layout.
         */
        private ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
            if (!mPresenter.getParentRouter().isRoot()) return null;
            return new ToolbarLayoutManager.ToolbarConfiguration(toolbarStyle, false);
        }

        /**
         * Builds an agenda data provider bound to the SDK from the screen component. The item id
         * is null when the view type is independently newable; otherwise the parameters' item id
         * is used. Filters come from mViewType, which for screens made by provideView is the copy
         * carrying the additional filters. The provider's context combines the parameters' context
         * with the view type.
         */
        private IExploreDataProvider<? extends IItemAgendaItem> provideDataProvider(ScreenComponent component) {
            ExploreDataProvider<MultiLevelAgendaItem> provider = new AgendaExploreDataProvider(mViewType, component.getAlsmSdk()) {
                @NotNull
                @Override
                public Observable<? extends IExploreResponse<? extends MultiLevelAgendaItem>> getData(@Nullable Integer countLimit, int iteration) {
                    // A configured items-per-page value overrides the requested count; 150 is the fallback
                    if (mViewType.getItemsPerPage() != null && mViewType.getItemsPerPage() != 0) {
                        countLimit = mViewType.getItemsPerPage();
                    }
                    if (countLimit == null) {
                        countLimit = 150;
                    }
                    return super.getData(countLimit, iteration);
                }
            };
            provider.setItemId(mViewType.isIndependentNewable() ? null : mParameters.getItemId());
            provider.setViewId(mViewType.getViewId());
            provider.setFilterItems(mViewType.getFilters());
            provider.setSelectorId(mViewType.getSelectorId());
            provider.setDisplayType(DisplayType.LIST);
            provider.setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType));
            return provider;
        }
    }
}
