/*
 * Declares the years screen's views (a toolbar with an add button and a today label, plus a list),
 * a bindable toolbar background value, and the static entry points that build the binding. The
 * setter is abstract so the subclass can record the change and schedule a rebind, while the getter
 * just returns the stored int. Overloads without a component use DataBindingUtil's default one,
 * and every path resolves through the fragment_years layout id.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentYearsBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.ImageView addButton;
    @androidx.annotation.NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView todayText;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView yearsList;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout yearsToolbar;
    /**
     * A plain int, so it reads 0 until a value is set; that 0 is what the subclass applies on its
     * first pass if nothing was set before.
     */
    @androidx.databinding.Bindable
    protected int mToolbarBg;

    /**
     * Stores the four views as given; the subclass decides which collected view fills each
     * parameter.
     */
    protected FragmentYearsBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount, android.widget.ImageView addButton, co.galtefen.alsma.presentation.view.text.AbsTextView todayText, androidx.recyclerview.widget.RecyclerView yearsList, android.widget.RelativeLayout yearsToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.todayText = todayText;
        this.yearsList = yearsList;
        this.yearsToolbar = yearsToolbar;
        }

    /**
     * The subclass stores the value, sets its dirty bit and requests a rebind.
     */
    public abstract void setToolbarBg(int toolbarBg);
    public int getToolbarBg() {
        // Returns the stored value, not anything read back from the toolbar.
        return mToolbarBg;
    }

    @androidx.annotation.NonNull
    public static co.galtefen.databinding.FragmentYearsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static co.galtefen.databinding.FragmentYearsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot true adds the view to root; false only borrows root's layout parameters.
        return (co.galtefen.databinding.FragmentYearsBinding)androidx.databinding.DataBindingUtil.<co.galtefen.databinding.FragmentYearsBinding>inflate(inflater, co.galtefen.R.layout.fragment_years
, root, attachToRoot, bindingComponent);
    }

    @androidx.annotation.NonNull
    public static co.galtefen.databinding.FragmentYearsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static co.galtefen.databinding.FragmentYearsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Passes no parent and does not attach the view.
        return (co.galtefen.databinding.FragmentYearsBinding)androidx.databinding.DataBindingUtil.<co.galtefen.databinding.FragmentYearsBinding>inflate(inflater, co.galtefen.R.layout.fragment_years
, null, false, bindingComponent);
    }

    public static co.galtefen.databinding.FragmentYearsBinding bind(@androidx.annotation.NonNull View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static co.galtefen.databinding.FragmentYearsBinding bind(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Wraps an existing fragment_years view through ViewDataBinding.bind and casts the result.
        return (co.galtefen.databinding.FragmentYearsBinding)bind(bindingComponent, root, co.galtefen.R.layout.fragment_years
);
    }
}
