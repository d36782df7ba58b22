/*
 * Declares the binding for the scrolling agenda container layout. Public fields hold its arrow,
 * button and indicator views, the view pager and two included bindings, while protected bindable
 * fields hold the data that setters supply. Getters return those fields directly, and the setters
 * are abstract, so a concrete subclass decides how values reach the views. Static inflate and bind
 * methods create or attach an instance for the item_agenda_scrolling_container layout, with either
 * an explicit binding component or the default one from DataBindingUtil.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.galtefen.R;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Extends ViewDataBinding, which provides rebind scheduling and support for included bindings.
 */
public abstract class ItemAgendaScrollingContainerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowRight;
    @NonNull
    public final FrameLayout buttonContainer;
    @NonNull
    public final LinearLayout indicatorContainer;
    @NonNull
    public final AbsTextView indicatorText;
    /**
     * Included layouts are held as their bindings, not as views; their root views are reached
     * through getRoot.
     */
    @NonNull
    public final ItemAgendaGoingActionBinding schedulabeImage;
    @NonNull
    public final FormViewCalendarActivityButtonBinding statusIcon;
    @NonNull
    public final ViewPager viewPager;
    /**
     * The protected bindable fields are written by subclass setters and read back through the
     * getters below. Reference fields start null and the two booleans start false.
     */
    @Bindable
    protected IActivityClickListener mActionClickListener;
    @Bindable
    protected AlsmaActivity mActivity;
    @Bindable
    protected PagerAdapter mAdapter;
    @Bindable
    protected CalendarActivityButtonView.CalendarActivityButtonViewModel mCalendarViewModel;
    @Bindable
    protected IItemAgendaItem mCurrentItem;
    @Bindable
    protected boolean mHasLeft;
    @Bindable
    protected boolean mHasRight;
    @Bindable
    protected CharSequence mSliderSelectorText;

    /**
     * The int i goes straight to ViewDataBinding, where it sets the number of observed-object
     * slots. Each included binding is passed to setContainedBinding right after assignment, which
     * links it to this binding as its parent.
     */
    protected ItemAgendaScrollingContainerBinding(DataBindingComponent dataBindingComponent, View view, int i, ImageView imageView, FrameLayout frameLayout, LinearLayout linearLayout, AbsTextView absTextView, ItemAgendaGoingActionBinding itemAgendaGoingActionBinding, FormViewCalendarActivityButtonBinding formViewCalendarActivityButtonBinding, ViewPager viewPager2) {
        super(dataBindingComponent, view, i);
        this.arrowRight = imageView;
        this.buttonContainer = frameLayout;
        this.indicatorContainer = linearLayout;
        this.indicatorText = absTextView;
        this.schedulabeImage = itemAgendaGoingActionBinding;
        setContainedBinding(this.schedulabeImage);
        this.statusIcon = formViewCalendarActivityButtonBinding;
        setContainedBinding(this.statusIcon);
        this.viewPager = viewPager2;
    }

    /**
     * Returns the stored text, which may be null if no text has been set.
     */
    @Nullable
    public CharSequence getSliderSelectorText() {
        return this.mSliderSelectorText;
    }

    /**
     * Each setter is abstract; the concrete subclass decides how the value is stored and how the
     * views are updated.
     */
    public abstract void setAdapter(@Nullable PagerAdapter pagerAdapter);

    public abstract void setCurrentItem(@Nullable IItemAgendaItem iItemAgendaItem);

    public abstract void setActivity(@Nullable AlsmaActivity alsmaActivity);

    public abstract void setActionClickListener(@Nullable IActivityClickListener iActivityClickListener);

    public abstract void setCalendarViewModel(@Nullable CalendarActivityButtonView.CalendarActivityButtonViewModel calendarActivityButtonViewModel);

    public abstract void setHasLeft(boolean hasLeft);

    public abstract void setHasRight(boolean hasRight);

    public abstract void setSliderSelectorText(@Nullable CharSequence charSequence);

    /**
     * hasLeft and hasRight are primitives, so they cannot be null and read false until set.
     */
    public boolean getHasLeft() {
        return this.mHasLeft;
    }

    public boolean getHasRight() {
        return this.mHasRight;
    }

    @Nullable
    public PagerAdapter getAdapter() {
        return this.mAdapter;
    }

    @Nullable
    public IItemAgendaItem getCurrentItem() {
        return this.mCurrentItem;
    }

    @Nullable
    public AlsmaActivity getActivity() {
        return this.mActivity;
    }

    @Nullable
    public IActivityClickListener getActionClickListener() {
        return this.mActionClickListener;
    }

    @Nullable
    public CalendarActivityButtonView.CalendarActivityButtonViewModel getCalendarViewModel() {
        return this.mCalendarViewModel;
    }

    @NonNull
    public static ItemAgendaScrollingContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAgendaScrollingContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates item_agenda_scrolling_container through DataBindingUtil, so the returned
        // binding already holds its views and included bindings.
        return (ItemAgendaScrollingContainerBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_agenda_scrolling_container, viewGroup, attachToParent, dataBindingComponent);
    }

    @NonNull
    public static ItemAgendaScrollingContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAgendaScrollingContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // With no parent and no attach, the root is created detached and gets its layout params
        // from whatever later adds it.
        return (ItemAgendaScrollingContainerBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_agenda_scrolling_container, null, false, dataBindingComponent);
    }

    /**
     * Wraps an already inflated view of this layout, using the default component.
     */
    public static ItemAgendaScrollingContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAgendaScrollingContainerBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Delegates to ViewDataBinding.bind with this layout id, so the view passed in must come
        // from item_agenda_scrolling_container.
        return (ItemAgendaScrollingContainerBinding) bind(dataBindingComponent, view, R.layout.item_agenda_scrolling_container);
    }
}
