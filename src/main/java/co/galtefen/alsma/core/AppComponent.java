/*
 * Dagger builds this graph from AppModule and DataModule, and the @Singleton bindings live as long
 * as the component. The getters hand graph objects to code that cannot take field injection. plus
 * builds the per-activity subgraph, which can use these singletons.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.core.analytics.IAnalyticsManager;
import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.provider.fcm.FCMProvider;
import co.galtefen.alsma.meridian.MeridianProvider;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.ScreenModule;

import com.danikula.videocache.HttpProxyCacheServer;
import com.evernote.android.job.JobCreator;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The application-wide graph, built once in App.onCreate.
 */
@Singleton
@Component(modules = {AppModule.class, DataModule.class})
public interface AppComponent {

    // Fills App's injected fields, so it must run before App reads any of them.
    void inject(App app);

    /**
     * The graph of one activity's screens.
     */
    ScreenComponent plus(ScreenModule screenModule);

    // The same singleton that AppModule builds; getApi and the FileUrlProvider binding are both
    // taken from it.
    AlsmSDK getAlsmSdk();

    AlsmApi getApi();

    JobCreator getJobCreator();

    MeridianProvider getMeridianUtils();

    IAnalyticsManager getGoogleServicesAnalytics();

    HttpProxyCacheServer getHttpProxyCacheServer();

    // Returns DataModule's singleton ChatDataProvider, the same instance the job creator gets.
    IChatDataProvider provideChatDataProvider();

    FCMProvider getFCMProvider();
}
