package co.galtefen.alsma.data.data_providers.chat;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Gives a ChatDataProvider its API and local data sources.
 */
@Singleton
@Component(modules = ChatModuleDI.class)
public interface ChatComponentDI {
    void inject(ChatDataProvider chatDataProvider);
}
