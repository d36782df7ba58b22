package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.style.SocialNetworkStyle;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.IPresenter;
import co.galtefen.alsma.presentation.controllers.MenuPresenter;
import co.galtefen.alsma.presentation.controllers.TopMenuPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.nested.NestedConnectionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.BottomMenuLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.view.drawable.ConfigurableColorDrawable;

import com.annimon.stream.Stream;

import rx.SingleSubscriber;

/**
 * A menu: the items of this view's menu (downloaded by the presenter) in a bar, and the screen of
 * the chosen item in the content area. The bottom menu is a main screen: the main toolbar above, the
 * bar under the content. The top menu sits in another screen: a row of items over the content, in
 * the colours of that screen's menu, and it hands its navigation on to that screen.
 */
public class MenuViewType extends BaseViewType<BaseExploreResponse<?>> {

    public static final String NAME_BOTTOM = "bottom_menu";
    public static final String NAME_TOP = "top_menu";

    /**
     * The text size of the top menu's items (the size of tab texts).
     */
    static final float TOP_MENU_TEXT_SIZE_SP = 14;

    @Override
    public Fragment provideView(Parameters parameters, @Nullable SingleSubscriber<Boolean> changesSubscriber) {
        return ContentFragment.newInstance(new ConfigurationImpl(this, parameters, changesSubscriber));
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
     * A menu explores nothing: its items come from the view's menu.
     */
    @Override
    public Class provideExploreResponseClass() {
        return null;
    }

    boolean isTopMenu() {
        return NAME_TOP.equals(getViewTypeSymbolicName());
    }

    boolean hasSocialNetworkStyle() {
        return Stream.of(getStyles()).anyMatch(style -> style instanceof SocialNetworkStyle);
    }

    private static class ConfigurationImpl extends BaseConfiguration {

        private final MenuViewType mViewType;
        private final Parameters mParameters;
        @Nullable
        private final SingleSubscriber<Boolean> mChangesSubscriber;
        private MenuPresenter mPresenter;

        ConfigurationImpl(MenuViewType viewType, Parameters parameters, @Nullable SingleSubscriber<Boolean> changesSubscriber) {
            mViewType = viewType;
            mParameters = parameters;
            mChangesSubscriber = changesSubscriber;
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

        @Override
        public void onAttach(Fragment fragment, ScreenComponent component, IExplorableRouter parentRouter) {
            // Built on the first attach; later attaches keep the presenter and so its menu items
            // and the chosen item.
            if (mPresenter == null) {
                if (mViewType.isTopMenu()) {
                    mPresenter = new TopMenuPresenter(mViewType, mParameters);
                } else {
                    mPresenter = new MenuPresenter(mViewType, mParameters) {
                    };
                    mPresenter.addDelegate(new ViewToolbarDelegate(mViewType.hasSocialNetworkStyle()));
                }
                mPresenter.setDepartureChangesListener(mChangesSubscriber);
                mPresenter.setToolbarHandler(new ToolbarHandlerImpl());
                // Connects the menu to its router, so the activity's pushed messages reach it.
                mPresenter.addDelegate(new NestedConnectionDelegate());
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
            MenuStyle menuStyle = mPresenter.getMenuStyle();
            if (mViewType.isTopMenu()) {
                TopMenuLayoutManager layoutManager = new TopMenuLayoutManager();
                TopMenuLayoutManager.TopMenuConfiguration configuration = new TopMenuLayoutManager.TopMenuConfiguration(
                        menuStyle, R.layout.item_top_menu, new ConfigurableColorDrawable(context));
                configuration.setSocialNetwork(mViewType.hasSocialNetworkStyle());
                configuration.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        TOP_MENU_TEXT_SIZE_SP, context.getResources().getDisplayMetrics()));
                layoutManager.setMenuConfiguration(configuration);
                return layoutManager;
            }
            BottomMenuLayoutManager layoutManager = new BottomMenuLayoutManager();
            layoutManager.setToolbarConfiguration(new ToolbarLayoutManager.ToolbarConfiguration(
                    mPresenter.getParentRouter().getToolbarStyle(), false));
            // The marker of the chosen item takes the colour of a selected menu text.
            int selectedColor = menuStyle.getTextColorSelector().getColorForState(
                    new int[]{android.R.attr.state_selected}, menuStyle.getBackgroundColor());
            layoutManager.setMenuConfiguration(new BottomMenuLayoutManager.BottomMenuConfiguration(selectedColor));
            return layoutManager;
        }

        @Override
        public IExplorableRouter provideRouter() {
            return mPresenter;
        }
    }
}
