/*
 * Declares the view handles for the terms-with-code layout and the static entry points that create
 * them. Each inflate overload without a component falls back to DataBindingUtil's default
 * component. Both inflate paths end in DataBindingUtil.inflate with the fragment_terms_open_pass
 * layout id, while the bind overloads wrap a view that is already inflated. The constructor only
 * stores the seven views it is given, so the caller that passes in the collected views decides
 * which view lands in which field.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentTermsOpenPassBinding extends androidx.databinding.ViewDataBinding {

    /**
     * All seven view fields are final and set once in the constructor, so readers get the same
     * instances for the binding's whole lifetime.
     */
    @androidx.annotation.NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView agreeBtn;
    @androidx.annotation.NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView agreeLabel;
    @androidx.annotation.NonNull
    public final android.widget.CheckBox agreeSwitch;
    @androidx.annotation.NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView cancelBtn;
    @androidx.annotation.NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsEditText codeEdit;
    @androidx.annotation.NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView codeLabel;
    @androidx.annotation.NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView title;

    /**
     * localFieldCount is forwarded to ViewDataBinding as the number of observable fields the
     * subclass tracks. The remaining arguments map one-to-one onto the public fields.
     */
    protected FragmentTermsOpenPassBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount, co.galtefen.alsma.presentation.view.text.AbsTextView agreeBtn, co.galtefen.alsma.presentation.view.text.AbsTextView agreeLabel, android.widget.CheckBox agreeSwitch, co.galtefen.alsma.presentation.view.text.AbsTextView cancelBtn, co.galtefen.alsma.presentation.view.text.AbsEditText codeEdit, co.galtefen.alsma.presentation.view.text.AbsTextView codeLabel, co.galtefen.alsma.presentation.view.text.AbsTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.agreeBtn = agreeBtn;
        this.agreeLabel = agreeLabel;
        this.agreeSwitch = agreeSwitch;
        this.cancelBtn = cancelBtn;
        this.codeEdit = codeEdit;
        this.codeLabel = codeLabel;
        this.title = title;
        }

    @androidx.annotation.NonNull
    public static co.galtefen.databinding.FragmentTermsOpenPassBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static co.galtefen.databinding.FragmentTermsOpenPassBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout parameters, as with LayoutInflater. The result is the binding the library builds
        // for this layout, cast to this type.
        return (co.galtefen.databinding.FragmentTermsOpenPassBinding)androidx.databinding.DataBindingUtil.<co.galtefen.databinding.FragmentTermsOpenPassBinding>inflate(inflater, co.galtefen.R.layout.fragment_terms_open_pass
, root, attachToRoot, bindingComponent);
    }

    @androidx.annotation.NonNull
    public static co.galtefen.databinding.FragmentTermsOpenPassBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static co.galtefen.databinding.FragmentTermsOpenPassBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Passes no parent and false, so the view is created detached and without parent layout
        // parameters.
        return (co.galtefen.databinding.FragmentTermsOpenPassBinding)androidx.databinding.DataBindingUtil.<co.galtefen.databinding.FragmentTermsOpenPassBinding>inflate(inflater, co.galtefen.R.layout.fragment_terms_open_pass
, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from fragment_terms_open_pass, using the default component.
     */
    public static co.galtefen.databinding.FragmentTermsOpenPassBinding bind(@androidx.annotation.NonNull View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static co.galtefen.databinding.FragmentTermsOpenPassBinding bind(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Delegates to the protected ViewDataBinding.bind with this layout id and casts the
        // result.
        return (co.galtefen.databinding.FragmentTermsOpenPassBinding)bind(bindingComponent, root, co.galtefen.R.layout.fragment_terms_open_pass
);
    }
}
