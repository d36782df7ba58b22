/*
 * Declares the typed handle for the item_agenda_event_details layout: eight view references, two
 * of them included child bindings, and ten bindable values, each with a getter and an abstract
 * setter. The values are an agenda item, an activity, a calendar button view model, two click
 * listeners, a rating and four booleans. The static inflate and bind overloads resolve through
 * DataBindingUtil with that layout id and fill a missing component with the default one. The
 * getters only return the stored fields; changing them is left to the subclass's setters.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAgendaEventDetailsBinding extends ViewDataBinding {
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView description;
    @NonNull
    public final ImageView image;
    @NonNull
    public final com.nex3z.flowlayout.FlowLayout itemAgendaSpeakersContainer;
    /**
     * An included child binding rather than a plain view, registered as a contained binding in the
     * constructor.
     */
    @NonNull
    public final ItemAgendaGoingActionBinding oldGoingButton;
    @NonNull
    public final RatingBar ratings;
    @NonNull
    public final RelativeLayout rightLayout;
    /**
     * Also an included child binding, registered in the constructor.
     */
    @NonNull
    public final FormViewCalendarActivityButtonBinding statusIcon;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView text;
    @Bindable
    protected co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener mActionClickListener;
    @Bindable
    protected co.galtefen.alsma.data.models.view.AlsmaActivity mActivity;
    @Bindable
    protected co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel mCalendarViewModel;
    /**
     * The primitive flags default to false, and mRating to 0.0, until their setters run.
     */
    @Bindable
    protected boolean mHasImage;
    @Bindable
    protected boolean mHideBrief;
    @Bindable
    protected boolean mHideRatings;
    @Bindable
    protected boolean mHideSpeakers;
    @Bindable
    protected co.galtefen.alsma.data.model.agenda.IItemAgendaItem mItem;
    @Bindable
    protected co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener mItemClickListener;
    @Bindable
    protected float mRating;

    /**
     * A subclass must pass views in this order. Swapping two arguments of the same type, such as
     * description and text, would compile but bind the wrong view.
     */
    protected ItemAgendaEventDetailsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                            co.galtefen.alsma.presentation.view.text.AbsTextView description,
                                            ImageView image, com.nex3z.flowlayout.FlowLayout itemAgendaSpeakersContainer,
                                            ItemAgendaGoingActionBinding oldGoingButton, RatingBar ratings, RelativeLayout rightLayout,
                                            FormViewCalendarActivityButtonBinding statusIcon, co.galtefen.alsma.presentation.view.text.AbsTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.image = image;
        this.itemAgendaSpeakersContainer = itemAgendaSpeakersContainer;
        this.oldGoingButton = oldGoingButton;
        // Registers the child so this binding acts as its container; statusIcon is registered the
        // same way below.
        setContainedBinding(this.oldGoingButton);
        this.ratings = ratings;
        this.rightLayout = rightLayout;
        this.statusIcon = statusIcon;
        setContainedBinding(this.statusIcon);
        this.text = text;
    }

    /**
     * Abstract so the concrete binding can mark its own dirty bits and request a rebind, as the
     * other concrete bindings in this package do.
     */
    public abstract void setActionClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener ActionClickListener);

    public abstract void setActivity(@Nullable co.galtefen.alsma.data.models.view.AlsmaActivity Activity);

    public abstract void setCalendarViewModel(@Nullable co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel);

    public abstract void setHasImage(boolean HasImage);

    public abstract void setHideBrief(boolean HideBrief);

    public abstract void setHideRatings(boolean HideRatings);

    public abstract void setHideSpeakers(boolean HideSpeakers);

    public abstract void setItem(@Nullable co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item);

    public abstract void setItemClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ItemClickListener);

    public abstract void setRating(float Rating);

    @Nullable
    public co.galtefen.alsma.data.model.agenda.IItemAgendaItem getItem() {
        return mItem;
    }

    @Nullable
    public co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener getItemClickListener() {
        return mItemClickListener;
    }

    @Nullable
    public co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener getActionClickListener() {
        return mActionClickListener;
    }

    /**
     * Returns the stored flag as set, with no fallback or derived value.
     */
    public boolean getHasImage() {
        return mHasImage;
    }

    @Nullable
    public co.galtefen.alsma.data.models.view.AlsmaActivity getActivity() {
        return mActivity;
    }

    public boolean getHideRatings() {
        return mHideRatings;
    }

    public float getRating() {
        return mRating;
    }

    public boolean getHideSpeakers() {
        return mHideSpeakers;
    }

    public boolean getHideBrief() {
        return mHideBrief;
    }

    @Nullable
    public co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel getCalendarViewModel() {
        return mCalendarViewModel;
    }

    @NonNull
    public static ItemAgendaEventDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the app-wide default component; the four-argument overload does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAgendaEventDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                        @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on item_agenda_event_details resolving to this binding type.
        return (ItemAgendaEventDetailsBinding) DataBindingUtil.<ItemAgendaEventDetailsBinding>inflate(inflater, co.galtefen.R.layout.item_agenda_event_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAgendaEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAgendaEventDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching to one.
        return (ItemAgendaEventDetailsBinding) DataBindingUtil.<ItemAgendaEventDetailsBinding>inflate(inflater, co.galtefen.R.layout.item_agenda_event_details, null, false, bindingComponent);
    }

    public static ItemAgendaEventDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAgendaEventDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For a view already inflated from item_agenda_event_details; the cast assumes that
        // layout.
        return (ItemAgendaEventDetailsBinding) bind(bindingComponent, view, co.galtefen.R.layout.item_agenda_event_details);
    }
}
