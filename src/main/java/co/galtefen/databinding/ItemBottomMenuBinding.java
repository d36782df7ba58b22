/*
 * Declares the view handles and bindable state for the bottom menu item layout, and the ways to
 * obtain a binding for it. Two text views are exposed as final fields. Five bindable values live
 * in protected fields that the concrete subclass writes through its setters; the getters here only
 * read them back. Every inflate and bind factory goes through DataBindingUtil with
 * R.layout.item_bottom_menu and casts the result to this type.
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
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.presentation.fragment.content.layout.BottomMenuLayoutManager;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemBottomMenuBinding extends ViewDataBinding {
    @NonNull
    public final AbsTextView chatMessagesIndicator;
    @NonNull
    public final AbsTextView itemView;
    // variables
    @Bindable
    protected MenuItem mItem;
    @Bindable
    protected BottomMenuLayoutManager.BottomMenuConfiguration mMenuConfiguration;
    /**
     * The count feeds the chat messages indicator; mSelectedColor is an int the subclass passes to
     * setTintBg.
     */
    @Bindable
    protected int mNotificationCount;
    @Bindable
    protected boolean mSelected;
    @Bindable
    protected int mSelectedColor;

    /**
     * Called by the concrete class with views it has already looked up; _localFieldCount is the
     * number of observable values it may register.
     */
    protected ItemBottomMenuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AbsTextView chatMessagesIndicator,
                                    AbsTextView itemView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatMessagesIndicator = chatMessagesIndicator;
        this.itemView = itemView;
    }

    /**
     * The subclass implements each setter so that it records the change and schedules a rebind.
     */
    public abstract void setItem(@Nullable MenuItem Item);

    public abstract void setMenuConfiguration(@Nullable BottomMenuLayoutManager.BottomMenuConfiguration MenuConfiguration);

    public abstract void setSelected(boolean Selected);

    public abstract void setNotificationCount(int NotificationCount);

    public abstract void setSelectedColor(int SelectedColor);

    @Nullable
    public MenuItem getItem() {
        return mItem;
    }

    @Nullable
    public BottomMenuLayoutManager.BottomMenuConfiguration getMenuConfiguration() {
        return mMenuConfiguration;
    }

    public boolean getSelected() {
        return mSelected;
    }

    public int getNotificationCount() {
        return mNotificationCount;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    /**
     * Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemBottomMenuBinding) DataBindingUtil.inflate(inflater, R.layout.item_bottom_menu, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a container itself.
     */
    @NonNull
    public static ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemBottomMenuBinding) DataBindingUtil.inflate(inflater, R.layout.item_bottom_menu, null, false, bindingComponent);
    }

    public static ItemBottomMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated view; the cast assumes that view was inflated from
     * item_bottom_menu.
     */
    public static ItemBottomMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemBottomMenuBinding) bind(bindingComponent, view, R.layout.item_bottom_menu);
    }
}
