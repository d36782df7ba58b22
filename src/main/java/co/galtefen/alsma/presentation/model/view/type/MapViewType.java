/*
 * Builds the fragments that show this map view type: provideView opens the indoor map screen
 * through IndoorConfiguration, and pickSingle and pickMultiple open a picking map through
 * PickConfiguration. pickMultiple adapts its list subscriber to pickSingle's single one. Each
 * configuration creates its presenter on the first onAttach, adds its delegates and keeps it for
 * later attaches, so the presenter's state survives a reattach. The presenter is also the
 * configuration's router, and initLayoutManager reads it, so onAttach has to run before the layout
 * is built. Both layouts get a toolbar configuration only when the parent router is the root.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import co.galtefen.alsma.data.model.ICoordinatable;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ContentPresenter;
import co.galtefen.alsma.presentation.controllers.IPresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.apply.PickMapActionApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.pick.PickMapDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.PickBySearchLocationDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.SelectToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MapLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MeridianMapLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import rx.SingleSubscriber;

/**
 * A map to pick a place on: a tap or an address typed in its search bar puts the marker there (a
 * preselected place starts marked), and applying hands the place, with the address the server
 * checked for it, to the subscriber.
 */
public class MapViewType extends BaseViewType<BaseExploreResponse<?>> implements IPickerViewType<BaseExploreResponse<?>> {

    /**
     * The indoor (Meridian) map the view shows as a screen of its own; null for a map that is only
     * picked on.
     */
    @SerializedName("map_key")
    private String mapKey;

    /**
     * Shown as a screen of its own, the map is the indoor map of the view's map key.
     */
    @Override
    public Fragment provideView(Parameters parameters, @Nullable SingleSubscriber<Boolean> customSubscriber) {
        // The customSubscriber argument is not passed on, and a fresh configuration and fragment
        // are made on every call.
        return ContentFragment.newInstance(new IndoorConfiguration(this, parameters));
    }

    /**
     * A map picks one place; the list handed on holds it.
     */
    @Override
    public Fragment pickMultiple(@NonNull Parameters parameters, List<IItemIdentificable> preselected,
                                 List<IItemIdentificable> excluded, int min,
                                 SingleSubscriber<List<? extends IItemIdentificable>> subscriber) {
        // Only the first preselected item is carried over; a null or empty list starts the map
        // with no place, and any further items are dropped.
        IItemIdentificable first = preselected != null && !preselected.isEmpty() ? preselected.get(0) : null;
        // The adapter turns the single result into a list, so a picked place P reaches the caller
        // as [P].
        return pickSingle(parameters, first, excluded, min, new SingleSubscriber<IItemIdentificable>() {
            @Override
            public void onSuccess(IItemIdentificable value) {
                // Collections.singletonList gives an immutable one-element list, so the receiver
                // cannot add to or remove from it.
                subscriber.onSuccess(Collections.singletonList(value));
            }

            @Override
            public void onError(Throwable error) {
                // Errors pass through as they are, with no wrapping.
                subscriber.onError(error);
            }
        });
    }

    @Override
    public Fragment pickSingle(@NonNull Parameters parameters, IItemIdentificable preselected,
                               List<IItemIdentificable> excluded, int min,
                               SingleSubscriber<IItemIdentificable> subscriber) {
        // A preselected item that is null or not an ICoordinatable leaves the map with no starting
        // place; excluded and min are not used by the map.
        ICoordinatable place = preselected instanceof ICoordinatable ? (ICoordinatable) preselected : null;
        return ContentFragment.newInstance(new PickConfiguration(this, parameters, place, subscriber));
    }

    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        return false;
    }

    /**
     * The map explores nothing; the address comes from the location service.
     */
    @Override
    public Class provideExploreResponseClass() {
        return null;
    }

    /**
     * Only a screen whose parent router is the root gets its own toolbar; in a container the
     * container's toolbar shows it.
     */
    static ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(BasePresenter<?> presenter) {
        // This reads the presenter's parent router, so it has to be called after the presenter is
        // attached. A root parent lends its toolbar style, and any other parent yields null.
        return presenter.getParentRouter().isRoot()
                ? new ToolbarLayoutManager.ToolbarConfiguration(presenter.getParentRouter().getToolbarStyle(), false) : null;
    }

    /**
     * Configuration for the indoor map screen: a ContentPresenter with a toolbar delegate, drawn
     * by a MeridianMapLayoutManager for the view's map key.
     */
    private static class IndoorConfiguration extends BaseConfiguration {

        private final MapViewType mViewType;
        private final Parameters mParameters;
        /**
         * Null until the first onAttach, then kept for the configuration's lifetime.
         */
        private ContentPresenter mPresenter;

        IndoorConfiguration(MapViewType viewType, Parameters parameters) {
            mViewType = viewType;
            mParameters = parameters;
        }

        @Override
        public IViewType getViewType() {
            return mViewType;
        }

        @Override
        public void onAttach(Fragment fragment, ScreenComponent component, IExplorableRouter parentRouter) {
            // Because the presenter is built only once, a fragment recreated with this
            // configuration reuses the same presenter and does not add its delegates again.
            if (mPresenter == null) {
                mPresenter = new ContentPresenter(mViewType, mParameters);
                mPresenter.setToolbarHandler(new ToolbarHandlerImpl());
                mPresenter.addDelegate(new ViewToolbarDelegate(false));
            }
            // This runs on every attach, so the presenter is handed the current fragment,
            // component and parent router.
            mPresenter.onAttach(fragment, component, parentRouter);
        }

        @Override
        protected IPresenter getPresenter() {
            return mPresenter;
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }

        /**
         * ContentFragment puts the MeridianMapFragment into this layout once its view is created.
         */
        @Override
        public LayoutManager initLayoutManager(Context context) {
            // mapKey is read straight from the outer view type's serialized field and is null when
            // the data had no map_key. mPresenter must already exist, because
            // provideToolbarConfiguration dereferences it.
            MeridianMapLayoutManager layoutManager = new MeridianMapLayoutManager(mViewType.mapKey, mViewType.getViewSymbolicName());
            layoutManager.setToolbarConfiguration(provideToolbarConfiguration(mPresenter));
            return layoutManager;
        }

        @Override
        public IExplorableRouter provideRouter() {
            return mPresenter;
        }
    }

    /**
     * Configuration for picking a place: a ListPresenter whose delegates set the marker, search by
     * address and, when a subscriber is given, apply the pick. It is drawn by a MapLayoutManager.
     */
    private static class PickConfiguration extends BaseConfiguration {

        private final MapViewType mViewType;
        private final Parameters mParameters;
        @Nullable
        private final ICoordinatable mPreselected;
        @Nullable
        private final SingleSubscriber<IItemIdentificable> mSubscriber;
        /**
         * Created lazily in onAttach and reused afterwards, like the indoor presenter.
         */
        private ListPresenter mPresenter;

        PickConfiguration(MapViewType viewType, Parameters parameters, @Nullable ICoordinatable preselected,
                          @Nullable SingleSubscriber<IItemIdentificable> subscriber) {
            mViewType = viewType;
            mParameters = parameters;
            mPreselected = preselected;
            mSubscriber = subscriber;
        }

        @Override
        public IViewType getViewType() {
            return mViewType;
        }

        @Override
        public void onAttach(Fragment fragment, ScreenComponent component, IExplorableRouter parentRouter) {
            if (mPresenter == null) {
                mPresenter = new ListPresenter(mViewType, mParameters);
                mPresenter.setToolbarHandler(new ToolbarHandlerImpl());
                // The map delegate gets the preselected place, which may be null, for the first
                // marker.
                mPresenter.addDelegate(new PickMapDelegate(mPreselected));
                mPresenter.addDelegate(new PickBySearchLocationDelegate());
                // With no subscriber the map gets neither the selection toolbar nor the apply
                // action, so a place can be marked but not handed back.
                if (mSubscriber != null) {
                    mPresenter.addDelegate(new SelectToolbarDelegate(1));
                    mPresenter.addDelegate(new PickMapActionApplyDelegate(mSubscriber));
                }
            }
            mPresenter.onAttach(fragment, component, parentRouter);
        }

        @Override
        protected IPresenter getPresenter() {
            return mPresenter;
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }

        @Override
        public LayoutManager initLayoutManager(Context context) {
            // A typed address is looked up and picked (PickBySearchLocationDelegate).
            SearchViewConfiguration searchViewConfiguration = new SearchViewConfiguration();
            // One SearchViewConfiguration instance goes to both the presenter and the layout, so
            // both share the same search bar setup. The presenter must exist by this point.
            mPresenter.setSearchViewConfiguration(searchViewConfiguration);
            MapLayoutManager layoutManager = new MapLayoutManager();
            layoutManager.setSearchViewConfiguration(searchViewConfiguration);
            layoutManager.setToolbarConfiguration(provideToolbarConfiguration(mPresenter));
            // The map configuration wraps the same presenter that serves as this screen's router.
            layoutManager.setMapConfiguration(new MapLayoutManager.MapConfiguration(mPresenter));
            return layoutManager;
        }

        @Override
        public IExplorableRouter provideRouter() {
            // The presenter doubles as the router of this screen, as in IndoorConfiguration.
            return mPresenter;
        }
    }
}
