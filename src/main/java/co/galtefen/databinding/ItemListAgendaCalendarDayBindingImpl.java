/*
 * Shows one calendar day. text1 gets the weekday name from the weekdays array at the item's
 * _fromDay day of week, and text2 gets the day of month. The checked flag sets a background
 * drawable on the root LinearLayout and the checked state of both texts. Each setter stores its
 * value, ORs in its bit (item 0x1, checked 0x2, weekdays 0x4) and requests a rebind.
 * executeBindings takes and clears the bits, then recomputes only the values whose inputs changed;
 * 0x8 stands for a full invalidation.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.data.model.agenda.AgendaFilterParameter;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import java.util.Calendar;

public class ItemListAgendaCalendarDayBindingImpl extends ItemListAgendaCalendarDayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root LinearLayout is kept in its own field because the checked background goes on it,
     * not on either text.
     */
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemListAgendaCalendarDayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout and 1 and 2 are the texts, found without view ids; the
        // constructor then clears their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemListAgendaCalendarDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AbsTextView) bindings[1]
            , (AbsTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (132 == variableId) {
            setItem((AgendaFilterParameter) variable);
        }
        else if (179 == variableId) {
            // Null for id 179 throws when unboxed to boolean.
            setChecked((boolean) variable);
        }
        else if (72 == variableId) {
            setWeekdays((String[]) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable AgendaFilterParameter Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }
    @Override
    public void setWeekdays(@Nullable String[] Weekdays) {
        this.mWeekdays = Weekdays;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AgendaFilterParameter item = mItem;
        boolean checked = mChecked;
        String[] weekdays = mWeekdays;
        Drawable checkedItemListAgendaCalendarBg = null;
        String stringGetFromArrayWeekdaysGetDay = null;
        String stringValueOfItemFromDayGetDATE = null;
        // Mask 0xd covers item, weekdays or full invalidation, the inputs of the weekday text; the
        // date string needs only the item and is gated inside by 0x9.
        if ((dirtyFlags & 0xdL) != 0) {
            Calendar itemFromDay = null;
            if (item != null) {
                itemFromDay = item._fromDay;
            }
            // A null item or null _fromDay gives index 0; otherwise Calendar.DAY_OF_WEEK runs from
            // 1 (Sunday) to 7 (Saturday), so a Tuesday reads weekdays[3].
            int itemFromDayGetDAY_OF_WEEK = itemFromDay != null ? itemFromDay.get(Calendar.DAY_OF_WEEK) : 0;
            if (weekdays != null) {
                // getFromArray returns null for an index outside the array instead of throwing;
                // with a null array the string also stays null, so text1 is set to null.
                stringGetFromArrayWeekdaysGetDay = getFromArray(weekdays, itemFromDayGetDAY_OF_WEEK);
            }
            if ((dirtyFlags & 0x9L) != 0) {
                // Day of month from Calendar.DATE: the 5th becomes "5", and with no date the text
                // shows "0".
                stringValueOfItemFromDayGetDATE = String.valueOf(itemFromDay != null ? itemFromDay.get(Calendar.DATE) : 0);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                if(checked) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // When unchecked the drawable stays null, so setBackground removes a background set by
            // an earlier checked bind.
            if (checked) {
                checkedItemListAgendaCalendarBg = getDrawableFromResource(this.mboundView0, R.drawable.item_list_agenda_calendar_bg);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Mask 0xa covers checked or full invalidation; the root and both texts are updated
            // together so the highlight and the text states stay in step.
            ViewBindingAdapter.setBackground(this.mboundView0, checkedItemListAgendaCalendarBg);
            this.text1.setChecked(checked);
            this.text2.setChecked(checked);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.text1, stringGetFromArrayWeekdaysGetDay);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.text2, stringValueOfItemFromDayGetDATE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): checked
        flag 2 (0x4L): weekdays
        flag 3 (0x8L): null
        flag 4 (0x10L): checked ? @drawable/item_list_agenda_calendar_bg : null (false)
        flag 5 (0x20L): checked ? @drawable/item_list_agenda_calendar_bg : null (true)
    flag mapping end*/
}
