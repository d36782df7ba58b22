/*
 * Declares the fourteen views and five bindable variables of the item_ad_structured_list layout: a
 * list configuration, title and subtitle strings, and two boolean flags. Each variable has a
 * getter that reads its protected field and an abstract setter, so applying a value and refreshing
 * views is left to a subclass. Instances come from the inflate overloads, which build the views
 * from the layout, or from bind, which maps views already inflated. Every path goes through
 * DataBindingUtil or ViewDataBinding with a DataBindingComponent, the default one when none is
 * given.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.view.StyleableCardView;
import co.galtefen.alsma.presentation.view.scrollable_layout.CustomScrollView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public abstract class ItemAdStructuredListBinding extends ViewDataBinding {
    /**
     * Set once from the constructor and never reassigned, as every view field here is final.
     */
    @NonNull
    public final StyleableCardView cardRoot;
    @NonNull
    public final ConstraintLayout contentRoot;
    @NonNull
    public final FrameLayout fieldsContainer;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final RelativeLayout noTopBar;
    @NonNull
    public final AbsTextView noTopBarTitle;
    @NonNull
    public final ImageView noTopBarTitleIcon;
    /**
     * A layout view passed as its own argument, separate from _root, so it need not be the view
     * getRoot() returns.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final CustomScrollView scrollContainer;
    @NonNull
    public final AbsTextView subtitle;
    @NonNull
    public final LabelTextView title;
    @NonNull
    public final ImageView titleIcon;
    @NonNull
    public final View titleUnderline;
    @NonNull
    public final RelativeLayout topBar;
    /**
     * Null until set, as the getter's annotation allows.
     */
    @Bindable
    protected ListConfiguration mListConfiguration;

    /**
     * Both strings may be null, matching their getters' annotations.
     */
    @Bindable
    protected String mSubtitleText;

    @Bindable
    protected String mTitleText;

    /**
     * Boolean flags default to false until a setter assigns them.
     */
    @Bindable
    protected boolean mIsNoTopBar;

    @Bindable
    protected boolean mIsNoTopBarAndTitle;

    /**
     * A subclass must pass the views in this exact order. Several share a type, such as the three
     * RelativeLayouts, two ImageViews and two AbsTextViews, so a swap would still compile.
     */
    protected ItemAdStructuredListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , StyleableCardView cardRoot, ConstraintLayout contentRoot, FrameLayout fieldsContainer
        , RecyclerView list, RelativeLayout noTopBar, AbsTextView noTopBarTitle, ImageView noTopBarTitleIcon
        , RelativeLayout root, CustomScrollView scrollContainer, AbsTextView subtitle, LabelTextView title
        , ImageView titleIcon, View titleUnderline, RelativeLayout topBar) {
        // _localFieldCount sizes the observer slots that ViewDataBinding keeps for observable
        // variables.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.contentRoot = contentRoot;
        this.fieldsContainer = fieldsContainer;
        this.list = list;
        this.noTopBar = noTopBar;
        this.noTopBarTitle = noTopBarTitle;
        this.noTopBarTitleIcon = noTopBarTitleIcon;
        this.root = root;
        this.scrollContainer = scrollContainer;
        this.subtitle = subtitle;
        this.title = title;
        this.titleIcon = titleIcon;
        this.titleUnderline = titleUnderline;
        this.topBar = topBar;
    }

    @Nullable
    public ListConfiguration getListConfiguration() {
        return mListConfiguration;
    }

    /**
     * This setter and the four below are abstract, and each getter only returns its field, so a
     * getter shows a value only after a subclass setter writes it.
     */
    public abstract void setListConfiguration(@Nullable ListConfiguration listConfiguration);

    @Nullable
    public String getSubtitleText() {
        return mSubtitleText;
    }

    public abstract void setSubtitleText(@Nullable String subtitleText);

    @Nullable
    public String getTitleText() {
        return mTitleText;
    }

    public abstract void setTitleText(@Nullable String titleText);

    public boolean getIsNoTopBar() {
        return mIsNoTopBar;
    }

    public abstract void setIsNoTopBar(boolean isNoTopBar);

    public boolean getIsNoTopBarAndTitle() {
        return mIsNoTopBarAndTitle;
    }

    public abstract void setIsNoTopBarAndTitle(boolean isNoTopBarAndTitle);

    @NonNull
    public static ItemAdStructuredListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent, which is null unless the app registered
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAdStructuredListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When attachToRoot is true, the inflated layout is added to root. The returned binding
        // still refers to the layout's own views.
        return (ItemAdStructuredListBinding)DataBindingUtil.inflate(inflater, R.layout.item_ad_structured_list,root, attachToRoot, component);
    }

    @NonNull
    public static ItemAdStructuredListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAdStructuredListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent, so the caller must attach the root view itself.
        return (ItemAdStructuredListBinding)DataBindingUtil.inflate(inflater, R.layout.item_ad_structured_list, null, false, component);
    }

    public static ItemAdStructuredListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAdStructuredListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Maps an existing view tree instead of inflating, and the cast assumes the view came from
        // this layout.
        return (ItemAdStructuredListBinding)bind(component, view, R.layout.item_ad_structured_list);
    }
}
