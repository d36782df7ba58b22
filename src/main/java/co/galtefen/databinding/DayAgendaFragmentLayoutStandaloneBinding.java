/*
 * Declares the typed view handles and the single toolbar background value for the standalone day
 * agenda layout, along with the factories that create its binding. The inflate overloads and both
 * bind methods pass the day agenda layout resource to DataBindingUtil or to ViewDataBinding.bind,
 * and use the default binding component when none is given. The concrete subclass implements
 * setToolbarBg, which stores the colour in mToolbarBg for its next rebind to apply.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class DayAgendaFragmentLayoutStandaloneBinding extends ViewDataBinding {
    /**
     * Stores the six views that the subclass picks out of its bindings array; localFieldCount is
     * passed unchanged to ViewDataBinding.
     */
    protected DayAgendaFragmentLayoutStandaloneBinding(DataBindingComponent component, View view, int localFieldCount, ImageView addEvent, ImageView agendaBtn, ImageView backArrow, FrameLayout content, AbsTextView title, AbsTextView todayText) {
        super(component, view, localFieldCount);
        this.addEvent = addEvent;
        this.agendaBtn = agendaBtn;
        this.backArrow = backArrow;
        this.content = content;
        this.title = title;
        this.todayText = todayText;
    }
    @NonNull
    public final ImageView addEvent;
    @NonNull
    public final ImageView agendaBtn;
    @NonNull
    public final ImageView backArrow;
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final AbsTextView title;
    @NonNull
    public final AbsTextView todayText;
    /**
     * A primitive int, so it is 0 until setToolbarBg is first called.
     */
    @Bindable
    protected int mToolbarBg;

    /**
     * The subclass stores the value, marks it dirty and schedules a rebind.
     */
    public abstract void setToolbarBg(int toolbarBg);

    public int getToolbarBg() {
        return mToolbarBg;
    }

    /**
     * Uses the default component; attachToRoot true adds the inflated layout to root.
     */
    @NonNull
    public static DayAgendaFragmentLayoutStandaloneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every parented inflate ends here, and DataBindingUtil builds the binding for the day agenda
     * layout with the given component, which may be null.
     */
    @NonNull
    public static DayAgendaFragmentLayoutStandaloneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DayAgendaFragmentLayoutStandaloneBinding)DataBindingUtil.<DayAgendaFragmentLayoutStandaloneBinding>inflate(inflater, R.layout.day_agenda_fragment_layout_standalone, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DayAgendaFragmentLayoutStandaloneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller must place getRoot() itself.
     */
    @NonNull
    public static DayAgendaFragmentLayoutStandaloneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (DayAgendaFragmentLayoutStandaloneBinding)DataBindingUtil.<DayAgendaFragmentLayoutStandaloneBinding>inflate(inflater, R.layout.day_agenda_fragment_layout_standalone, null, false, bindingComponent);
    }
    /**
     * Uses the default component for a view that has already been inflated.
     */
    public static DayAgendaFragmentLayoutStandaloneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Builds the binding for an existing view, which has to come from the day agenda layout
     * resource.
     */
    public static DayAgendaFragmentLayoutStandaloneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (DayAgendaFragmentLayoutStandaloneBinding)bind(bindingComponent, view, R.layout.day_agenda_fragment_layout_standalone);
    }
}
