/*
 * Binds a MenuItem, a selected flag and a TopMenuConfiguration onto one AbsTextView at the layout
 * root, and sends its clicks to the configuration's listener. Each setter stores its value, sets
 * its dirty bit under the object lock, notifies the property and requests a rebind. The
 * configuration is also registered as an observable in slot 0, so a whole-object change notice
 * sets the same bit. executeBindings takes and clears the bits, reads values with null checks and
 * pushes only the groups whose bits are set. The click handler reads the item and configuration at
 * click time.
 */
package co.galtefen.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;
import co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.generated.callback.OnClickListener;

public class ItemTopMenuBindingImpl extends ItemTopMenuBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final AbsTextView mboundView0;
    @Nullable
    private final View.OnClickListener mCallback51;

    public ItemTopMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is mapped, the root, which lands in bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemTopMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the single observable slot that setMenuConfiguration
        // registers into.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (AbsTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback51 = new OnClickListener(this, 1);
        // The callback is created before this point because the full refresh this schedules
        // installs it on the view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and belongs to every mask in executeBindings, so the
                // first pass applies all values and the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 132: item, 164: menuConfiguration, 182: selected
        if (132 == variableId) {
            setItem((MenuItem) variable);
        }
        else if (164 == variableId) {
            setMenuConfiguration((TopMenuLayoutManager.TopMenuConfiguration) variable);
        }
        else if (182 == variableId) {
            // Unboxing a null value here throws NullPointerException, and a non-Boolean throws
            // ClassCastException.
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable MenuItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setMenuConfiguration(@Nullable TopMenuLayoutManager.TopMenuConfiguration MenuConfiguration) {
        // Replaces the registration held in slot 0 with the new configuration, which must be an
        // Observable. After that, its change notices reach onFieldChange.
        updateRegistration(0, MenuConfiguration);
        this.mMenuConfiguration = MenuConfiguration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot, and it holds the configuration; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMenuConfiguration((TopMenuLayoutManager.TopMenuConfiguration) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuConfiguration(TopMenuLayoutManager.TopMenuConfiguration MenuConfiguration, int fieldId) {
        // Only a notice with field id 0 marks bit 0x1 and returns true. Any other field id returns
        // false, and the view is not rebound for it.
        switch (fieldId) {
            // 0: any property changed
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the view receives when the item, the configuration or its style
        // is null: a null name, background and colour, text size 0f and all caps off.
        String itemName = null;
        MenuItem item = mItem;
        boolean selected = mSelected;
        float textSize = 0f;
        TopMenuLayoutManager.TopMenuConfiguration menuConfiguration = mMenuConfiguration;
        Drawable menuConfigurationItemBackgroundDrawable = null;
        ColorStateList menuStyleTextColorSelector = null;
        boolean menuStyleTextAllCaps = false;
        MenuStyle menuStyle = null;

        // 0xa is item (0x2) or full refresh (0x8); a null item leaves the name null.
        if ((dirtyFlags & 0xaL) != 0) {
            if (item != null) {
                // read item.name
                itemName = item.getName();
            }
        }
        // 0x9 is configuration (0x1) or full refresh (0x8). For example, after only setSelected
        // the flags are 0x4, so none of these reads run and none of the style calls below are
        // made.
        if ((dirtyFlags & 0x9L) != 0) {


                if (menuConfiguration != null) {
                    // read menuConfiguration.textSize
                    textSize = menuConfiguration.getTextSize();
                    // read menuConfiguration.itemBackgroundDrawable
                    menuConfigurationItemBackgroundDrawable = menuConfiguration.getItemBackgroundDrawable();
                    // read menuConfiguration.menuStyle
                    menuStyle = menuConfiguration.getMenuStyle();
                }


                // menuStyle stays null when the configuration is null, so this one check covers
                // both cases.
                if (menuStyle != null) {
                    // read menuStyle.textColorSelector
                    menuStyleTextColorSelector = menuStyle.getTextColorSelector();
                    // read menuStyle.textAllCaps
                    menuStyleTextAllCaps = menuStyle.isTextAllCaps();
                }
        }
        // Same mask as the read block, so the view gets exactly the values just read and no stale
        // defaults.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, menuConfigurationItemBackgroundDrawable);
            this.mboundView0.setTextColor(menuStyleTextColorSelector);
            TextViewBindingAdapter.setTextSize(this.mboundView0, textSize);
            // setAllCaps exists only from API 14, so older builds skip it and keep the view's own
            // setting.
            if (getBuildSdkInt() >= 14) {
                this.mboundView0.setAllCaps(menuStyleTextAllCaps);
            }
        }
        // Item and configuration changes don't need the listener reinstalled, because the click
        // handler reads them when the click happens.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback51);
        }
        // Same 0xa mask as the name read, so the text is set only when that value was refreshed.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, itemName);
        }
        // 0xc is selected (0x4) or full refresh (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView0.setSelected(selected);
        }
    }

    /**
     * sourceId is not checked; mCallback51, created with id 1, is the one callback. The item is
     * passed as is, even when null. The click is dropped when the configuration or its listener is
     * null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // item
        MenuItem item = mItem;
        // menuConfiguration
        TopMenuLayoutManager.TopMenuConfiguration menuConfiguration = mMenuConfiguration;
        // menuConfiguration != null
        boolean menuConfigurationJavaLangObjectNull = false;
        // menuConfiguration.menuItemClickListener
        IMenuItemClickListener menuConfigurationMenuItemClickListener = null;
        // menuConfiguration.menuItemClickListener != null
        boolean menuConfigurationMenuItemClickListenerJavaLangObjectNull = false;



        menuConfigurationJavaLangObjectNull = (menuConfiguration) != (null);
        if (menuConfigurationJavaLangObjectNull) {


            // read menuConfiguration.menuItemClickListener
            menuConfigurationMenuItemClickListener = menuConfiguration.getMenuItemClickListener();

            menuConfigurationMenuItemClickListenerJavaLangObjectNull = (menuConfigurationMenuItemClickListener) != (null);
            if (menuConfigurationMenuItemClickListenerJavaLangObjectNull) {




                // Uses mItem as it is at click time, so an item that has been set but not yet
                // bound is the one reported.
                menuConfigurationMenuItemClickListener.onMenuItemClick(item);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuConfiguration
        flag 1 (0x2L): item
        flag 2 (0x4L): selected
        flag 3 (0x8L): null
    flag mapping end*/
}
