/*
 * Dagger module that builds the chat data sources: the API source from the SDK given at
 * construction, and a local source with no arguments. Each is marked @Singleton, so one instance
 * is kept per component.
 */
package co.galtefen.alsma.data.data_providers.chat;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.AlsmSDK;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
class ChatModuleDI {
    private AlsmSDK mSDK;

    ChatModuleDI(@NonNull AlsmSDK sdk) {
        this.mSDK = sdk;
    }

    @Provides
    @Singleton
    ChatApiDataSource provideApiDataSource() {
        return new ChatApiDataSource(mSDK);
    }

    @Provides
    @Singleton
    ChatLocalDataSource provideLocalDataSource() {
        return new ChatLocalDataSource();
    }
}
