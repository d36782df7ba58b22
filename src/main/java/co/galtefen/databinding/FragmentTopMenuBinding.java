/*
 * Holds the top menu's tab bar and a bindable tab-selection listener, plus the static factories
 * that inflate or wrap the layout. The setter is left abstract so the subclass can both store the
 * listener and schedule a rebind, while the getter only reads the stored field. Factories without
 * a component fall back to DataBindingUtil's default one, and all inflation goes through
 * DataBindingUtil with the fragment_top_menu layout id.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentTopMenuBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final co.galtefen.alsma.presentation.view.TabLayout menu;
    /**
     * Written by the subclass setter and read when bindings run. It stays null until a listener is
     * set, and null can also be set explicitly.
     */
    @androidx.databinding.Bindable
    protected com.google.android.material.tabs.TabLayout.OnTabSelectedListener mTabSelectListener;

    protected FragmentTopMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount, co.galtefen.alsma.presentation.view.TabLayout menu) {
        super(bindingComponent, root, localFieldCount);
        this.menu = menu;
        }

    /**
     * The subclass stores the listener, marks it dirty and requests a rebind so that it reaches
     * the tab bar.
     */
    public abstract void setTabSelectListener(@Nullable com.google.android.material.tabs.TabLayout.OnTabSelectedListener tabSelectListener);
    @Nullable
    public com.google.android.material.tabs.TabLayout.OnTabSelectedListener getTabSelectListener() {
        // Returns the last stored listener, not one read back from the tab bar.
        return mTabSelectListener;
    }

    @androidx.annotation.NonNull
    public static co.galtefen.databinding.FragmentTopMenuBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static co.galtefen.databinding.FragmentTopMenuBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters.
        return (co.galtefen.databinding.FragmentTopMenuBinding)androidx.databinding.DataBindingUtil.<co.galtefen.databinding.FragmentTopMenuBinding>inflate(inflater, co.galtefen.R.layout.fragment_top_menu
, root, attachToRoot, bindingComponent);
    }

    @androidx.annotation.NonNull
    public static co.galtefen.databinding.FragmentTopMenuBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static co.galtefen.databinding.FragmentTopMenuBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Detached inflation: no parent, and nothing is attached.
        return (co.galtefen.databinding.FragmentTopMenuBinding)androidx.databinding.DataBindingUtil.<co.galtefen.databinding.FragmentTopMenuBinding>inflate(inflater, co.galtefen.R.layout.fragment_top_menu
, null, false, bindingComponent);
    }

    public static co.galtefen.databinding.FragmentTopMenuBinding bind(@androidx.annotation.NonNull View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static co.galtefen.databinding.FragmentTopMenuBinding bind(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Wraps an existing fragment_top_menu view through the protected ViewDataBinding.bind.
        return (co.galtefen.databinding.FragmentTopMenuBinding)bind(bindingComponent, root, co.galtefen.R.layout.fragment_top_menu
);
    }
}
