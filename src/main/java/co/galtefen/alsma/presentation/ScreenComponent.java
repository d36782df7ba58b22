/*
 * A Dagger subcomponent built per activity: BaseActivity makes it in onCreate through
 * AppComponent.plus with a ScreenModule. Its getters give the activity, its fragments and its view
 * types the services they use. Bindings under ScreenScope get one instance per component.
 */
package co.galtefen.alsma.presentation;

import co.galtefen.alsma.core.analytics.IAnalyticsManager;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.interactor.DeviceEventsInteractor;
import co.galtefen.alsma.interactor.FilesInteractor;
import co.galtefen.alsma.interactor.ViewInfoInteractor;
import co.galtefen.alsma.meridian.MeridianProvider;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.utils.CalendarHelper;
import co.galtefen.alsma.webrtc.provider.ICallFragmentProvider;

import dagger.Subcomponent;

/**
 * What the screens of one activity (the activity, its fragments and view types) are given.
 */
@ScreenScope
@Subcomponent(modules = ScreenModule.class)
public interface ScreenComponent {

    /**
     * The handler copies the error dictionary when it is made, which is why BaseActivity builds a
     * new component for the first screen.
     */
    ErrorHandler getErrorHandler();

    /**
     * BaseActivity hands the retained holder into ScreenModule, so the screens' configurations
     * survive a configuration change.
     */
    ScreenStateConfigurationHolder getScreenStateConfigurationHolder();

    CalendarHelper getCalendarHelper();

    AlsmSDK getAlsmSdk();

    IChatDataProvider provideChatDataProvider();

    ViewInfoInteractor getViewInfoInteractor();

    FilesInteractor getFilesInteractor();

    DeviceEventsInteractor getDeviceEventsInteractor();

    MeridianProvider getMeridianUtils();

    ICallFragmentProvider getCallFragmentProvider();

    IAnalyticsManager getGoogleServicesAnalytics();
}
