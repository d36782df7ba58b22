/*
 * Provides the application objects and everything built from the server addresses given to the
 * constructor. App, Application and Context all resolve to the one App instance. The SDK is a
 * singleton that depends on DataModule's view type factory, and the API and file url bindings read
 * from that SDK. The job creator closes over the component itself and the chat data provider, so
 * the jobs it makes draw on the same graph.
 */
package co.galtefen.alsma.core;

import android.app.Application;
import android.content.Context;

import co.galtefen.alsma.core.analytics.GoogleAnalyticsManager;
import co.galtefen.alsma.core.analytics.IAnalyticsManager;
import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.FileUrlProvider;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.model.view.IViewTypeFactory;
import co.galtefen.alsma.data.models.chat.factory.ChatMessageFactory;
import co.galtefen.alsma.data.provider.fcm.IFCMProvider;
import co.galtefen.alsma.data.receiver.ReplyReceiver;
import co.galtefen.alsma.data.resources.ColorResourcesWrapper;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.data.service.DownloadFileJob;
import co.galtefen.alsma.data.service.SendMessagesJob;
import co.galtefen.alsma.interactor.IDeviceEventsProvider;
import co.galtefen.alsma.meridian.MeridianProvider;

import com.danikula.videocache.HttpProxyCacheServer;
import com.evernote.android.job.JobCreator;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The application, the server addresses and what is built from them: the SDK, the app
 * controller, colours, jobs and the outside services.
 */
@Module
public class AppModule {

    /**
     * The application and the settings for the SDK, fixed when the module is constructed, before
     * the component is built.
     */
    private final App mApp;
    private final String mApiUrl;
    private final String mSocketUrl;
    private final boolean mNoViewCache;

    public AppModule(App app, String apiUrl, String socketUrl, boolean noViewCache) {
        mApp = app;
        mApiUrl = apiUrl;
        mSocketUrl = socketUrl;
        mNoViewCache = noViewCache;
    }

    @Provides
    App provideApp() {
        return mApp;
    }

    @Provides
    Application provideApplication() {
        return mApp;
    }

    @Provides
    Context provideContext() {
        return mApp;
    }

    @Provides
    @Singleton
    AlsmSDK provideAlsmSdk(IViewTypeFactory viewTypeFactory) {
        // Built once per component from both urls, the view cache flag and the view type factory;
        // every consumer shares this instance.
        return new AlsmSDK(mApp, mApiUrl, viewTypeFactory, mSocketUrl, mNoViewCache);
    }

    @Provides
    AlsmApi provideApi(AlsmSDK sdk) {
        // Unscoped, yet it always returns whatever the singleton SDK holds, so callers share its
        // API object.
        return sdk.getApi();
    }

    @Provides
    FileUrlProvider provideFileUrlProvider(AlsmSDK sdk) {
        return sdk.getFileUrlProvider();
    }

    @Provides
    @Singleton
    AppController provideAppController(Application application, IFCMProvider fcmProvider, AlsmSDK sdk, IDeviceEventsProvider deviceEventsProvider) {
        // A singleton tying together the FCM provider, the SDK and the device events source.
        return new AppController(application, fcmProvider, sdk, deviceEventsProvider);
    }

    /**
     * The app's own colours until the instance settings bring theirs (see App.updateColorResources).
     */
    @Provides
    @Singleton
    IColorResources provideColorResources() {
        return new ColorResourcesWrapper(null);
    }

    @Provides
    @Singleton
    MeridianProvider provideMeridianProvider() {
        // Like the analytics and video cache bindings below, this is a singleton built on the App
        // instance rather than on an activity context.
        return new MeridianProvider(mApp);
    }

    @Provides
    @Singleton
    IAnalyticsManager provideAnalytics() {
        return new GoogleAnalyticsManager(mApp);
    }

    @Provides
    @Singleton
    HttpProxyCacheServer provideHttpProxyCacheServer() {
        return new HttpProxyCacheServer(mApp);
    }

    /**
     * Makes the background jobs by their tag; an unknown tag gives null, as JobManager expects.
     */
    @Provides
    @Singleton
    JobCreator provideJobCreator(AppComponent component, IChatDataProvider chatDataProvider) {
        // JobManager calls this with a job's tag; each call builds a fresh job object.
        return tag -> {
            switch (tag) {
                case SendMessagesJob.NAME:
                    // The send job receives the whole component and takes what it needs from it.
                    return new SendMessagesJob(component);
                case ReplyReceiver.SendReplyJob.NAME:
                    // Each reply job gets the shared chat data provider and its own new message
                    // factory.
                    return new ReplyReceiver.SendReplyJob(chatDataProvider, new ChatMessageFactory());
                case DownloadFileJob.NAME:
                    return new DownloadFileJob();
                default:
                    return null;
            }
        };
    }
}
