/*
 * Declares the typed binding for the chat_block_contacts layout: the LinearLayout root, the
 * included toolbar binding and one bindable toolbar configuration. The static inflate and bind
 * methods create or attach an instance through DataBindingUtil, using the default binding
 * component unless one is passed. The concrete subclass supplies the setter and the rebind logic.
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

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;

public abstract class ChatBlockContactsBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Bindable configuration passed down to the included toolbar binding; getToolbarConfig returns
     * it without side effects.
     */
    @Bindable
    protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;
    @NonNull
    public final android.widget.LinearLayout blockFragment;
    @NonNull
    public final LayoutToolbarLayoutManagerBinding toolbarHolder;

    protected ChatBlockContactsBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.LinearLayout blockFragment
        , LayoutToolbarLayoutManagerBinding toolbarHolder
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.blockFragment = blockFragment;
        this.toolbarHolder = toolbarHolder;
        // Registers the included toolbar binding as a child of this one.
        setContainedBinding(this.toolbarHolder);
    }
    public abstract void setToolbarConfig(@Nullable ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig);
    @Nullable
    public ToolbarLayoutManager.ToolbarConfiguration getToolbarConfig() {
        return mToolbarConfig;
    }

    @NonNull
    public static ChatBlockContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatBlockContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ChatBlockContactsBinding)DataBindingUtil.<ChatBlockContactsBinding>inflate(inflater, R.layout.chat_block_contacts, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChatBlockContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatBlockContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy itself.
        return (ChatBlockContactsBinding)DataBindingUtil.<ChatBlockContactsBinding>inflate(inflater, R.layout.chat_block_contacts, null, false, bindingComponent);
    }
    public static ChatBlockContactsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ChatBlockContactsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to an already inflated view; the view must come from the chat_block_contacts
        // layout for the cast to hold.
        return (ChatBlockContactsBinding)bind(bindingComponent, view, R.layout.chat_block_contacts);
    }
}
