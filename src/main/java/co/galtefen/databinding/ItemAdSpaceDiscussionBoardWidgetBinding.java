/*
 * Declares the views and the two bindable variables of the item_ad_space_discussion_board_widget
 * layout, with the variable setters left abstract for a subclass. Callers get an instance from an
 * inflate overload, which creates the views from the layout, or from bind, which maps views
 * already inflated. Both go through DataBindingUtil or ViewDataBinding with a
 * DataBindingComponent, the default one when none is passed. The view fields are final and set
 * once in the constructor, while the variables are read through plain getters.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.DiscussionBoardWidgetComposer;
import co.galtefen.alsma.presentation.view.ParticipantsWidget;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import im.ene.toro.widget.Container;

/**
 * Binding for the widget item with a discussion board and a button to open it.
 */
public abstract class ItemAdSpaceDiscussionBoardWidgetBinding extends ViewDataBinding {
    /**
     * Each view field is final, filled once by the subclass constructor from the array that
     * mapBindings returns, so it cannot be swapped afterwards.
     */
    @NonNull
    public final DiscussionBoardWidgetComposer composer;
    @NonNull
    public final CardView dbRoot;
    @NonNull
    public final Container feed;
    @NonNull
    public final ParticipantsWidget groupImage;
    @NonNull
    public final AbsTextView groupName;
    @NonNull
    public final AbsTextView openDiscussion;
    @NonNull
    public final AppCompatImageView openDiscussionImage;
    /**
     * Plain View fields with no bindable behaviour; the subclass takes them from id-only slots 5
     * and 8.
     */
    @NonNull
    public final View view3;
    @NonNull
    public final View view4;
    /**
     * Click handler for opening the discussion; it may be null, as the getter's annotation allows.
     */
    @Bindable
    protected View.OnClickListener mOpenDiscussionListener;

    /**
     * Background colour as a plain int, 0 until a setter assigns it.
     */
    @Bindable
    protected int mBgColor;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its observer tracking for observable
     * fields with it.
     */
    protected ItemAdSpaceDiscussionBoardWidgetBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , DiscussionBoardWidgetComposer composer, CardView dbRoot, Container feed, ParticipantsWidget groupImage
        , AbsTextView groupName, AbsTextView openDiscussion, AppCompatImageView openDiscussionImage, View view3
        , View view4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composer = composer;
        this.dbRoot = dbRoot;
        this.feed = feed;
        this.groupImage = groupImage;
        this.groupName = groupName;
        this.openDiscussion = openDiscussion;
        this.openDiscussionImage = openDiscussionImage;
        this.view3 = view3;
        this.view4 = view4;
    }

    @Nullable
    public View.OnClickListener getOpenDiscussionListener() {
        return mOpenDiscussionListener;
    }

    public abstract void setOpenDiscussionListener(@Nullable View.OnClickListener openDiscussionListener);

    public int getBgColor() {
        return mBgColor;
    }

    public abstract void setBgColor(int bgColor);

    @NonNull
    public static ItemAdSpaceDiscussionBoardWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent, which is null unless the app registered
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAdSpaceDiscussionBoardWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds only if the layout maps to this binding class. attachToRoot decides
        // whether the inflated view is added to root.
        return (ItemAdSpaceDiscussionBoardWidgetBinding)DataBindingUtil.inflate(inflater, R.layout.item_ad_space_discussion_board_widget,root, attachToRoot, component);
    }

    @NonNull
    public static ItemAdSpaceDiscussionBoardWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAdSpaceDiscussionBoardWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and attachToRoot false, so the root view comes back detached and
        // the caller must attach it.
        return (ItemAdSpaceDiscussionBoardWidgetBinding)DataBindingUtil.inflate(inflater, R.layout.item_ad_space_discussion_board_widget, null, false, component);
    }

    public static ItemAdSpaceDiscussionBoardWidgetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAdSpaceDiscussionBoardWidgetBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Works on an already inflated view rather than inflating, and the cast assumes that view
        // came from this layout.
        return (ItemAdSpaceDiscussionBoardWidgetBinding)bind(component, view, R.layout.item_ad_space_discussion_board_widget);
    }
}
