/*
 * Binds one bottom menu entry: the entry name, and a selected state that switches the font, the
 * checked state and the visibility of a tinted marker view. It also binds a notification counter
 * that hides at zero and a click on the whole row that goes to the menu configuration's item click
 * listener. Setters store a value, set one bit in mDirtyFlags under the lock and request a rebind;
 * executeBindings takes the bits and updates only the views whose inputs changed. The menu
 * configuration is observed as field 0 but draws nothing; its listener is looked up only when a
 * click happens.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;
import co.galtefen.alsma.presentation.fragment.content.layout.BottomMenuLayoutManager;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.generated.callback.OnClickListener;

public class ItemBottomMenuBindingImpl extends ItemBottomMenuBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    /**
     * There are no includes and no extra id map. The four bound views sit at bindings[0] (row
     * layout), [1] (marker view), [2] (name text) and [3] (counter text).
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final View mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback75;
    // dirty flag
    private long mDirtyFlags = -1;

    public ItemBottomMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of slots in the bindings array, one per bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemBottomMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 becomes chatMessagesIndicator and index 2 becomes itemView; the 1 is the single
        // observed field slot, used by the menu configuration.
        super(bindingComponent, root, 1, (AbsTextView) bindings[3], (AbsTextView) bindings[2]);
        this.chatMessagesIndicator.setTag(null);
        this.itemView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback75 = new OnClickListener(this, 1);
        // Replaces the -1 start value with the full-rebind bit, so the first pass writes
        // everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bits are 0x1 menu configuration, 0x2 item, 0x4 selected, 0x8 notification count, 0x10
        // selected colour and 0x20 full rebind. Every mask used in executeBindings includes 0x20.
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes by variable id to the setter that reports the same id; unknown ids return false.
        // The selected flag, count and colour are unboxed, so a null for ids 182, 18 or 93 throws
        // NullPointerException.
        boolean variableSet = true;
        if (132 == variableId) {
            setItem((MenuItem) variable);
        } else if (164 == variableId) {
            setMenuConfiguration((BottomMenuLayoutManager.BottomMenuConfiguration) variable);
        } else if (182 == variableId) {
            setSelected((Boolean) variable);
        } else if (18 == variableId) {
            setNotificationCount((Integer) variable);
        } else if (93 == variableId) {
            setSelectedColor((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable MenuItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    public void setMenuConfiguration(@Nullable BottomMenuLayoutManager.BottomMenuConfiguration MenuConfiguration) {
        // Observed as local field 0, so change notifications from the configuration reach
        // onFieldChange.
        updateRegistration(0, MenuConfiguration);
        this.mMenuConfiguration = MenuConfiguration;
        synchronized (this) {
            // Bit 0x1 is in no executeBindings mask; the configuration affects nothing until a
            // click reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }

    @Override
    public void setNotificationCount(int NotificationCount) {
        this.mNotificationCount = NotificationCount;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setSelectedColor(int SelectedColor) {
        this.mSelectedColor = SelectedColor;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMenuConfiguration((BottomMenuLayoutManager.BottomMenuConfiguration) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMenuConfiguration(BottomMenuLayoutManager.BottomMenuConfiguration MenuConfiguration, int fieldId) {
        // Only field id 0 sets the configuration bit; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under one lock, so values set during this pass flag a new pass
        // instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemNameString = null;
        MenuItem item = mItem;
        BottomMenuLayoutManager.BottomMenuConfiguration menuConfiguration = mMenuConfiguration;
        boolean selected = mSelected;
        int notificationCount = mNotificationCount;
        int selectedColor = mSelectedColor;
        boolean notificationCountInt0 = false;
        int visibleMboundView1 = 0;
        java.lang.String selectedAndroidStringMediumAndroidStringRegular = null;
        java.lang.String chatMessagesIndicatorAndroidStringValueOfNotificationCount = null;
        int chatMessagesIndicatorJavaLangStringValueOfNotificationCountViewVISIBLEVisible = 0;

        // 0x22 means the item changed or a full rebind is due; with a null item the name stays
        // null and is still passed to setText.
        if ((dirtyFlags & 0x22L) != 0) {


            if (item != null) {
                // read item.name
                itemNameString = item.getName();
            }
        }
        // Selected picks the medium font string and unselected the regular one, both read through
        // the name view's Resources.
        if ((dirtyFlags & 0x24L) != 0) {

            if ((dirtyFlags & 0x24L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }

            // read selected ? @string/medium : @string/regular
            selectedAndroidStringMediumAndroidStringRegular = ((selected) ? (this.itemView.getResources().getString(R.string.medium)) : (this.itemView.getResources().getString(R.string.regular)));
        }
        // 0x28 means the count changed or a full rebind is due. Example: setNotificationCount(3)
        // gives 0x8, so the counter text becomes "3" and the counter is shown. With 0 the text
        // becomes "0" but the view is GONE, and any non-zero value, negative included, stays
        // VISIBLE.
        if ((dirtyFlags & 0x28L) != 0) {


            // read String.valueOf(notificationCount)
            chatMessagesIndicatorAndroidStringValueOfNotificationCount = String.valueOf(notificationCount);
            // read notificationCount == 0
            notificationCountInt0 = (notificationCount) == (0);
            if ((dirtyFlags & 0x28L) != 0) {
                if (notificationCountInt0) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            // the counter is hidden while there is nothing to show
            if (notificationCountInt0) {
                // read GONE
                chatMessagesIndicatorJavaLangStringValueOfNotificationCountViewVISIBLEVisible = View.GONE;
            } else {
                // read VISIBLE
                chatMessagesIndicatorJavaLangStringValueOfNotificationCountViewVISIBLEVisible = View.VISIBLE;
            }
        }
        // The marker view is shown only while the entry is selected.
        if ((dirtyFlags & 0x24L) != 0) {
            if (selected) {
                // read VISIBLE
                visibleMboundView1 = View.VISIBLE;
            } else {
                // read GONE
                visibleMboundView1 = View.GONE;
            }
        }

        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.chatMessagesIndicator, chatMessagesIndicatorAndroidStringValueOfNotificationCount);
            this.chatMessagesIndicator.setVisibility(chatMessagesIndicatorJavaLangStringValueOfNotificationCountViewVISIBLEVisible);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemView, itemNameString);
        }
        // Selected state drives three things at once: the name's checked state, the name's font
        // and the marker's visibility.
        if ((dirtyFlags & 0x24L) != 0) {
            this.itemView.setChecked(selected);
            co.galtefen.alsma.presentation.other.BindingAdapters.setFont(this.itemView, selectedAndroidStringMediumAndroidStringRegular);
            this.mboundView1.setVisibility(visibleMboundView1);
        }
        // The row listener has no changing input, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView0.setOnClickListener(mCallback75);
        }
        // 0x30 means the colour changed or a full rebind is due; the tint goes on the marker view
        // whether or not it is currently visible.
        if ((dirtyFlags & 0x30L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView1, selectedColor);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // item
        MenuItem item = mItem;
        // menuConfiguration != null
        boolean menuConfigurationJavaLangObjectNull = false;
        // menuConfiguration
        BottomMenuLayoutManager.BottomMenuConfiguration menuConfiguration = mMenuConfiguration;
        // menuConfiguration.itemClickListener != null
        boolean menuConfigurationItemClickListenerJavaLangObjectNull = false;
        // menuConfiguration.itemClickListener
        IMenuItemClickListener menuConfigurationItemClickListener = null;


        // Configuration, its listener and the item are all read at click time. A null
        // configuration or a null listener makes the click do nothing, and the item is passed on
        // even when it is null.
        menuConfigurationJavaLangObjectNull = (menuConfiguration) != (null);
        if (menuConfigurationJavaLangObjectNull) {


            menuConfigurationItemClickListener = menuConfiguration.getMenuItemClickListener();

            menuConfigurationItemClickListenerJavaLangObjectNull = (menuConfigurationItemClickListener) != (null);
            if (menuConfigurationItemClickListenerJavaLangObjectNull) {


                menuConfigurationItemClickListener.onMenuItemClick(item);
            }
        }
    }
}
