/*
 * Wires the list, empty label, search bar and progress of a chat-group screen to a streams adapter
 * and the data provider that feeds it. The screen component supplies the chat data provider and
 * error handler first, then onViewCreated builds the data provider and the adapter from them.
 * Search text goes into the provider's filter and reloads the adapter. The provider's callbacks
 * drive the progress and the empty label, and taps from the adapter are routed through onAction.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.streams.IStreamsDataProvider;
import co.galtefen.alsma.presentation.adapter.streams.SynergyStreamsAdapter;
import co.galtefen.alsma.presentation.adapter.streams.data.IStreamDataProviderCallbacks;
import co.galtefen.alsma.presentation.adapter.streams.data.StreamDataProvider;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.view.Item.ItemActionListener;
import co.galtefen.alsma.presentation.view.Item.ItemActionType;
import co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Base of the screens that list chat groups (the chats, the new contact requests). It puts the
 * streams adapter on the layout's group list (R.id.group_list), shows the empty label
 * (R.id.empty_label) when there is nothing, filters the list by the search bar's text, shows the
 * progress while the provider loads, and opens a stream when it is tapped. Subclasses give the
 * layout, the search bar and its configuration, and may give another adapter or data provider.
 */
public abstract class BaseChatGroupFragment extends BaseFragment<IExplorableContainer>
        implements SynergyStreamsAdapter.IStreamsListCallbacks, IStreamDataProviderCallbacks, ItemActionListener {

    /**
     * Set in onSetupWithComponent and read by the default provideStreamDataProvider, so the
     * component setup has to come before onViewCreated.
     */
    private IChatDataProvider mChatDataProvider;
    private ErrorHandler mErrorHandler;
    private IStreamsDataProvider mDataProvider;
    private SynergyStreamsAdapter mStreamsAdapter;
    /**
     * Null when the layout has no view with the empty_label id; every use checks it.
     */
    @Nullable
    private View mEmptyLabel;

    @Override
    protected void onSetupWithComponent(ScreenComponent component) {
        mChatDataProvider = component.provideChatDataProvider();
        mErrorHandler = component.getErrorHandler();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The data provider is made first because the default provideAdapter reads it through
        // getDataProvider; in the other order the adapter would get null.
        mDataProvider = provideStreamDataProvider();
        mStreamsAdapter = provideAdapter();

        RecyclerView list = view.findViewById(R.id.group_list);
        mEmptyLabel = view.findViewById(R.id.empty_label);
        // A layout without group_list skips the list setup, but the adapter is still created and
        // used by the other callbacks.
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(view.getContext()));
            list.setAdapter(mStreamsAdapter);
        }

        SearchViewConfiguration configuration = provideSearchViewConfiguration();
        LayoutSearchViewLayoutManagerBinding searchBar = provideSearchBar();
        // provideSearchBar is used without a null check, so every subclass must return a bound
        // search bar.
        searchBar.setSearchConfiguration(configuration);
        searchBar.searchTextArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, including one that clears the field, filters and reloads at once;
                // there is no delay between keystrokes.
                onSearch(s.toString());
            }
        });
    }

    /** Shows only the streams whose name matches the text (all of them for an empty text). */
    protected void onSearch(String text) {
        // Blank text becomes null and other text is trimmed: "  ab " filters by "ab", and "   "
        // removes the filter.
        mDataProvider.setFilterText(text == null || text.trim().isEmpty() ? null : text.trim());
        mStreamsAdapter.reloadAll();
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    protected abstract LayoutSearchViewLayoutManagerBinding provideSearchBar();

    protected abstract SearchViewConfiguration provideSearchViewConfiguration();

    /** Loads the list again (or its next page). */
    public abstract void update();

    /**
     * Uses this fragment as the adapter's callbacks and a Glide request manager tied to its
     * context.
     */
    protected SynergyStreamsAdapter provideAdapter() {
        return new SynergyStreamsAdapter(getDataProvider(), this, Glide.with(getContext()));
    }

    /**
     * Passes the fragment itself as the provider's callback object, along with the chat provider
     * and error handler from the component.
     */
    protected IStreamsDataProvider provideStreamDataProvider() {
        return new StreamDataProvider(getChatDataProvider(), getErrorHandler(), this);
    }

    public IChatDataProvider getChatDataProvider() {
        return mChatDataProvider;
    }

    public ErrorHandler getErrorHandler() {
        return mErrorHandler;
    }

    public IStreamsDataProvider getDataProvider() {
        return mDataProvider;
    }

    public SynergyStreamsAdapter getStreamsAdapter() {
        return mStreamsAdapter;
    }

    protected void showChatGroupScreen(@NonNull SynergyStream stream) {
        getRouter().getExplorableRouter().showChatGroupScreen(stream, null);
    }

    // region the list

    @Override
    public void onAction(int position, ItemActionType itemActionType, Object tag) {
        // Only a plain tap opens a stream; long clicks and other actions do nothing here unless a
        // subclass overrides onAction.
        if (itemActionType == ItemActionType.ON_ITEM_CLICK) {
            showChatGroupScreen(mStreamsAdapter.getItem(position));
        }
    }

    @Override
    public void onStreamSelected(@NonNull SynergyStream synergyStream) {
        // The position is the stream's index in the adapter's list and the stream goes as the tag,
        // so an override of onAction sees taps from both paths in the same form.
        onAction(mStreamsAdapter.getStreams().indexOf(synergyStream), ItemActionType.ON_ITEM_CLICK, synergyStream);
    }

    @Override
    public void onStreamLongClick(@NonNull SynergyStream synergyStream) {
        onAction(mStreamsAdapter.getStreams().indexOf(synergyStream), ItemActionType.ON_ITEM_LONG_CLICK, synergyStream);
    }

    /** The header gathers the contact requests: it opens their list. */
    @Override
    public void onHeaderSelected(@NonNull List<? extends SynergyStream> synergyStreams) {
        // The streams passed in are not used.
        getRouter().getExplorableRouter().showScreen(new NewContactsChatFragment());
    }

    @Override
    public void onDataUpdated() {
        if (mEmptyLabel != null) {
            // Shown while the adapter has no streams, hidden otherwise; also called after each
            // load.
            mEmptyLabel.setVisibility(mStreamsAdapter.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    // endregion

    // region loading

    @Override
    public void onStartDataLoad() {
        // Skips a second show when a load starts while the spinner is already up.
        if (!isProgressShowing()) {
            showProgress();
        }
    }

    @Override
    public void onDataLoaded() {
        // Closes the progress first, then updates the empty label for the loaded data.
        cancelProgress();
        onDataUpdated();
    }

    @Override
    public void onNewContacts() {
        // New contact requests reload the list through the subclass's update.
        update();
    }

    // endregion
}
