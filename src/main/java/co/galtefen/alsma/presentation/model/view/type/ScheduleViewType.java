/*
 * Provides a schedule screen that shows a calendar in a three-column grid inside a
 * ScheduleContentFragment. provideView wraps the view type and parameters in ConfigurationImpl,
 * whose ScheduleEventsHandler is created on the first attach and reused afterwards.
 * initLayoutManager hands that handler a toolbar handler, a YearsAdapter built from
 * CalendarHolder's months and the finished layout manager, so it must run after onAttach. The
 * handler also serves as the screen's router and as the adapter's month click listener.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.YearsAdapter;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.ScheduleEventsHandler;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.CountDownViewConfigurationFactory;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.schedule.ScheduleContentFragment;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.model.CalendarHolder;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import rx.SingleSubscriber;

public class ScheduleViewType extends BaseViewType<BaseExploreResponse<?>> {

    public static final String NAME = "schedule";

    @Override
    public Fragment provideView(Parameters params, @Nullable SingleSubscriber<Boolean> s) {
        return ScheduleContentFragment.newInstance(new ConfigurationImpl(this, params));
    }

    @Override
    public boolean canContainEdit() {
        return true;
    }

    @Override
    public boolean isMultiLingual(ViewState viewFlags) {
        return false;
    }

    /**
     * Returns null, so this view type names no explore response class.
     */
    @Override
    public Class<BaseExploreResponse<?>> provideExploreResponseClass() {
        return null;
    }

    private static class ConfigurationImpl extends BaseConfiguration {
        private final ScheduleViewType mViewType;
        private final Parameters mParameters;
        /**
         * Created lazily in onAttach and kept for the configuration's lifetime. It is null before
         * the first attach, so getEventsHandler and provideRouter return null until then.
         */
        private ScheduleEventsHandler mEventsHandler;

        ConfigurationImpl(ScheduleViewType viewType, Parameters params) {
            mViewType = viewType;
            mParameters = params;
        }

        @Override
        public IViewType getViewType() {
            return mViewType;
        }

        /**
         * Forwards to the Context overload with the fragment's context, so both attach paths share
         * one setup.
         */
        @Override
        public void onAttach(Fragment f, ScreenComponent component, IExplorableRouter parent) {
            onAttach(f.getContext(), component, parent);
        }

        /**
         * Creates the events handler only once, so repeated attaches reuse the same handler and
         * its state, while the handler's onAttach runs on every call.
         */
        @Override
        public void onAttach(Context c, ScreenComponent component, IExplorableRouter parent) {
            if (mEventsHandler == null)
                mEventsHandler = new ScheduleEventsHandler(mViewType, mParameters);
            mEventsHandler.onAttach(c, parent);
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return mEventsHandler;
        }

        /**
         * Requires onAttach to have created mEventsHandler. The grid has three columns, so twelve
         * items, for example, fill four rows. The handler's router supplies the toolbar style for
         * both the toolbar and the countdown configurations.
         */
        @Override
        public LayoutManager initLayoutManager(Context context) {
            ToolbarHandler toolbarHandler = provideToolbarHandler();
            mEventsHandler.setToolbarHandler(toolbarHandler);
            CalendarHolder calendarHolder = new CalendarHolder(context);
            YearsAdapter yearsAdapter = provideYearsAdapter(calendarHolder, mEventsHandler);
            mEventsHandler.setYearsAdapter(yearsAdapter);
            ListConfiguration listConfiguration = ListConfiguration.builder()
                    .setLayoutManager(new GridLayoutManager(context, 3)).build();
            ListLayoutManager listLayoutManager = ListLayoutManager.builder()
                    .setListConfiguration(listConfiguration)
                    .setToolbarConfiguration(new ToolbarLayoutManager.ToolbarConfiguration(mEventsHandler.getRouter().getToolbarStyle(), false))
                    .setCountDownConfiguration(CountDownViewConfigurationFactory.createConfig(context, mViewType, mEventsHandler.getRouter().getToolbarStyle()))
                    .build();
            mEventsHandler.setListLayoutManager(listLayoutManager);

            return listLayoutManager;
        }

        @Override
        public IExplorableRouter provideRouter() {
            return mEventsHandler;
        }

        /**
         * Fixed screen name, independent of the view type and parameters.
         */
        @Nullable
        @Override
        public String getScreenName() {
            return "Calendar year";
        }

        /**
         * The events handler is passed in as the month click listener, so month clicks in the
         * adapter go to it.
         */
        private YearsAdapter provideYearsAdapter(CalendarHolder calendarHolder, YearsAdapter.OnMonthClickListener monthClickListener) {
            return new YearsAdapter(calendarHolder.getMonths(), monthClickListener);
        }

        private ToolbarHandler provideToolbarHandler() {
            return new ToolbarHandlerImpl();
        }
    }
}
