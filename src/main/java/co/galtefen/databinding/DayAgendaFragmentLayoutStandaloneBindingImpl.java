/*
 * Binds one variable, the toolbar background colour, and watches no observable objects.
 * setToolbarBg and invalidateAll set bits in a dirty mask under the object's lock and request a
 * rebind. executeBindings takes and clears the mask, writes the fixed tints, text colours and
 * today label only on a full rebind, and applies the background tint to the RelativeLayout
 * container whenever either bit is set.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class DayAgendaFragmentLayoutStandaloneBindingImpl extends DayAgendaFragmentLayoutStandaloneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the content frame is found by id, in slot 7; slots 0 to 6 are the tagged bound
        // views.
        sViewsWithIds.put(R.id.content, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;

    public DayAgendaFragmentLayoutStandaloneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DayAgendaFragmentLayoutStandaloneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 gives no observed-object slots. Slot indices must match the layout:
        // addEvent is slot 2, todayText 3, agendaBtn 4, backArrow 5 and title 6.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[7]
            , (AbsTextView) bindings[6]
            , (AbsTextView) bindings[3]
            );
        // Clears the binding tags on the bound views; content, found by id, is left as it is.
        this.addEvent.setTag(null);
        this.agendaBtn.setTag(null);
        this.backArrow.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        this.todayText.setTag(null);
        setRootTag(root);
        // Schedules the first pass with 0x2, which applies the constant colours and label and,
        // through mask 0x3, the background tint from mToolbarBg (0 if it is still unset).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops a pending 0x1, but 0x2 is also in mask 0x3, so the background
                // tint is still reapplied.
                mDirtyFlags = 0x2L;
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
        // 45 is the id this binding takes for toolbarBg, and setToolbarBg notifies the same id.
        // The value must be a non-null Integer because it is unboxed, and other ids return false.
        if (45 == variableId) {
            setToolbarBg((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarBg(int ToolbarBg) {
        this.mToolbarBg = ToolbarBg;
        synchronized(this) {
            // Bit 0x1 alone reapplies only the background tint, and the constant colours and text
            // stay as they were written.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed objects there is no field to react to, so every change notification
        // returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock makes a colour set during this pass raise a new bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int anonymousToolbarBgAny = 0;

        // Read on every pass, but it is only applied when 0x1 or 0x2 is set.
        anonymousToolbarBgAny = mToolbarBg;

        if ((dirtyFlags & 0x2L) != 0) {

            // The same content colour goes to the three icons and two texts, and only on a full
            // rebind.
            BindingAdapters.setTint(this.addEvent, CR.toolbar_content_color);
            BindingAdapters.setTint(this.agendaBtn, CR.toolbar_content_color);
            BindingAdapters.setTint(this.backArrow, CR.toolbar_content_color);
            BindingAdapters.setTextColor(this.title, CR.toolbar_content_color);
            BindingAdapters.setText(this.todayText, SR.today_text);
            BindingAdapters.setTextColor(this.todayText, CR.toolbar_content_color);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, setToolbarBg(c) after the first pass leaves dirtyFlags at 0x1, which
            // skips the 0x2 block and runs only this line, tinting mboundView1 with c.
            BindingAdapters.setTintBg(this.mboundView1, anonymousToolbarBgAny);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: toolbarBg changed
        0x2L: full rebind of the constant texts and colors
    */
}
