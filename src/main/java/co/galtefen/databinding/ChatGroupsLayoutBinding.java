/*
 * Declares the typed binding for the chat_groups_layout layout: an empty-state label, a recycler
 * list, a progress bar and an included search bar binding, plus four bindable values that
 * configure that search bar. The concrete subclass implements the setters and passes the values to
 * the search bar on rebind. The static inflate and bind methods create or attach instances through
 * DataBindingUtil.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;

public abstract class ChatGroupsLayoutBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The three boolean flags are false until set; the subclass forwards each one unchanged to the
     * search bar binding.
     */
    @Bindable
    protected boolean mHasPredefined;
    @Bindable
    protected boolean mIsCancelIconVisible;
    /**
     * May be null; the concrete setter also subscribes to it for change notifications.
     */
    @Bindable
    protected SearchViewConfiguration mSearchViewConfiguration;
    @Bindable
    protected boolean mIsQrIcon;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView emptyLabel;
    @NonNull
    public final co.galtefen.alsma.presentation.view.AbsRecyclerView groupList;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Included search bar binding; unlike the other fields it is a binding, not a view.
     */
    @NonNull
    public final LayoutSearchViewLayoutManagerBinding searchBar;

    protected ChatGroupsLayoutBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , co.galtefen.alsma.presentation.view.text.AbsTextView emptyLabel
        , co.galtefen.alsma.presentation.view.AbsRecyclerView groupList
        , ProgressBar progressBar
        , LayoutSearchViewLayoutManagerBinding searchBar
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.emptyLabel = emptyLabel;
        this.groupList = groupList;
        this.progressBar = progressBar;
        this.searchBar = searchBar;
        // Registers the search bar binding as a child of this one.
        setContainedBinding(this.searchBar);
    }
    public abstract void setHasPredefined(boolean HasPredefined);
    public boolean getHasPredefined() {
        return mHasPredefined;
    }
    public abstract void setIsCancelIconVisible(boolean IsCancelIconVisible);
    public boolean getIsCancelIconVisible() {
        return mIsCancelIconVisible;
    }
    public abstract void setSearchViewConfiguration(@Nullable SearchViewConfiguration SearchViewConfiguration);
    @Nullable
    public SearchViewConfiguration getSearchViewConfiguration() {
        return mSearchViewConfiguration;
    }
    public abstract void setIsQrIcon(boolean IsQrIcon);
    public boolean getIsQrIcon() {
        return mIsQrIcon;
    }

    @NonNull
    public static ChatGroupsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Without a component argument the default binding component from DataBindingUtil is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatGroupsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ChatGroupsLayoutBinding)DataBindingUtil.<ChatGroupsLayoutBinding>inflate(inflater, R.layout.chat_groups_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChatGroupsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatGroupsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching to one, so the caller places the root view
        // itself.
        return (ChatGroupsLayoutBinding)DataBindingUtil.<ChatGroupsLayoutBinding>inflate(inflater, R.layout.chat_groups_layout, null, false, bindingComponent);
    }
    public static ChatGroupsLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ChatGroupsLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a chat_groups_layout inflation for the cast to hold.
        return (ChatGroupsLayoutBinding)bind(bindingComponent, view, R.layout.chat_groups_layout);
    }
}
