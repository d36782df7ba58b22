/*
 * Declares the binding for the item_agenda_root layout. Its public final fields hold twelve views,
 * including the nested going-action binding, and its protected bindable fields hold the values
 * that drive them. The concrete subclass implements each abstract setter, and each getter returns
 * its field as it stands. The static inflate and bind methods create or attach an instance through
 * DataBindingUtil, using the default binding component unless one is given.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAgendaRootBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout actionsContainer;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView brief;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentConstraintLayout;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView durationDate;
    @NonNull
    public final ImageView image;
    @NonNull
    public final com.nex3z.flowlayout.FlowLayout itemAgendaSpeakersContainer;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView name;
    @NonNull
    public final RatingBar ratings;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * This field holds the nested ItemAgendaGoingActionBinding rather than a plain view, so its
     * views are reached through that binding's own fields and setters.
     */
    @NonNull
    public final co.galtefen.databinding.ItemAgendaGoingActionBinding schedulabeImage;
    @NonNull
    public final ImageView statusIcon;
    /**
     * The bindable fields keep Java defaults (null, false, 0f) until their setters run, so getters
     * called before the first bind return those defaults.
     */
    @Bindable
    protected co.galtefen.alsma.data.model.agenda.IItemAgendaItem mItem;
    @Bindable
    protected co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener mItemClickListener;
    @Bindable
    protected co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener mActionClickListener;
    @Bindable
    protected co.galtefen.alsma.data.models.view.AlsmaActivity mActivity;
    @Bindable
    protected String mEventTimeRange;
    @Bindable
    protected boolean mHideRatings;
    @Bindable
    protected float mRating;
    @Bindable
    protected boolean mHideSpeakers;
    @Bindable
    protected boolean mHideBrief;
    @Bindable
    protected boolean mHideSeparator;
    @Bindable
    protected boolean mHasCalendarEvent;

    /**
     * _localFieldCount tells the base class how many observable slots to reserve, and the view
     * arguments must come in the same order as the fields they fill.
     */
    protected ItemAgendaRootBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout actionsContainer, co.galtefen.alsma.presentation.view.text.AbsTextView brief, FrameLayout container, androidx.constraintlayout.widget.ConstraintLayout contentConstraintLayout, co.galtefen.alsma.presentation.view.text.AbsTextView durationDate, ImageView image, com.nex3z.flowlayout.FlowLayout itemAgendaSpeakersContainer, co.galtefen.alsma.presentation.view.text.AbsTextView name, RatingBar ratings, androidx.constraintlayout.widget.ConstraintLayout rootLayout, co.galtefen.databinding.ItemAgendaGoingActionBinding schedulabeImage, ImageView statusIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionsContainer = actionsContainer;
        this.brief = brief;
        this.container = container;
        this.contentConstraintLayout = contentConstraintLayout;
        this.durationDate = durationDate;
        this.image = image;
        this.itemAgendaSpeakersContainer = itemAgendaSpeakersContainer;
        this.name = name;
        this.ratings = ratings;
        this.rootLayout = rootLayout;
        this.schedulabeImage = schedulabeImage;
        // Registers the nested binding as a child, so its pending bindings run when this binding
        // executes its own.
        setContainedBinding(this.schedulabeImage);
        this.statusIcon = statusIcon;
    }
    public abstract void setItem(@Nullable co.galtefen.alsma.data.model.agenda.IItemAgendaItem item);
    @Nullable
    public co.galtefen.alsma.data.model.agenda.IItemAgendaItem getItem() {
        return mItem;
    }
    public abstract void setItemClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener);
    @Nullable
    public co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener getItemClickListener() {
        return mItemClickListener;
    }
    public abstract void setActionClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener);
    @Nullable
    public co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener getActionClickListener() {
        return mActionClickListener;
    }
    public abstract void setActivity(@Nullable co.galtefen.alsma.data.models.view.AlsmaActivity Activity);
    @Nullable
    public co.galtefen.alsma.data.models.view.AlsmaActivity getActivity() {
        return mActivity;
    }
    public abstract void setEventTimeRange(@Nullable String eventTimeRange);
    @Nullable
    public String getEventTimeRange() {
        return mEventTimeRange;
    }
    /**
     * The boolean and float setters take primitives and cannot receive null, so there is no unset
     * state apart from false or 0f.
     */
    public abstract void setHideRatings(boolean hideRatings);
    public boolean getHideRatings() {
        return mHideRatings;
    }
    public abstract void setRating(float rating);
    public float getRating() {
        return mRating;
    }
    public abstract void setHideSpeakers(boolean hideSpeakers);
    public boolean getHideSpeakers() {
        return mHideSpeakers;
    }
    public abstract void setHideBrief(boolean hideBrief);
    public boolean getHideBrief() {
        return mHideBrief;
    }
    public abstract void setHideSeparator(boolean hideSeparator);
    public boolean getHideSeparator() {
        return mHideSeparator;
    }
    public abstract void setHasCalendarEvent(boolean hasCalendarEvent);
    public boolean getHasCalendarEvent() {
        return mHasCalendarEvent;
    }
    /**
     * Falls back to the default component held by DataBindingUtil, which is null unless the app
     * has set one.
     */
    @NonNull
    public static ItemAgendaRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAgendaRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root supplies the layout parameters, and attachToRoot decides whether the inflated view
        // is also added to root.
        return (ItemAgendaRootBinding)DataBindingUtil.inflate(inflater, co.galtefen.R.layout.item_agenda_root, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAgendaRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAgendaRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent and false, so the view is created detached and without parent layout
        // parameters.
        return (ItemAgendaRootBinding)DataBindingUtil.<ItemAgendaRootBinding>inflate(inflater, co.galtefen.R.layout.item_agenda_root, null, false, bindingComponent);
    }
    /**
     * Attaches to a view already inflated from item_agenda_root instead of inflating a new one.
     */
    public static ItemAgendaRootBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAgendaRootBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells the base bind which binding class to create for this view.
        return (ItemAgendaRootBinding)bind(bindingComponent, view, co.galtefen.R.layout.item_agenda_root);
    }
}
