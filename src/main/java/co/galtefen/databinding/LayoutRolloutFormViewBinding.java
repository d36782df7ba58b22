/*
 * Declares the rollout button layout's label view, its two bindable values (label text and click
 * listener) and the static factories that yield a binding for layout_rollout_form_view. Both
 * inflate paths build the layout through DataBindingUtil, and bind attaches to a view already
 * inflated from it; the result is the concrete subclass that the data-binding runtime pairs with
 * this layout. Getters return the stored fields directly, while the setters are abstract so that
 * the subclass records which value changed and schedules a rebind.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Binding for the rollout button of a form, which shows or hides the fields under it: the button label and its click listener.
 */
public abstract class LayoutRolloutFormViewBinding extends ViewDataBinding {
    /**
     * The label view mapped from the layout, assigned once in the constructor.
     */
    @NonNull
    public final AbsTextView textView;

    /**
     * Text last passed to setText, null before any call; executeBindings in the subclass pushes it
     * to the label.
     */
    @Bindable
    protected String mText;

    /**
     * Listener last passed to setClickListener; the subclass sets it on the root layout, so null
     * removes it there.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    protected LayoutRolloutFormViewBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, AbsTextView textView) {
        // _localFieldCount tells the base class how many observable fields to track; the subclass
        // gives 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public abstract void setText(@Nullable String text);

    @Nullable
    public String getText() {
        return mText;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static LayoutRolloutFormViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component from DataBindingUtil, possibly null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutRolloutFormViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // root may be null only when attachToRoot is false, as with LayoutInflater.
        return DataBindingUtil.<LayoutRolloutFormViewBinding>inflate(inflater, R.layout.layout_rollout_form_view, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutRolloutFormViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutRolloutFormViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Inflates unattached, leaving the caller to place the root view.
        return DataBindingUtil.<LayoutRolloutFormViewBinding>inflate(inflater, R.layout.layout_rollout_form_view, null, false, component);
    }

    public static LayoutRolloutFormViewBinding bind(@NonNull View view) {
        // Uses the default component from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutRolloutFormViewBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // Binds the view by this layout id; the cast needs a view inflated from
        // layout_rollout_form_view.
        return (LayoutRolloutFormViewBinding)bind(component, view, R.layout.layout_rollout_form_view);
    }
}
