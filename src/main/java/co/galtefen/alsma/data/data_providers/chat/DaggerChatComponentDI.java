/*
 * Dagger component that wires ChatModuleDI's two data-source factories into a ChatDataProvider
 * injector. The Builder must receive a module before build, initialize creates the memoized
 * providers once, and inject passes each ChatDataProvider to the shared members injector.
 */
package co.galtefen.alsma.data.data_providers.chat;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChatComponentDI implements ChatComponentDI {
  private Provider<ChatApiDataSource> provideApiDataSourceProvider;

  private Provider<ChatLocalDataSource> provideLocalDataSourceProvider;

  private MembersInjector<ChatDataProvider> chatDataProviderMembersInjector;

  private DaggerChatComponentDI(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first value, so every ChatDataProvider injected by this component
    // receives the same ChatApiDataSource and ChatLocalDataSource.
    this.provideApiDataSourceProvider =
        DoubleCheck.provider(
            ChatModuleDI_ProvideApiDataSourceFactory.create(builder.chatModuleDI));

    this.provideLocalDataSourceProvider =
        DoubleCheck.provider(
            ChatModuleDI_ProvideLocalDataSourceFactory.create(builder.chatModuleDI));

    this.chatDataProviderMembersInjector =
        ChatDataProvider_MembersInjector.create(
            provideApiDataSourceProvider, provideLocalDataSourceProvider);
  }

  @Override
  public void inject(ChatDataProvider chatDataProvider) {
    chatDataProviderMembersInjector.injectMembers(chatDataProvider);
  }

  public static final class Builder {
    private ChatModuleDI chatModuleDI;

    private Builder() {}

    public ChatComponentDI build() {
      // The module carries the SDK needed to create the API source, so building without it fails
      // at once rather than at first injection.
      if (chatModuleDI == null) {
        throw new IllegalStateException(ChatModuleDI.class.getCanonicalName() + " must be set");
      }
      return new DaggerChatComponentDI(this);
    }

    public Builder chatModuleDI(ChatModuleDI chatModuleDI) {
      this.chatModuleDI = Preconditions.checkNotNull(chatModuleDI);
      return this;
    }
  }
}
