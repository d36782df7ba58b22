/*
 * Dagger members injector that fills the package-visible mApi and mLocalDb fields of a
 * ChatDataProvider from two providers. injectMembers sets both after a null check, while each
 * static inject method sets one field and does not check the instance.
 */
package co.galtefen.alsma.data.data_providers.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatDataProvider_MembersInjector implements MembersInjector<ChatDataProvider> {
    private final Provider<ChatApiDataSource> mApiProvider;
    private final Provider<ChatLocalDataSource> mLocalDbProvider;

    public ChatDataProvider_MembersInjector(Provider<ChatApiDataSource> mApiProvider,
            Provider<ChatLocalDataSource> mLocalDbProvider) {
        this.mApiProvider = mApiProvider;
        this.mLocalDbProvider = mLocalDbProvider;
    }

    public static MembersInjector<ChatDataProvider> create(
            Provider<ChatApiDataSource> mApiProvider,
            Provider<ChatLocalDataSource> mLocalDbProvider) {
        return new ChatDataProvider_MembersInjector(mApiProvider, mLocalDbProvider);
    }

    @Override
    public void injectMembers(ChatDataProvider instance) {
        // The check comes before either provider is asked for a value, so a null target never
        // triggers provider work.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // What get() returns depends on how the provider was built; in DaggerChatComponentDI both
        // are wrapped in DoubleCheck, so each returns one cached instance.
        instance.mApi = mApiProvider.get();
        instance.mLocalDb = mLocalDbProvider.get();
    }

    public static void injectMApi(ChatDataProvider instance,
            Provider<ChatApiDataSource> mApiProvider) {
        instance.mApi = mApiProvider.get();
    }

    public static void injectMLocalDb(ChatDataProvider instance,
            Provider<ChatLocalDataSource> mLocalDbProvider) {
        instance.mLocalDb = mLocalDbProvider.get();
    }
}
