package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the bottom menu layout, with no variables and one view exposed, the container.
 */
public abstract class  LayoutBottomMenuLayoutManagerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;

    /**
     * Inflates the view and sets the binding for Views.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The new instance.
     */
    @NonNull
    public static LayoutBottomMenuLayoutManagerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view and sets the binding for Views.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param bindingComponent The DataBindingComponent to use with the binding.
     * @return The new instance.
     */
    @NonNull
    public static LayoutBottomMenuLayoutManagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent and attachToRoot false. The caller adds
        // binding.getRoot() to a parent.
        return inflate(inflater, null, false, bindingComponent);
    }

    /**
     * Inflates the view into the given parent and sets the binding for Views.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The view group that should be the parent of the inflated View.
     * @param attachToRoot true if the root view should be the parent of the inflated hierarchy.
     * @return The new instance.
     */
    @NonNull
    public static LayoutBottomMenuLayoutManagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view into the given parent and sets the binding for Views.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The view group that should be the parent of the inflated View.
     * @param attachToRoot true if the root view should be the parent of the inflated hierarchy.
     * @param bindingComponent The DataBindingComponent to use with the binding.
     * @return The new instance.
     */
    @NonNull
    public static LayoutBottomMenuLayoutManagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id selects this binding class.
        return (LayoutBottomMenuLayoutManagerBinding)androidx.databinding.DataBindingUtil
            .<LayoutBottomMenuLayoutManagerBinding>inflate(inflater, co.galtefen.R.layout.layout_bottom_menu_layout_manager, root, attachToRoot, bindingComponent);
    }
    public static LayoutBottomMenuLayoutManagerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutBottomMenuLayoutManagerBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The view must be the top view of layout_bottom_menu_layout_manager, or the cast fails.
        return (LayoutBottomMenuLayoutManagerBinding)bind(bindingComponent, view, co.galtefen.R.layout.layout_bottom_menu_layout_manager);
    }

    /**
     * container is the same view as root_, since it fills binding slot 0.
     */
    protected LayoutBottomMenuLayoutManagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.LinearLayout container
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.container = container;
    }
}
