/*
 * Binds the interfaces the app works with to their implementations. Most bindings are singletons.
 * IFCMProvider is unscoped but returns the FCMProvider singleton, so both types resolve to one
 * object. AppModule consumes the view type factory when it builds the SDK, and the chat provider
 * in turn is built on that SDK.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.data_providers.chat.ChatDataProvider;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.model.view.IViewTypeFactory;
import co.galtefen.alsma.data.provider.device.DeviceDataProviderImpl;
import co.galtefen.alsma.data.provider.device.DeviceEventsProvider;
import co.galtefen.alsma.data.provider.fcm.FCMProvider;
import co.galtefen.alsma.data.provider.fcm.IFCMProvider;
import co.galtefen.alsma.interactor.IDeviceDataProvider;
import co.galtefen.alsma.interactor.IDeviceEventsProvider;
import co.galtefen.alsma.webrtc.provider.CallFragmentProvider;
import co.galtefen.alsma.webrtc.provider.ICallFragmentProvider;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The data providers behind the interfaces the app works with.
 */
@Module
public class DataModule {

    /**
     * One shared factory; AppModule passes it into the AlsmSDK constructor.
     */
    @Provides
    @Singleton
    IViewTypeFactory provideViewTypeFactory() {
        return new ViewTypeFactory();
    }

    @Provides
    @Singleton
    FCMProvider provideFcmProvider() {
        return new FCMProvider();
    }

    /**
     * Returns the singleton FCMProvider, so injecting FCMProvider or IFCMProvider gives the same
     * object.
     */
    @Provides
    IFCMProvider provideIFcmProvider(FCMProvider provider) {
        return provider;
    }

    @Provides
    @Singleton
    IDeviceEventsProvider provideDeviceEventsProvider() {
        return new DeviceEventsProvider();
    }

    @Provides
    @Singleton
    IDeviceDataProvider provideDeviceDataProvider(DeviceDataProviderImpl provider) {
        // The implementation is taken from the graph and re-exposed under its interface as a
        // singleton.
        return provider;
    }

    @Provides
    @Singleton
    IChatDataProvider provideChatDataProvider(AlsmSDK sdk) {
        // Built on the singleton SDK; AppModule's reply jobs receive this same instance.
        return new ChatDataProvider(sdk);
    }

    @Provides
    @Singleton
    ICallFragmentProvider provideCallFragmentProvider() {
        return new CallFragmentProvider();
    }
}
