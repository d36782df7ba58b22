/*
 * Declares the typed view handles and the view-model slot for the countdown layout, along with the
 * static entry points that create a binding for it. The inflate overloads and both bind methods
 * pass the countdown layout resource to DataBindingUtil or to ViewDataBinding.bind, and use the
 * default binding component when the caller gives none. The concrete subclass fills the fields and
 * implements setViewModel. A caller gets a binding from one of these factories, then sets a
 * CountDownViewConfiguration so the subclass can push its values into the views.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.list.CountDownViewConfiguration;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class CountdownViewLayoutManagerBinding extends ViewDataBinding {
    /**
     * The root arrives as the view parameter, so the three plain separator views come in as view1,
     * view2 and view3 and are stored in the fields view, view1 and view2. localFieldCount is
     * passed unchanged to ViewDataBinding, which takes it as the number of observable objects this
     * binding can watch.
     */
    protected CountdownViewLayoutManagerBinding(DataBindingComponent component, View view, int localFieldCount, AbsTextView countdownText, FrameLayout daysGroup, AbsTextView daysLabel, AbsTextView daysNumber, FrameLayout hoursGroup, AbsTextView hoursLabel, AbsTextView hoursNumber, FrameLayout minutesGroup, AbsTextView minutesLabel, AbsTextView minutesNumber, FrameLayout secondsGroup, AbsTextView secondsLabel, AbsTextView secondsNumber, AbsTextView sloganText, View view1, View view2, View view3) {
        super(component, view, localFieldCount);
        this.countdownText = countdownText;
        this.daysGroup = daysGroup;
        this.daysLabel = daysLabel;
        this.daysNumber = daysNumber;
        this.hoursGroup = hoursGroup;
        this.hoursLabel = hoursLabel;
        this.hoursNumber = hoursNumber;
        this.minutesGroup = minutesGroup;
        this.minutesLabel = minutesLabel;
        this.minutesNumber = minutesNumber;
        this.secondsGroup = secondsGroup;
        this.secondsLabel = secondsLabel;
        this.secondsNumber = secondsNumber;
        this.sloganText = sloganText;
        this.view = view1;
        this.view1 = view2;
        this.view2 = view3;
    }
    @NonNull
    public final AbsTextView countdownText;
    @NonNull
    public final FrameLayout daysGroup;
    @NonNull
    public final AbsTextView daysLabel;
    @NonNull
    public final AbsTextView daysNumber;
    @NonNull
    public final FrameLayout hoursGroup;
    @NonNull
    public final AbsTextView hoursLabel;
    @NonNull
    public final AbsTextView hoursNumber;
    @NonNull
    public final FrameLayout minutesGroup;
    @NonNull
    public final AbsTextView minutesLabel;
    @NonNull
    public final AbsTextView minutesNumber;
    @NonNull
    public final FrameLayout secondsGroup;
    @NonNull
    public final AbsTextView secondsLabel;
    @NonNull
    public final AbsTextView secondsNumber;
    @NonNull
    public final AbsTextView sloganText;
    @NonNull
    public final View view;
    @NonNull
    public final View view1;
    @NonNull
    public final View view2;
    /**
     * Written by the subclass's setViewModel and may be null, in which case getViewModel returns
     * null.
     */
    @Bindable
    protected CountDownViewConfiguration mViewModel;

    /**
     * CountdownViewLayoutManagerBindingImpl implements this by storing the model, moving its
     * observer onto it and scheduling a rebind, and it accepts null.
     */
    public abstract void setViewModel(@Nullable CountDownViewConfiguration viewModel);

    @Nullable
    public CountDownViewConfiguration getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the app-wide default DataBindingComponent; when attachToRoot is true the inflated
     * layout is added to root.
     */
    @NonNull
    public static CountdownViewLayoutManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every parented inflate ends here, and DataBindingUtil builds the binding for the countdown
     * layout resource with the given component, which may be null.
     */
    @NonNull
    public static CountdownViewLayoutManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CountdownViewLayoutManagerBinding)DataBindingUtil.<CountdownViewLayoutManagerBinding>inflate(inflater, R.layout.countdown_view_layout_manager, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and the default component, delegating to the overload below.
     */
    @NonNull
    public static CountdownViewLayoutManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null root and attachToRoot false, so the caller must add getRoot() to a view
     * hierarchy itself.
     */
    @NonNull
    public static CountdownViewLayoutManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (CountdownViewLayoutManagerBinding)DataBindingUtil.<CountdownViewLayoutManagerBinding>inflate(inflater, R.layout.countdown_view_layout_manager, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from the countdown layout, using the default component.
     */
    public static CountdownViewLayoutManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Builds the binding for an existing view; the view has to come from the countdown layout
     * resource named here.
     */
    public static CountdownViewLayoutManagerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (CountdownViewLayoutManagerBinding)bind(bindingComponent, view, R.layout.countdown_view_layout_manager);
    }
}
