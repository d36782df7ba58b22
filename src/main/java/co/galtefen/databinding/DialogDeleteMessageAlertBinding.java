/*
 * Gives typed access to the dialog_delete_message_alert layout. It exposes only the cancel button
 * as a public AbsTextView and declares no bindable variables. Every static factory ends in
 * DataBindingUtil with that layout id, either inflating a new view tree or wrapping one already
 * inflated. The overloads without a component pass DataBindingUtil's default component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class DialogDeleteMessageAlertBinding extends ViewDataBinding {
    @NonNull
    public final AbsTextView cancelBtn;

    /**
     * Keeps the cancel button reference once the base class holds the component, the root and the
     * observed field count.
     */
    protected DialogDeleteMessageAlertBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AbsTextView cancelBtn
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
    }
    @NonNull
    public static DialogDeleteMessageAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogDeleteMessageAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<DialogDeleteMessageAlertBinding>inflate(inflater, co.galtefen.R.layout.dialog_delete_message_alert, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogDeleteMessageAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogDeleteMessageAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the caller must add the returned root to a
        // container itself.
        return androidx.databinding.DataBindingUtil.<DialogDeleteMessageAlertBinding>inflate(inflater, co.galtefen.R.layout.dialog_delete_message_alert, null, false, bindingComponent);
    }
    public static DialogDeleteMessageAlertBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogDeleteMessageAlertBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id picks which binding DataBindingUtil creates for view before the cast.
        return (DialogDeleteMessageAlertBinding)bind(bindingComponent, view, co.galtefen.R.layout.dialog_delete_message_alert);
    }
}
