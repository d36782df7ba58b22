/*
 * Switches a content screen between several content types, each of which carries a configuration
 * that is applied to the presenter. It keeps the full type list, a filtered subset chosen by a
 * predicate, an optional default type, an optional search type and the current type. Selecting a
 * type first rebuilds every type's configuration from its initializer. It then applies the chosen
 * configuration and updates the search view's content type icon. On attach it applies the first
 * filtered type, or the default when the filter left none. The chooser dialog offers only filtered
 * types.
 */
package co.galtefen.alsma.presentation.controllers.delegate.content;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.controllers.ContentPresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.IListLoadDelegate;
import co.galtefen.alsma.presentation.dialog.ContentTypeDialog;
import co.galtefen.alsma.presentation.fragment.content.layout.IMapLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ImagesListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MapLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.utils.Preconditions;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public class ContentTypeDelegate extends BaseDelegate implements IContentTypeDelegate {

    /**
     * Full list, never modified after construction; mFilteredTypes is a subset of it in the same
     * order.
     */
    private final List<ContentType> mContentTypes;
    /**
     * Starts as a copy of all types and is rebuilt in place whenever the predicate changes.
     */
    private List<ContentType> mFilteredTypes;
    /**
     * Used on attach when no type passes the filter, and by the icon rule in invalidateIcon.
     */
    private ContentType mDefaultContentType;
    /**
     * Only appended in getContentTypes; it takes no part in filtering, selection or the chooser
     * dialog here.
     */
    private ContentType mSearchContentType;

    private ContentType mCurrentContentType;
    /**
     * Last predicate set; it is compared by reference in setContentTypePredicate.
     */
    public Predicate<ContentType> mContentTypePredicate;

    public ContentTypeDelegate(List<ContentType> contentTypes,
                               ContentTypeDelegate.ContentType defaultContentType,
                               ContentType searchContentType) {
        mContentTypes = Preconditions.checkNotNull(contentTypes);
        mFilteredTypes = new ArrayList<>(mContentTypes);
        mDefaultContentType = defaultContentType;
        mSearchContentType = searchContentType;
    }

    @Override
    public void updateLayoutManagers() {
        // Replaces every type's configuration with a fresh one from its initializer. A type built
        // with a null initializer throws NullPointerException here.
        for (ContentType type : mContentTypes) {
            type.updateConfiguration();
        }
    }

    @Override
    public void setContentTypePredicate(@Nullable Predicate<ContentType> predicate) {
        // This is a reference comparison, so passing the same predicate instance again does
        // nothing, even if its results would now differ. Passing null restores all types.
        if (mContentTypePredicate != predicate) {
            mFilteredTypes.clear();
            Stream.of(mContentTypes)
                    .filter(e -> predicate == null || predicate.test(e))
                    .forEach(e -> mFilteredTypes.add(e));
            // Example: types [List, Map] with current Map, and a predicate that keeps only List.
            // Map fails the predicate, so if the view is attached, List becomes current. If the
            // view is detached, nothing is selected until onViewAttached applies the first
            // filtered type. If the filter leaves no types, the current type stays unchanged.
            boolean selectedIsKept = false;
            if (mCurrentContentType != null &&
                (predicate == null || predicate.test(mCurrentContentType))) {
                selectedIsKept = true;
            }
            if (!selectedIsKept && isAttached()) {
                if (!mFilteredTypes.isEmpty()) {
                    ContentType selectedType = mFilteredTypes.get(0);
                    setCurrentContentType(selectedType);
                }
            }
        }
        // Stored even when unchanged, so the next call compares against this instance.
        mContentTypePredicate = predicate;
    }

    @Override
    public void setCurrentContentType(@NonNull ContentType contentType) {
        // A reference check: re-selecting the current type, for example from the dialog, neither
        // rebuilds configurations nor reloads.
        if (mCurrentContentType != contentType) {
            // Configurations are rebuilt first, so applyConfiguration reads the fresh
            // configuration of contentType.
            updateLayoutManagers();
            applyConfiguration(contentType);
        }
    }

    @Override
    @NonNull
    public List<ContentType> getContentTypes() {
        // The search type is appended to a copy, so mContentTypes is left unchanged. Without a
        // search type, the internal list itself is returned.
        if (mSearchContentType != null) {
            List<ContentType> types = new ArrayList<>(mContentTypes);
            types.add(mSearchContentType);
            return types;
        }
        return mContentTypes;
    }

    @Override
    public ContentType getCurrentContentType() {
        return mCurrentContentType;
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // Each attach re-applies a type, replacing any type that was current before detaching.
        if (mFilteredTypes.isEmpty() && mDefaultContentType == null) {
            return;
        }
        ContentType defaultType;
        if (mFilteredTypes.isEmpty()) {
            defaultType = mDefaultContentType;
        } else {
            defaultType = mFilteredTypes.get(0);
        }
        // Guards against a null entry at the head of the filtered list.
        if (defaultType == null) {
            return;
        }
        updateLayoutManagers();
        applyConfiguration(defaultType);
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
    }

    private void applyConfiguration(ContentType type) {
        mCurrentContentType = type;
        // The presenter must be a ContentPresenter, or this cast throws ClassCastException.
        ContentPresenter presenter = (ContentPresenter) getPresenter();
        type.getContentConfiguration().apply(presenter);
        invalidateIcon();
    }

    private void invalidateIcon() {
        SearchViewConfiguration searchConfig = ((ContentPresenter) getPresenter()).getSearchViewConfiguration();
        if (searchConfig != null) {
            boolean isIconToDefault = false;
            // With more than one filtered type, the icon shows the current type. With exactly one,
            // it shows the current type only when that type's display type differs from the
            // default's and the current type matches the default's. Example: filtered [Map],
            // default List, current List shows List. Otherwise the icon gets null.
            if (mDefaultContentType != null && mFilteredTypes.size() == 1) {
                if (!mFilteredTypes.get(0).displayType.equals(mDefaultContentType.displayType) &&
                    mCurrentContentType.displayType.equals(mDefaultContentType.displayType)) {
                    isIconToDefault = true;
                }
            }
            ContentType selectedType = mFilteredTypes.size() > 1 || isIconToDefault ?
                    mCurrentContentType : null;
            searchConfig.setCurrentContentType(selectedType);
        }
    }

    @Override
    public void onContentTypeClick(View anchor) {
        ContentTypeDialog dialog = new ContentTypeDialog(getPresenter().getContext(),
                mFilteredTypes, mCurrentContentType);
        dialog.setOnItemClickListener((parent, view, position, id) -> {
            // The item id is used as the index into mFilteredTypes, so the dialog's ids must match
            // positions in the list passed to it.
            int index = (int) id;
            ContentType type = mFilteredTypes.get(index);
            setCurrentContentType(type);
            dialog.dismiss();
        });
        dialog.setAnchorView(anchor);
        dialog.show();
    }

    /**
     * Applied to the presenter when its content type becomes current.
     */
    public interface IContentConfiguration {
        void apply(ContentPresenter presenter);
    }

    /**
     * Points the data provider at a selector and display type, and configures the
     * ListLayoutManager's list settings and background. It clears the recycled view pool so
     * holders built by a previous factory are not reused. For a ListEndlessAdapter it swaps the
     * view holder factory and error holder, then reloads. The presenter must be a ListPresenter
     * whose layout manager is a ListLayoutManager.
     */
    public static class ListContentConfiguration implements IContentConfiguration {
        private ListConfiguration mListConfiguration;
        public final IViewHolderFactory mViewHolderFactory;

        private final String mSelector;
        private final DisplayType mDisplayType;
        private final Drawable background;
        private final Optional<String> mErrorMessage;

        public ListContentConfiguration(ListConfiguration listConfiguration,
                                        IViewHolderFactory viewHolderFactory,
                                        String selector,
                                        DisplayType displayType,
                                        Drawable background,
                                        Optional<String> mErrorMessage) {
            this.mListConfiguration = listConfiguration;
            this.mViewHolderFactory = viewHolderFactory;

            this.mSelector = selector;
            this.mDisplayType = displayType;

            this.background = background;
            this.mErrorMessage = mErrorMessage;
        }

        @Override
        public void apply(ContentPresenter presenter) {
            ListPresenter listPresenter = (ListPresenter) presenter;
            listPresenter.getExploreDataProvider().setSelectorId(mSelector);
            listPresenter.getExploreDataProvider().setDisplayType(mDisplayType);
            ((ListLayoutManager) listPresenter.getLayoutManager()).setListConfiguration(mListConfiguration);
            ((ListLayoutManager) listPresenter.getLayoutManager()).setBackground(background);
            ((RecyclerView) ((ListLayoutManager) listPresenter.getLayoutManager()).getListView()).getRecycledViewPool().clear();
            RecyclerView.Adapter adapter = listPresenter.getAdapter();
            if (adapter instanceof ListEndlessAdapter) {
                if (mViewHolderFactory != null) {
                    ((ListEndlessAdapter) adapter).setViewHolderFactory(mViewHolderFactory);
                }
                // mErrorMessage must be a non-null Optional; when it is absent, the adapter keeps
                // its previous error holder.
                if (mErrorMessage.isPresent()) {
                    ((ListEndlessAdapter) adapter).setErrorViewHolder(mErrorMessage);
                }
                // A reload happens only when the adapter is a ListEndlessAdapter and a list load
                // delegate is registered.
                presenter.getSingleDelegate(IListLoadDelegate.class)
                        .ifPresent(IListLoadDelegate::reload);
            }
        }
    }

    /**
     * Same steps as ListContentConfiguration, but for an ImagesListLayoutManager and without an
     * error holder.
     */
    public static class ImagesListContentConfiguration implements IContentConfiguration {
        public final ListConfiguration mListConfiguration;
        public final IViewHolderFactory mViewHolderFactory;

        private final String mSelector;
        private final DisplayType mDisplayType;
        private final Drawable background;

        public ImagesListContentConfiguration(ListConfiguration listConfiguration,
                                              IViewHolderFactory viewHolderFactory,
                                              String selector,
                                              DisplayType displayType,
                                              Drawable background) {
            this.mListConfiguration = listConfiguration;
            this.mViewHolderFactory = viewHolderFactory;

            this.mSelector = selector;
            this.mDisplayType = displayType;

            this.background = background;
        }

        @Override
        public void apply(ContentPresenter presenter) {
            ListPresenter listPresenter = (ListPresenter) presenter;
            listPresenter.getExploreDataProvider().setSelectorId(mSelector);
            listPresenter.getExploreDataProvider().setDisplayType(mDisplayType);
            ((ImagesListLayoutManager) listPresenter.getLayoutManager()).setListConfiguration(mListConfiguration);
            ((ImagesListLayoutManager) listPresenter.getLayoutManager()).setBackground(background);
            ((RecyclerView) ((ImagesListLayoutManager) listPresenter.getLayoutManager()).getListView()).getRecycledViewPool().clear();
            RecyclerView.Adapter adapter = listPresenter.getAdapter();
            if (adapter instanceof ListEndlessAdapter) {
                if (mViewHolderFactory != null) {
                    ((ListEndlessAdapter) adapter).setViewHolderFactory(mViewHolderFactory);
                }
                presenter.getSingleDelegate(IListLoadDelegate.class)
                        .ifPresent(IListLoadDelegate::reload);
            }
        }
    }

    /**
     * Sets only the selector and the map configuration; unlike the list variants, it triggers no
     * reload.
     */
    public static class MapContentConfiguration implements IContentConfiguration {
        private MapLayoutManager.MapConfiguration mConfiguration;
        private String mSelector;

        public MapContentConfiguration(MapLayoutManager.MapConfiguration configuration, String selector) {
            mConfiguration = configuration;
            mSelector = selector;
        }

        @Override
        public void apply(ContentPresenter presenter) {
            presenter.getExploreDataProvider().setSelectorId(mSelector);
            ((IMapLayoutManager) presenter.getLayoutManager()).setMapConfiguration(mConfiguration);
        }
    }

    /**
     * The configuration passed to the constructor is used until updateConfiguration replaces it
     * with a fresh one from the initializer.
     */
    public static class ContentType {
        private int iconRes;
        private CharSequence text;
        private IContentConfiguration mContentConfiguration;
        private DisplayType displayType;
        private Function0<IContentConfiguration> mContentConfigurationInitializer;

        public ContentType(int iconRes, CharSequence text, DisplayType displayType, IContentConfiguration contentConfiguration, Function0<IContentConfiguration> contentConfigurationFunction0) {
            this.iconRes = iconRes;
            this.text = text;
            mContentConfiguration = contentConfiguration;
            this.displayType = displayType;
            mContentConfigurationInitializer = contentConfigurationFunction0;
        }

        public DisplayType getDisplayType() {
            return displayType;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public CharSequence getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public IContentConfiguration getContentConfiguration() {
            return mContentConfiguration;
        }

        public void updateConfiguration() {
            // Each call creates a new configuration and discards the previous one.
            mContentConfiguration = mContentConfigurationInitializer.invoke();
        }
    }
}
