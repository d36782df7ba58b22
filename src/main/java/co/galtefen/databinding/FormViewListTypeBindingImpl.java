/*
 * Binds a form list section: a title row with an optional left label, two mandatory markers, an
 * add button, and a RecyclerView of values, driven by eleven bindable variables. Each setter
 * stores its value, raises its own dirty bit and asks for a rebind. executeBindings later
 * snapshots and clears the bits under the object lock, derives visibilities, heights and paddings
 * from the booleans, and writes only to views whose inputs changed. The 0x800 bit, set by
 * invalidateAll from the constructor, forces every view-writing step on the first pass. The item
 * decoration is the one value carried between passes, so the decoration helper always receives
 * both the old and the new one.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class FormViewListTypeBindingImpl extends FormViewListTypeBinding   {

    /**
     * Both are passed to mapBindings as null, so there are no included layouts and no views
     * located purely by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final co.galtefen.alsma.presentation.view.StyleableRelativeLayout mboundView0;
    /**
     * This ImageView at slot 3 acts as the add button: its visibility, height, top padding and
     * click listener come from hasAdd and addClickListener.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Decoration applied on the previous pass, null until the first one; it is handed to
     * setItemDecorations together with the new one.
     */
    private androidx.recyclerview.widget.RecyclerView.ItemDecoration mOldItemDecoration;

    public FormViewListTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 7 views, with slot 0 the root layout; the private
        // constructor unpacks it by index, so the slot numbers and the casts there must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local fields to the superclass, so there are no observable fields for
     * onFieldChange; slots 0 and 3 stay here as private fields and the other five go to the
     * superclass.
     */
    private FormViewListTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // Each bound view's tag is cleared once it has been mapped; setRootTag then links the root
        // to this binding, and invalidateAll queues the first full bind.
        this.mandatory.setTag(null);
        this.mandatoryLeftLabel.setTag(null);
        this.mboundView0 = (co.galtefen.alsma.presentation.view.StyleableRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        this.titleView.setTag(null);
        this.valuesList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment discards any pending per-variable bits, which loses nothing
                // because every view-writing mask in executeBindings includes 0x800.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, whether by a setter or by invalidateAll, until
            // executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter and returns false for an unknown id without
        // touching state. A value of the wrong type throws ClassCastException, and null for one of
        // the boolean ids throws NullPointerException on unboxing.
        boolean variableSet = true;
        if (192 == variableId) {
            setHasLeftLabel((boolean) variable);
        }
        else if (131 == variableId) {
            setIsMandatory((boolean) variable);
        }
        else if (92 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (110 == variableId) {
            setTitleImagePlaceholder((android.graphics.drawable.Drawable) variable);
        }
        else if (42 == variableId) {
            setItemDecoration((androidx.recyclerview.widget.RecyclerView.ItemDecoration) variable);
        }
        else if (167 == variableId) {
            setAddClickListener((android.view.View.OnClickListener) variable);
        }
        else if (17 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (16 == variableId) {
            setTitleLeftImage((co.galtefen.alsma.presentation.media.ImageData) variable);
        }
        else if (69 == variableId) {
            setHasAdd((boolean) variable);
        }
        else if (216 == variableId) {
            setToolbarStyle((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarStyle) variable);
        }
        else if (8 == variableId) {
            setHasTitle((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasLeftLabel(boolean HasLeftLabel) {
        this.mHasLeftLabel = HasLeftLabel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }
    @Override
    public void setIsMandatory(boolean IsMandatory) {
        this.mIsMandatory = IsMandatory;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setTitleImagePlaceholder(@Nullable android.graphics.drawable.Drawable TitleImagePlaceholder) {
        this.mTitleImagePlaceholder = TitleImagePlaceholder;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    @Override
    public void setItemDecoration(@Nullable androidx.recyclerview.widget.RecyclerView.ItemDecoration ItemDecoration) {
        this.mItemDecoration = ItemDecoration;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setAddClickListener(@Nullable android.view.View.OnClickListener AddClickListener) {
        this.mAddClickListener = AddClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setTitleLeftImage(@Nullable co.galtefen.alsma.presentation.media.ImageData TitleLeftImage) {
        this.mTitleLeftImage = TitleLeftImage;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setHasAdd(boolean HasAdd) {
        this.mHasAdd = HasAdd;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setToolbarStyle(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarStyle ToolbarStyle) {
        this.mToolbarStyle = ToolbarStyle;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }
    @Override
    public void setHasTitle(boolean HasTitle) {
        this.mHasTitle = HasTitle;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter called while this pass runs
        // raises a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // hasLeftLabel
        boolean hasLeftLabel = mHasLeftLabel;
        // isMandatory
        boolean isMandatory = mIsMandatory;
        // title
        java.lang.String title = mTitle;
        // titleImagePlaceholder
        android.graphics.drawable.Drawable titleImagePlaceholder = mTitleImagePlaceholder;
        // itemDecoration
        androidx.recyclerview.widget.RecyclerView.ItemDecoration itemDecoration = mItemDecoration;
        // addClickListener
        android.view.View.OnClickListener addClickListener = mAddClickListener;
        // adapter
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        // titleLeftImage
        co.galtefen.alsma.presentation.media.ImageData titleLeftImage = mTitleLeftImage;
        // hasAdd
        boolean hasAdd = mHasAdd;
        // toolbarStyle
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarStyle toolbarStyle = mToolbarStyle;
        // hasTitle
        boolean hasTitle = mHasTitle;
        // A default is used only when its block is skipped, and in that case the view write that
        // reads it is skipped too, because both test the same mask.
        int titleVisibility = 0;
        float titleViewHeight = 0f;
        float titleViewPaddingTop = 0f;
        float addHeight = 0f;
        float addPaddingTop = 0f;
        int addVisibility = 0;
        android.graphics.drawable.Drawable toolbarStyleBackground = null;
        boolean noLeftLabel = false;
        int mandatoryVisibility = 0;
        int mandatoryLeftLabelVisibility = 0;
        int titleViewVisibility = 0;

        // Mask 0x801 means hasLeftLabel changed or a full rebind is pending; title is VISIBLE only
        // when there is a left label, otherwise GONE.
        if ((dirtyFlags & 0x801L) != 0) {
            if(hasLeftLabel) {
                    dirtyFlags |= 0x80000000L;
            }
            else {
                    dirtyFlags |= 0x40000000L;
            }
            titleVisibility = hasLeftLabel ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The mandatory markers also depend on hasLeftLabel, hence mask 0x803; the 0x200000000 bit
        // raised for a true isMandatory is one trigger for computing noLeftLabel below.
        if ((dirtyFlags & 0x803L) != 0) {
            if(isMandatory) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x200000000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x100000000L;
            }
        }
        // With hasAdd true, both the title bar and the add button use form_view_edit_title_height
        // and the default top padding; with false they use forms_title_bar_height and zero
        // padding, and the add button is GONE. Each dimension is read from the resources of the
        // view it will be applied to.
        if ((dirtyFlags & 0x900L) != 0) {
            if(hasAdd) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x8000000L;
                    dirtyFlags |= 0x800000000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x400000000L;
            }
            titleViewHeight = hasAdd
                ? titleView.getResources().getDimension(R.dimen.form_view_edit_title_height)
                : titleView.getResources().getDimension(R.dimen.forms_title_bar_height);
            addVisibility = hasAdd ? android.view.View.VISIBLE : android.view.View.GONE;
            titleViewPaddingTop = hasAdd
                ? titleView.getResources().getDimension(R.dimen.form_layout_default_top_padding)
                : 0f;
            addPaddingTop = hasAdd
                ? mboundView3.getResources().getDimension(R.dimen.form_layout_default_top_padding)
                : 0f;
            addHeight = hasAdd
                ? mboundView3.getResources().getDimension(R.dimen.form_view_edit_title_height)
                : mboundView3.getResources().getDimension(R.dimen.forms_title_bar_height);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            // A null toolbarStyle yields a null background rather than an exception.
            toolbarStyleBackground = (toolbarStyle != null) ? toolbarStyle.getBackground() : null;
        }
        // Runs when hasTitle or hasLeftLabel changes; the 0x80000 bit raised for a true hasTitle
        // is the other trigger for computing noLeftLabel.
        if ((dirtyFlags & 0xc01L) != 0) {
            if(hasTitle) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }
        // !hasLeftLabel is only read when isMandatory or hasTitle needs it
        if ((dirtyFlags & 0x200082000L) != 0) {
            // When this is skipped, noLeftLabel stays false, and every later use of it is either
            // in a skipped block or combined with a false isMandatory or hasTitle.
            if ((dirtyFlags & 0x200080000L) != 0) {
                noLeftLabel = !hasLeftLabel;
            }
        }
        if ((dirtyFlags & 0x803L) != 0) {
            // Worked cases: mandatory with a left label shows mandatoryLeftLabel and hides
            // mandatory; mandatory without a left label shows mandatory and hides the other; not
            // mandatory hides both. At most one marker is visible at a time.
            boolean leftLabelShown = isMandatory ? hasLeftLabel : false;
            boolean mandatoryShown = isMandatory ? noLeftLabel : false;
            if(leftLabelShown) {
                    dirtyFlags |= 0x20000000L;
            }
            else {
                    dirtyFlags |= 0x10000000L;
            }
            if(mandatoryShown) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
            mandatoryLeftLabelVisibility = leftLabelShown ? android.view.View.VISIBLE : android.view.View.GONE;
            mandatoryVisibility = mandatoryShown ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // titleView shows only when hasTitle is true and there is no left label; with a left
            // label the text appears in title instead, so the two title views are never visible
            // together.
            boolean titleViewShown = hasTitle ? noLeftLabel : false;
            if(titleViewShown) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
            titleViewVisibility = titleViewShown ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x803L) != 0) {
            this.mandatory.setVisibility(mandatoryVisibility);
            this.mandatoryLeftLabel.setVisibility(mandatoryLeftLabelVisibility);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            // The add button and titleView get the same height and padding choice, because both
            // values are decided by hasAdd in the same block.
            co.galtefen.alsma.presentation.other.BindingAdapters.setHeight(this.mboundView3, addHeight);
            co.galtefen.alsma.presentation.other.BindingAdapters.setPaddingTop(this.mboundView3, addPaddingTop);
            this.mboundView3.setVisibility(addVisibility);
            co.galtefen.alsma.presentation.other.BindingAdapters.setHeight(this.titleView, titleViewHeight);
            co.galtefen.alsma.presentation.other.BindingAdapters.setPaddingTop(this.titleView, titleViewPaddingTop);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            this.mboundView3.setOnClickListener(addClickListener);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            // The same string goes to both title views; the visibility blocks decide which one is
            // seen.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            this.title.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleView, toolbarStyleBackground);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            this.titleView.setVisibility(titleViewVisibility);
        }
        if ((dirtyFlags & 0x888L) != 0) {
            // Reruns when the image (0x80), the placeholder (0x8) or a full rebind is dirty; the
            // image size is read from form_item_title_image_size on each call.
            co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.loadableDrawableStart(this.titleView, titleLeftImage, this.titleView.getResources().getDimension(R.dimen.form_item_title_image_size), titleImagePlaceholder);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            this.valuesList.setAdapter(adapter);
        }
        // No setter raises 0x800, so only invalidateAll reaches this list setup.
        // setNestedScrollingEnabled is called only when the build SDK is 21 or newer.
        if ((dirtyFlags & 0x800L) != 0) {
            this.valuesList.setHasFixedSize(false);
            if(getBuildSdkInt() >= 21){
                this.valuesList.setNestedScrollingEnabled(false);
            }
        }
        if ((dirtyFlags & 0x810L) != 0) {
            co.galtefen.alsma.utils.binding.RecyclerViewBindingAdapter.setItemDecorations(this.valuesList, mOldItemDecoration, itemDecoration);
            // Recording the new decoration straight after the call keeps this field equal to what
            // was last applied, so the next change passes the correct old value.
            mOldItemDecoration = itemDecoration;
        }
    }
    // dirty flag: bits 0x1-0x400 are the variables, 0x800 rebinds everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
