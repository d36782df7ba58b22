/*
 * Binds one agenda row that pages through items in a ViewPager. The row also has left and right
 * arrows, an indicator text, and two included child bindings. Each setter stores its value, sets a
 * bit in mDirtyFlags, notifies listeners and asks for a rebind. executeBindings later takes and
 * clears those bits under the lock and pushes only the changed values to views and children. The
 * observed calendar view model and current item, along with the two included bindings, report
 * changes through onFieldChange, which sets the same bits. Bit 0x400 means "rebind everything", so
 * every mask tested in executeBindings includes it.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;

public class ItemAgendaScrollingContainerBindingImpl extends ItemAgendaScrollingContainerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array is sized for nine bound views, slots 0 to 8, which matches the count passed to
        // mapBindings below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The FrameLayout in slot 2 hosts the two included layouts, and their bindings land in
        // slots 6 and 7 in the order of the name and layout arrays.
        sIncludes.setIncludes(2, 
            new String[] {"item_agenda_going_action", "form_view_calendar_activity_button"},
            new int[] {6, 7},
            new int[] {R.layout.item_agenda_going_action,
                R.layout.form_view_calendar_activity_button});
        sViewsWithIds = new android.util.SparseIntArray();
        // indicator_container has no bound values, but mapping it to slot 8 lets mapBindings find
        // it by id so it can be handed to the parent constructor.
        sViewsWithIds.put(R.id.indicator_container, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout containerLayout;
    @NonNull
    private final android.widget.ImageView arrowLeft;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ItemAgendaScrollingContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a nine-slot array using the
        // includes and id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemAgendaScrollingContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observed fields, matching ids 0 to 3 handled in
        // onFieldChange; the casts pick slots 3, 2, 8, 4, 6, 7 and 1 for the parent's view fields.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (co.galtefen.databinding.ItemAgendaGoingActionBinding) bindings[6]
            , (co.galtefen.databinding.FormViewCalendarActivityButtonBinding) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views, so the
        // tags are free for other use.
        this.arrowRight.setTag(null);
        this.buttonContainer.setTag(null);
        this.indicatorText.setTag(null);
        this.containerLayout = (android.widget.RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.arrowLeft = (android.widget.ImageView) bindings[5];
        this.arrowLeft.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // This forces the first executeBindings pass to write every value, including defaults that
        // were never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1024 is 0x400; assigning instead of OR-ing is fine because every mask in
                // executeBindings includes this bit.
                mDirtyFlags = 1024L;
        }
        // The children are invalidated too, so they also do a full pass when executeBindingsOn
        // runs them.
        schedulabeImage.invalidateAll();
        statusIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has any dirty bit or either included binding still
        // has its own pending bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (schedulabeImage.hasPendingBindings()) {
            return true;
        }
        if (statusIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable does not belong here;
        // passing null or a non-Boolean for ids 4 or 30 fails on the cast or unboxing.
        if (27 == variableId) {
            setActivity((AlsmaActivity) variable);
        }
        else if (4 == variableId) {
            setHasRight((boolean) variable);
        }
        else if (133 == variableId) {
            setCalendarViewModel((CalendarActivityButtonView.CalendarActivityButtonViewModel) variable);
        }
        else if (59 == variableId) {
            setSliderSelectorText((CharSequence) variable);
        }
        else if (30 == variableId) {
            setHasLeft((boolean) variable);
        }
        else if (226 == variableId) {
            setCurrentItem((IItemAgendaItem) variable);
        }
        else if (17 == variableId) {
            setAdapter((androidx.viewpager.widget.PagerAdapter) variable);
        }
        else if (61 == variableId) {
            setActionClickListener((IActivityClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable AlsmaActivity Activity) {
        // Every setter follows this order: store the field, set its dirty bit under the lock,
        // notify observers of its id, then schedule a rebind.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setHasRight(boolean HasRight) {
        this.mHasRight = HasRight;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setCalendarViewModel(@Nullable co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel) {
        // This registers the view model as observed local field 1, so its property changes reach
        // onChangeCalendarViewModel and mark 0x2 again.
        updateRegistration(1, CalendarViewModel);
        this.mCalendarViewModel = CalendarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    @Override
    public void setSliderSelectorText(@Nullable CharSequence SliderSelectorText) {
        this.mSliderSelectorText = SliderSelectorText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setHasLeft(boolean HasLeft) {
        this.mHasLeft = HasLeft;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setCurrentItem(@Nullable IItemAgendaItem CurrentItem) {
        // This registers the item as observed local field 2; its later changes mark 0x4 via
        // onChangeCurrentItem.
        updateRegistration(2, CurrentItem);
        this.mCurrentItem = CurrentItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(226);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.viewpager.widget.PagerAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setActionClickListener(@Nullable IActivityClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to both children so their bindings follow the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        schedulabeImage.setLifecycleOwner(lifecycleOwner);
        statusIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 3 are the two included bindings, and 1 and 2 are the observables registered in
        // the setters; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSchedulabeImage((co.galtefen.databinding.ItemAgendaGoingActionBinding) object, fieldId);
            case 1 :
                return onChangeCalendarViewModel((co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel) object, fieldId);
            case 2 :
                return onChangeCurrentItem((IItemAgendaItem) object, fieldId);
            case 3 :
                return onChangeStatusIcon((co.galtefen.databinding.FormViewCalendarActivityButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSchedulabeImage(co.galtefen.databinding.ItemAgendaGoingActionBinding SchedulabeImage, int fieldId) {
        // Only field id 0, which means the whole object changed, marks the binding dirty;
        // returning true tells the library a rebind is needed.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeCalendarViewModel(co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel, int fieldId) {
        // This uses the same rule as the other handlers with the test inverted: only a
        // whole-object change sets 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrentItem(IItemAgendaItem CurrentItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeStatusIcon(co.galtefen.databinding.FormViewCalendarActivityButtonBinding StatusIcon, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Taking a snapshot and clearing the bits under the lock means any setter that runs after
        // this point sets fresh bits for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals so the whole pass works from one consistent set of
        // values.
        co.galtefen.alsma.data.models.view.AlsmaActivity activity = mActivity;
        boolean hasRight = mHasRight;
        int hasRightViewVISIBLEViewINVISIBLE = 0;
        co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel calendarViewModel = mCalendarViewModel;
        java.lang.CharSequence sliderSelectorText = mSliderSelectorText;
        boolean hasLeft = mHasLeft;
        IItemAgendaItem currentItem = mCurrentItem;
        int hasLeftViewVISIBLEViewINVISIBLE = 0;
        androidx.viewpager.widget.PagerAdapter adapter = mAdapter;
        IActivityClickListener actionClickListener = mActionClickListener;

        // 0x420 is the hasRight bit 0x20 plus the full-rebind bit 0x400.
        if ((dirtyFlags & 0x420L) != 0) {
            if ((dirtyFlags & 0x420L) != 0) {
                if(hasRight) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // For example, hasRight false gives INVISIBLE, which hides the arrow but keeps its
            // layout space, unlike GONE.
            hasRightViewVISIBLEViewINVISIBLE = ((hasRight) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x480L) != 0) {
            if ((dirtyFlags & 0x480L) != 0) {
                if(hasLeft) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            hasLeftViewVISIBLEViewINVISIBLE = ((hasLeft) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x420L) != 0) {

            this.arrowRight.setVisibility(hasRightViewVISIBLEViewINVISIBLE);
        }
        // 0x440 fires when the indicator text changes or on a full rebind.
        if ((dirtyFlags & 0x440L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.indicatorText, sliderSelectorText);
        }
        if ((dirtyFlags & 0x480L) != 0) {

            this.arrowLeft.setVisibility(hasLeftViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x410L) != 0) {

            // 0x410 covers the activity; the child binding receives it as its action.
            this.schedulabeImage.setAction(activity);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            this.schedulabeImage.setActionClickListener(actionClickListener);
        }
        // 0x404 fires both when setCurrentItem is called and when the observed item itself reports
        // a change.
        if ((dirtyFlags & 0x404L) != 0) {

            this.schedulabeImage.setItem(currentItem);
        }
        if ((dirtyFlags & 0x402L) != 0) {

            this.statusIcon.setViewModel(calendarViewModel);
        }
        // The constant height of 21 is written only on a full rebind, since it never changes
        // between passes.
        if ((dirtyFlags & 0x400L) != 0) {

            this.statusIcon.setHeight((int)(21));
        }
        // 0x500 covers the adapter; the ViewPager is given the new adapter only when it changes,
        // not on every pass.
        if ((dirtyFlags & 0x500L) != 0) {

            this.viewPager.setAdapter((androidx.viewpager.widget.PagerAdapter) adapter);
        }
        // The children run after their inputs were set above, so they apply this pass's values in
        // the same frame.
        executeBindingsOn(schedulabeImage);
        executeBindingsOn(statusIcon);
    }
}
