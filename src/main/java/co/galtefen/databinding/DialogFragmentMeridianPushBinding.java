/*
 * Gives typed access to the dialog_fragment_meridian_push layout: a button container, close and
 * open text buttons, a title text and one bindable MeridianPushDialogViewModel. A subclass
 * implements setViewModel and decides how the model reaches the views; getViewModel only returns
 * the field that subclass writes. The static inflate and bind overloads each end in
 * DataBindingUtil with that layout id, and those without a component use DataBindingUtil's
 * default.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.model.MeridianPushDialogViewModel;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class DialogFragmentMeridianPushBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout buttonsContainer;
    @NonNull
    public final AbsTextView close;
    @NonNull
    public final AbsTextView open;
    @NonNull
    public final AbsTextView titleText;
    @Bindable
    protected MeridianPushDialogViewModel mViewModel;

    /**
     * Stores the four view references in the order the subclass passes them. The three text views
     * share the AbsTextView type, so swapping arguments would compile yet wire the wrong view to a
     * field.
     */
    protected DialogFragmentMeridianPushBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout buttonsContainer
        , AbsTextView close
        , AbsTextView open
        , AbsTextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonsContainer = buttonsContainer;
        this.close = close;
        this.open = open;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable MeridianPushDialogViewModel viewModel);
    @Nullable
    public MeridianPushDialogViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogFragmentMeridianPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFragmentMeridianPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<DialogFragmentMeridianPushBinding>inflate(inflater, co.galtefen.R.layout.dialog_fragment_meridian_push, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogFragmentMeridianPushBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFragmentMeridianPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, so the caller attaches the root itself.
        return androidx.databinding.DataBindingUtil.<DialogFragmentMeridianPushBinding>inflate(inflater, co.galtefen.R.layout.dialog_fragment_meridian_push, null, false, bindingComponent);
    }
    public static DialogFragmentMeridianPushBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogFragmentMeridianPushBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects which binding DataBindingUtil builds for view before the cast.
        return (DialogFragmentMeridianPushBinding)bind(bindingComponent, view, co.galtefen.R.layout.dialog_fragment_meridian_push);
    }
}
