/*
 * Shows selectable items as a two-column grid, filled page by page through explore requests. When
 * an item is tapped, an unsupported item hands an "app_mode" action to the parent router. Any
 * other item submits its fields and then either goes back or reloads with a new start screen.
 * provideView wraps a filtered copy of this view type in ConfigurationImpl for a ContentFragment.
 * The first onAttach creates the presenter, data provider and adapter. initLayoutManager and
 * provideRouter depend on that presenter, so attach must come first.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.AlsmaRegisterFlow;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IconicSelectionItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.form.style.CacheStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.INestedViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.response.IconicSelectionExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.base2.adapter.endless.BaseEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.IconicSelectionViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.CountDownViewConfigurationFactory;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterDataProvider;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class IconicSelectionViewType extends BaseViewType<IconicSelectionExploreResponse> implements INestedViewType<IconicSelectionExploreResponse> {

    public static final String NAME = "iconic_selection_view";
    /**
     * Used for both constructor arguments of the endless adapter.
     */
    private static final int PAGE_LOAD_LIMIT = 20;

    @Override
    public Fragment provideView(Parameters parameters, @Nullable SingleSubscriber customSubscriber) {
        // Given to the configuration's copy of the view type, because every page request reads the
        // view type's filters.
        return ContentFragment.newInstance(new ConfigurationImpl(withFilters(parameters.getPassThroughFilters()), parameters));
    }

    @Override
    public Class<IconicSelectionExploreResponse> provideExploreResponseClass() {
        return IconicSelectionExploreResponse.class;
    }

    @Override
    public Fragment provideNestedView(IFormFieldModel field, Parameters parameters) {
        // The field is ignored, and no subscriber is passed.
        return provideView(parameters, null);
    }

    @Override
    public Fragment provideNestedView(IFormFieldModel field, IconicSelectionExploreResponse exploreResponse, Parameters parameters) {
        // The explore response is ignored. The data provider loads the content again from page 0.
        return provideView(parameters, null);
    }

    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        return true;
    }

    /**
     * Adds no behaviour to ConfigurationImpl.
     */
    private static class NestedConfiguration extends ConfigurationImpl {
        NestedConfiguration(IconicSelectionViewType viewType, Parameters parameters) {
            super(viewType, parameters);
        }
    }

    private static class ConfigurationImpl extends BaseConfiguration {
        final IconicSelectionViewType mViewType;
        private final Parameters mParameters;
        /**
         * Stays null until the first Fragment onAttach, so getPresenter and provideRouter return
         * null before that.
         */
        private ListPresenter mPresenter;
        private IDataEndlessAdapterDataProvider<IconicSelectionItem> mDataProvider;

        ConfigurationImpl(IconicSelectionViewType viewType, Parameters parameters) {
            mViewType = viewType;
            mParameters = parameters;
        }

        @Override
        public IViewType getViewType() {
            return mViewType;
        }

        @Override
        public ListPresenter getPresenter() {
            return mPresenter;
        }

        @Nullable
        @Override
        public String getScreenName() {
            return mViewType.getViewSymbolicName();
        }

        @Override
        public void onAttach(Fragment fragment, ScreenComponent mRouter, IExplorableRouter explorableRouter) {
            // Re-attaching keeps the same presenter, adapter and data provider. Every call still
            // forwards the attach to the presenter.
            if (mPresenter == null) {
                mPresenter = new ListPresenter(mViewType, mParameters) {
                    @Override
                    public void onItemClick(IClickable item) {
                        if (item instanceof IconicSelectionItem) {
                            IconicSelectionItem modeSelectionItem = (IconicSelectionItem) item;
                            // No request is sent for an unsupported item. The parent router
                            // handles an "app_mode" activity instead.
                            if (modeSelectionItem.isUnsupported()) {
                                getParentRouter().handleAction(item, new AlsmaActivity("app_mode", new AlsmaActivityParams(null, false)));
                            } else {
                                // The submit carries the item's fields and id, plus the selector
                                // and view ids of the filtered view type, with a context check
                                // enabled.
                                addSubscription(getDataAdapter().submit(
                                        SubmitRequest
                                                .newBuilder()
                                                .setWithContextCheck(true)
                                                .setFields(modeSelectionItem.getFields())
                                                .itemId(modeSelectionItem.getItemId())
                                                .selectorId(ConfigurationImpl.this.mViewType.getSelectorId())
                                                .viewId(ConfigurationImpl.this.mViewType.getViewId())
                                                .build()
                                )
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnSubscribe(this::showProgress)
                                        .doOnUnsubscribe(this::cancelProgress)
                                        .compose(getErrorHandler()
                                                .builder()
                                                .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                                                .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                                                .createPolicySingle())
                                        .subscribe(response -> {
                                                    cancelProgress();
                                                    // An empty switch_current_view means going back.
                                                    // Otherwise it is stored as the start screen id
                                                    // before the parent router is asked to "reload".
                                                    if (TextUtils.isEmpty(response.switch_current_view)) {
                                                        getParentRouter().performBackClick();
                                                    } else {
                                                        AlsmaRegisterFlow.getInstance().setStartScreenId(response.switch_current_view);
                                                        getParentRouter().handleAction(item, new AlsmaActivity("reload", new AlsmaActivityParams(null, false)));
                                                    }
                                                },
                                                e -> {
                                                    // The failure is logged and progress is cleared, and
                                                    // no navigation happens.
                                                    Timber.e(e, "Error select mode");
                                                    cancelProgress();
                                                }));
                            }
                        } else {
                            super.onItemClick(item);
                        }
                    }
                };
                // Bound to the ScreenComponent from the first attach. Later attaches keep this
                // provider.
                mDataProvider = provideDataProvider(mRouter);
                mPresenter.setAdapter(provideAdapter(mDataProvider, false));
            }
            mPresenter.onAttach(fragment, mRouter, explorableRouter);
        }

        @Override
        public LayoutManager initLayoutManager(Context activity) {
            // Two-column grid. The decoration below gives each cell its outer and inner padding.
            ListLayoutManager.Builder builder = ListLayoutManager.builder().setListConfiguration(ListConfiguration.builder()
                                                                                                           .setLayoutManager(new GridLayoutManager(activity, 2))
                                                                                                           .setItemDecorations(new RecyclerView.ItemDecoration() {
                                                                                                               Integer verticalPadding, sidePadding;

                                                                                                               @Override
                                                                                                               public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                                                                                                   // Both dimensions are read once, on the first offset
                                                                                                                   // call, and cached together.
                                                                                                                   if (verticalPadding == null) {
                                                                                                                       verticalPadding = parent.getResources().getDimensionPixelSize(R.dimen.item_iconic_vertical_padding);
                                                                                                                       sidePadding = parent.getResources().getDimensionPixelSize(R.dimen.item_iconic_side_padding);
                                                                                                                   }
                                                                                                                   boolean rtl = ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL;
                                                                                                                   int pos = parent.getChildViewHolder(view).getLayoutPosition();
                                                                                                                   // Parity picks the column. With sidePadding 16 in
                                                                                                                   // LTR, position 0 gets left 16 and right 8, and
                                                                                                                   // position 1 gets left 8 and right 16. The outer
                                                                                                                   // edges get the full padding, and the shared gap
                                                                                                                   // gets two halves.
                                                                                                                   int firstPadding = pos % 2 == 1 ? sidePadding / 2 : sidePadding;
                                                                                                                   int secondPadding = pos % 2 == 0 ? sidePadding / 2 : sidePadding;
                                                                                                                   // In RTL the grid places position 0 on the right, so
                                                                                                                   // the sides swap to keep the full padding on the
                                                                                                                   // outer edge.
                                                                                                                   outRect.right = rtl ? firstPadding : secondPadding;
                                                                                                                   outRect.left = rtl ? secondPadding : firstPadding;
                                                                                                                   // Each cell gets the padding above and below, so
                                                                                                                   // adjacent rows are 2 × verticalPadding apart.
                                                                                                                   outRect.top = outRect.bottom = verticalPadding;
                                                                                                               }
                                                                                                           }).build());
            // Reads the presenter's parent router, so this needs onAttach to have created
            // mPresenter.
            builder.setCountDownConfiguration(CountDownViewConfigurationFactory.createConfig(activity, mViewType, mPresenter.getParentRouter().getToolbarStyle()));
            return builder.build();
        }

        protected RecyclerView.Adapter provideAdapter(IDataEndlessAdapterDataProvider<IconicSelectionItem> dataProvider, boolean canRemove) {
            BaseEndlessAdapter baseEndlessAdapter = new BaseEndlessAdapter(PAGE_LOAD_LIMIT, PAGE_LOAD_LIMIT);
            baseEndlessAdapter.setHolderFactory(new IViewHolderFactory<IconicSelectionViewHolder, IconicSelectionItem>() {
                @Override
                public IconicSelectionViewHolder provideViewHolder(ViewGroup parent, int viewType) {
                    return IconicSelectionViewHolder.newInstance(parent);
                }

                @Override
                public int getViewType(IconicSelectionItem modeSelectionItem) {
                    // Every item uses the same holder type, 0.
                    return 0;
                }
            });
            baseEndlessAdapter.setDataProvider(dataProvider);
            return baseEndlessAdapter;
        }

        private IDataEndlessAdapterDataProvider<IconicSelectionItem> provideDataProvider(ScreenComponent screenComponent) {
            final AlsmSDK alsmSdk = screenComponent.getAlsmSdk();
            CacheStyle cacheStyle = null;
            // Takes the first CacheStyle among the view type's styles. The break ignores later
            // ones, and null means no caching.
            for (IStyle iStyle : mViewType.styles) {
                if (iStyle instanceof CacheStyle) {
                    cacheStyle = (CacheStyle) iStyle;
                    break;
                }
            }
            final CacheStyle foundCacheStyle = cacheStyle;
            return (ignored, page) -> {
                // The first lambda argument is ignored. Page 0 sends no page number, and any other
                // page is sent as is. Filters are read from the view type on every request.
                ExploreRequest.Builder builder = ExploreRequest.newBuilder(mViewType.getSelectorId()).itemId(mParameters.getMenuItemId()).page(page == 0 ? null : Integer.valueOf(page))
                .setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType))
                .setViewId(mViewType.getViewId()).setFilters(mViewType.getFilters());
                if (foundCacheStyle != null) {
                    // The response is cached with the style's value.
                    builder.cacheResponse(true, foundCacheStyle.getValue());
                }
                ExploreRequest exploreRequest = builder.build();
                // The explore Single is turned into an Observable for the endless adapter.
                return alsmSdk.explore(mViewType, exploreRequest).toObservable();
            };
        }

        @Override
        public IExplorableRouter provideRouter() {
            return mPresenter;
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            // There is no events handler for this screen.
            return null;
        }

        /**
         * The Context overload does nothing. All setup happens in the Fragment overload.
         */
        @Override
        public void onAttach(Context context, ScreenComponent screenComponent, IExplorableRouter iExplorableRouter) {
        }
    }
}
