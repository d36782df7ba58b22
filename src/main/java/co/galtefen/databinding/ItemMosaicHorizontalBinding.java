/*
 * Declares the typed handle for the item_mosaic_horizontal layout. Public final fields expose its
 * views, including the nested calendar button binding, and nine bindable variables hold the item,
 * its two sublines, the date flags, the chat activity, the calendar view model and three click
 * listeners. Each variable has a concrete getter but an abstract setter, so storing a value,
 * marking it dirty and scheduling a rebind happen in a subclass. The static inflate and bind
 * methods are the entry points; they obtain the binding from DataBindingUtil or ViewDataBinding
 * for this layout and return it typed as this class.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.view.StyleableCardView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemMosaicHorizontalBinding extends ViewDataBinding {
    @NonNull
    public final AbsTextView brief;

    @NonNull
    public final View divider;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView menu;

    @NonNull
    public final StyleableCardView root;

    /**
     * Holds the binding of an included layout rather than a plain view, so the calendar button's
     * own views and view model are reached through it; the constructor registers it as a contained
     * binding.
     */
    @NonNull
    public final FormViewCalendarActivityButtonBinding statusIcon;

    @NonNull
    public final AbsTextView subline1View;

    @NonNull
    public final AbsTextView subline2View;

    @NonNull
    public final AbsTextView title;

    @Bindable
    protected IClickableClickListener mItemClickListener;

    @Bindable
    protected IActivityClickListener mActionClickListener;

    @Bindable
    protected StructuredListItem mItem;

    /**
     * Shared by both sublines: the concrete binding passes this same value, possibly null, along
     * with each subline when it renders the subline text.
     */
    @Bindable
    protected Integer mSublineDateFlags;

    @Bindable
    protected SublineItem mSubline1;

    @Bindable
    protected SublineItem mSubline2;

    @Bindable
    protected AlsmaActivity mChatActivity;

    @Bindable
    protected android.view.View.OnClickListener mMenuClickListener;

    @Bindable
    protected CalendarActivityButtonView.CalendarActivityButtonViewModel mCalendarViewModel;

    /**
     * _localFieldCount is the number of observable slots the superclass reserves for change
     * tracking; the views arrive already resolved, so this constructor only stores them.
     */
    protected ItemMosaicHorizontalBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            @NonNull AbsTextView brief, @NonNull View divider, @NonNull Guideline guideline,
            @NonNull ImageView image, @NonNull ImageView menu, @NonNull StyleableCardView root,
            @NonNull FormViewCalendarActivityButtonBinding statusIcon,
            @NonNull AbsTextView subline1View, @NonNull AbsTextView subline2View,
            @NonNull AbsTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brief = brief;
        this.divider = divider;
        this.guideline = guideline;
        this.image = image;
        this.menu = menu;
        this.root = root;
        this.statusIcon = statusIcon;
        // Ties the nested binding to this one so it follows the parent's binding lifecycle; it
        // comes after the assignment because it needs the stored non-null reference.
        setContainedBinding(this.statusIcon);
        this.subline1View = subline1View;
        this.subline2View = subline2View;
        this.title = title;
    }

    /**
     * Every setter is abstract so that the concrete binding decides which dirty bit each variable
     * raises; every getter just returns the last stored value, which is null until the matching
     * setter has been called.
     */
    public abstract void setItemClickListener(@Nullable IClickableClickListener itemClickListener);

    @Nullable
    public IClickableClickListener getItemClickListener() {
        return mItemClickListener;
    }

    public abstract void setActionClickListener(@Nullable IActivityClickListener actionClickListener);

    @Nullable
    public IActivityClickListener getActionClickListener() {
        return mActionClickListener;
    }

    public abstract void setItem(@Nullable StructuredListItem item);

    @Nullable
    public StructuredListItem getItem() {
        return mItem;
    }

    public abstract void setSublineDateFlags(@Nullable Integer sublineDateFlags);

    @Nullable
    public Integer getSublineDateFlags() {
        return mSublineDateFlags;
    }

    public abstract void setSubline1(@Nullable SublineItem subline1);

    @Nullable
    public SublineItem getSubline1() {
        return mSubline1;
    }

    public abstract void setSubline2(@Nullable SublineItem subline2);

    @Nullable
    public SublineItem getSubline2() {
        return mSubline2;
    }

    public abstract void setChatActivity(@Nullable AlsmaActivity chatActivity);

    @Nullable
    public AlsmaActivity getChatActivity() {
        return mChatActivity;
    }

    public abstract void setMenuClickListener(@Nullable android.view.View.OnClickListener menuClickListener);

    @Nullable
    public android.view.View.OnClickListener getMenuClickListener() {
        return mMenuClickListener;
    }

    public abstract void setCalendarViewModel(@Nullable CalendarActivityButtonView.CalendarActivityButtonViewModel calendarViewModel);

    @Nullable
    public CalendarActivityButtonView.CalendarActivityButtonViewModel getCalendarViewModel() {
        return mCalendarViewModel;
    }

    /**
     * Uses the default binding component; attachToRoot follows the LayoutInflater contract, so
     * with true the new row is added to root, and with false root only supplies layout parameters.
     */
    @NonNull
    public static ItemMosaicHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMosaicHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMosaicHorizontalBinding>inflate(inflater, co.galtefen.R.layout.item_mosaic_horizontal, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMosaicHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so no container layout parameters apply and the caller must add the
     * returned root view to a hierarchy itself.
     */
    @NonNull
    public static ItemMosaicHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMosaicHorizontalBinding>inflate(inflater, co.galtefen.R.layout.item_mosaic_horizontal, null, false, bindingComponent);
    }

    /**
     * Wraps a view that was already inflated from item_mosaic_horizontal, using the default
     * binding component, instead of inflating a new one.
     */
    public static ItemMosaicHorizontalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMosaicHorizontalBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        return (ItemMosaicHorizontalBinding)bind(bindingComponent, view, co.galtefen.R.layout.item_mosaic_horizontal);
    }
}
