/*
 * Base binding for the item_mosaic_vertical layout. It exposes nine views, one of which
 * (statusIcon) is a nested FormViewCalendarActivityButtonBinding, and nine bindable values. These
 * values are the item, two sublines, an integer of date flags, a chat activity, a calendar button
 * view model and three click listeners. Subclasses implement the setters and store into the
 * protected fields that the getters return. The static inflate and bind methods resolve
 * item_mosaic_vertical through DataBindingUtil, using the default DataBindingComponent when none
 * is given.
 */
package co.galtefen.databinding;

public abstract class ItemMosaicVerticalBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.view.View divider;
    /**
     * Held like the other views, although a ConstraintLayout Guideline only positions constraints
     * and draws nothing.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @androidx.annotation.NonNull
    public final android.widget.ImageView image;
    @androidx.annotation.NonNull
    public final android.widget.ImageView menu;
    @androidx.annotation.NonNull
    public final co.galtefen.alsma.presentation.view.StyleableCardView root;
    /**
     * A child binding rather than a view; the constructor registers it as contained in this
     * binding.
     */
    @androidx.annotation.NonNull
    public final co.galtefen.databinding.FormViewCalendarActivityButtonBinding statusIcon;
    @androidx.annotation.NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView subline1View;
    @androidx.annotation.NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView subline2View;
    @androidx.annotation.NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView title;
    /**
     * Each bindable field is protected so that the implementing class can write it, and each stays
     * null until its setter runs.
     */
    @androidx.databinding.Bindable
    protected co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener mItemClickListener;
    @androidx.databinding.Bindable
    protected co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener mActionClickListener;
    @androidx.databinding.Bindable
    protected co.galtefen.alsma.data.model.StructuredListItem mItem;
    /**
     * Boxed so that it can be null when no flags are given; anything that unboxes it must check
     * for null first or get a NullPointerException.
     */
    @androidx.databinding.Bindable
    protected java.lang.Integer mSublineDateFlags;
    @androidx.databinding.Bindable
    protected co.galtefen.alsma.data.model.SublineItem mSubline1;
    /**
     * Kept apart from mSubline1 so that each subline view can have its own value.
     */
    @androidx.databinding.Bindable
    protected co.galtefen.alsma.data.model.SublineItem mSubline2;
    @androidx.databinding.Bindable
    protected co.galtefen.alsma.data.models.view.AlsmaActivity mChatActivity;
    @androidx.databinding.Bindable
    protected android.view.View.OnClickListener mMenuClickListener;
    @androidx.databinding.Bindable
    protected co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel mCalendarViewModel;

    /**
     * Receives views already located by the caller; _localFieldCount is passed through to
     * ViewDataBinding unchanged.
     */
    protected ItemMosaicVerticalBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount,
                                        android.view.View divider, androidx.constraintlayout.widget.Guideline guideline, android.widget.ImageView image, android.widget.ImageView menu, co.galtefen.alsma.presentation.view.StyleableCardView root, co.galtefen.databinding.FormViewCalendarActivityButtonBinding statusIcon, co.galtefen.alsma.presentation.view.text.AbsTextView subline1View, co.galtefen.alsma.presentation.view.text.AbsTextView subline2View, co.galtefen.alsma.presentation.view.text.AbsTextView title
                                        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.guideline = guideline;
        this.image = image;
        this.menu = menu;
        this.root = root;
        this.statusIcon = statusIcon;
        // Reads this.statusIcon, so it must come after the assignment above; placed before it, the
        // contained binding would be null. The child's rebind requests then go through this
        // binding.
        setContainedBinding(this.statusIcon);
        this.subline1View = subline1View;
        this.subline2View = subline2View;
        this.title = title;
    }
    /**
     * Declared without a body; getItemClickListener returns only what the implementing class
     * stores in mItemClickListener.
     */
    public abstract void setItemClickListener(@androidx.annotation.Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ItemClickListener);
    @androidx.annotation.Nullable
    public co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener getItemClickListener() {
        return mItemClickListener;
    }
    /**
     * The action listener has its own type, IActivityClickListener, separate from the item click
     * listener.
     */
    public abstract void setActionClickListener(@androidx.annotation.Nullable co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener ActionClickListener);
    @androidx.annotation.Nullable
    public co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener getActionClickListener() {
        return mActionClickListener;
    }
    public abstract void setItem(@androidx.annotation.Nullable co.galtefen.alsma.data.model.StructuredListItem Item);
    @androidx.annotation.Nullable
    public co.galtefen.alsma.data.model.StructuredListItem getItem() {
        return mItem;
    }
    /**
     * Takes a boxed Integer, so null is accepted and is returned by the getter as is.
     */
    public abstract void setSublineDateFlags(@androidx.annotation.Nullable java.lang.Integer SublineDateFlags);
    @androidx.annotation.Nullable
    public java.lang.Integer getSublineDateFlags() {
        return mSublineDateFlags;
    }
    public abstract void setSubline1(@androidx.annotation.Nullable co.galtefen.alsma.data.model.SublineItem Subline1);
    @androidx.annotation.Nullable
    public co.galtefen.alsma.data.model.SublineItem getSubline1() {
        return mSubline1;
    }
    public abstract void setSubline2(@androidx.annotation.Nullable co.galtefen.alsma.data.model.SublineItem Subline2);
    @androidx.annotation.Nullable
    public co.galtefen.alsma.data.model.SublineItem getSubline2() {
        return mSubline2;
    }
    /**
     * As with the other setters, the stored value is visible through getChatActivity only if the
     * implementation writes mChatActivity.
     */
    public abstract void setChatActivity(@androidx.annotation.Nullable co.galtefen.alsma.data.models.view.AlsmaActivity ChatActivity);
    @androidx.annotation.Nullable
    public co.galtefen.alsma.data.models.view.AlsmaActivity getChatActivity() {
        return mChatActivity;
    }
    public abstract void setMenuClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener MenuClickListener);
    @androidx.annotation.Nullable
    public android.view.View.OnClickListener getMenuClickListener() {
        return mMenuClickListener;
    }
    /**
     * Takes the nested view model type from CalendarActivityButtonView.
     */
    public abstract void setCalendarViewModel(@androidx.annotation.Nullable co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel);
    @androidx.annotation.Nullable
    public co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel getCalendarViewModel() {
        return mCalendarViewModel;
    }
    @androidx.annotation.NonNull
    public static ItemMosaicVerticalBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static ItemMosaicVerticalBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_mosaic_vertical under root, attaching only when
        // attachToRoot is true, and returns the binding for the new tree.
        return androidx.databinding.DataBindingUtil.<ItemMosaicVerticalBinding>inflate(inflater, co.galtefen.R.layout.item_mosaic_vertical, root, attachToRoot, bindingComponent);
    }
    @androidx.annotation.NonNull
    public static ItemMosaicVerticalBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static ItemMosaicVerticalBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // No parent is given and nothing is attached, so the caller must add binding.getRoot() to
        // a container itself.
        return androidx.databinding.DataBindingUtil.<ItemMosaicVerticalBinding>inflate(inflater, co.galtefen.R.layout.item_mosaic_vertical, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from item_mosaic_vertical; nothing is inflated here.
     */
    public static ItemMosaicVerticalBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemMosaicVerticalBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Looks up the binding for this layout id on the given view and casts the result to this
        // base type.
        return (ItemMosaicVerticalBinding)bind(bindingComponent, view, co.galtefen.R.layout.item_mosaic_vertical);
    }
}
