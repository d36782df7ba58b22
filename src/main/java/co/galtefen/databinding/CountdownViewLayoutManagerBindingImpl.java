/*
 * Watches one CountDownViewConfiguration, turns each of its property changes into a bit in a
 * shared dirty mask, and on rebind copies into the views only the properties whose bits are set.
 * setViewModel and onChangeViewModel set bits under the object's lock and ask for a rebind.
 * executeBindings then takes and clears the mask, reads the needed getters, and writes text,
 * colour, gravity, background tint and visibility. Bit 0x1 means the model itself was replaced,
 * bits 0x2 to 0x1000 each stand for one property, and 0x2000 is the full-rebind bit set by
 * invalidateAll, which also writes the fixed unit labels.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.CountDownViewConfiguration;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class CountdownViewLayoutManagerBindingImpl extends CountdownViewLayoutManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included, so mapBindings has no nested bindings to build.
        sIncludes = null;
        // Views that carry an id but no binding expression are placed by id into slots 12 to 18 of
        // the bindings array; slots 0 to 11 come from the tagged bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.days_group, 12);
        sViewsWithIds.put(R.id.view, 13);
        sViewsWithIds.put(R.id.hours_group, 14);
        sViewsWithIds.put(R.id.view1, 15);
        sViewsWithIds.put(R.id.minutes_group, 16);
        sViewsWithIds.put(R.id.view2, 17);
        sViewsWithIds.put(R.id.seconds_group, 18);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The slot 2 container, whose visibility follows timerVisible; mboundView0 in slot 0 is the
     * container that countdownVisible hides and the toolbar style tints.
     */
    @NonNull
    private final LinearLayout mboundView2;

    public CountdownViewLayoutManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the slot array, one past the highest index, 18, that sViewsWithIds
        // uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private CountdownViewLayoutManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 gives one observed-object slot, index 0, where setViewModel registers
        // the model. Each cast picks a view by slot index, so the index must match the slot that
        // the layout or sViewsWithIds assigns; for example sloganText comes from slot 1 and
        // secondsGroup from slot 18.
        super(bindingComponent, root, 1
            , (AbsTextView) bindings[3]
            , (FrameLayout) bindings[12]
            , (AbsTextView) bindings[5]
            , (AbsTextView) bindings[4]
            , (FrameLayout) bindings[14]
            , (AbsTextView) bindings[7]
            , (AbsTextView) bindings[6]
            , (FrameLayout) bindings[16]
            , (AbsTextView) bindings[9]
            , (AbsTextView) bindings[8]
            , (FrameLayout) bindings[18]
            , (AbsTextView) bindings[11]
            , (AbsTextView) bindings[10]
            , (AbsTextView) bindings[1]
            , (View) bindings[13]
            , (View) bindings[15]
            , (View) bindings[17]
            );
        // Clears the binding tags on the bound views; the id-only views from sViewsWithIds are not
        // touched.
        this.countdownText.setTag(null);
        this.daysLabel.setTag(null);
        this.daysNumber.setTag(null);
        this.hoursLabel.setTag(null);
        this.hoursNumber.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.minutesLabel.setTag(null);
        this.minutesNumber.setTag(null);
        this.secondsLabel.setTag(null);
        this.secondsNumber.setTag(null);
        this.sloganText.setTag(null);
        // Stores this binding on the root so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the initial all-ones mask with 0x2000 and schedules the first pass, which
        // writes the unit labels and every model-driven view, using defaults while no model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops earlier bits, which loses nothing, because
                // 0x2000 is in every mask that executeBindings tests and so every block still
                // runs.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the full-rebind bit before the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 84 is the id this binding takes for the view model, and setViewModel notifies the same
        // id. The value must be a CountDownViewConfiguration or null for the cast, and any other
        // id returns false so the caller can tell that the variable is not part of this layout.
        if (84 == variableId) {
            setViewModel((CountDownViewConfiguration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CountDownViewConfiguration ViewModel) {
        // Moves the slot 0 observer to the new model, so the old model's property changes no
        // longer reach onFieldChange; a null model leaves slot 0 unobserved.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every model-driven mask, so the next pass re-reads all view-model
            // getters; it is not in the 0x2000-only label block.
            mDirtyFlags |= 0x1L;
        }
        // Tells anything observing this binding that the view model variable changed.
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed object, the model registered in setViewModel; any other
            // slot returns false.
            case 0 :
                return onChangeViewModel((CountDownViewConfiguration) object, fieldId);
        }
        return false;
    }
    // Maps each observed view model field id to the dirty bit read in executeBindings
    private boolean onChangeViewModel(CountDownViewConfiguration ViewModel, int fieldId) {
        // Field id 0 is treated like replacing the model: it sets 0x1 so every property is
        // re-read. Each other known id sets the one bit that guards its getter, and an unknown id
        // returns false without scheduling work.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    // Bit 0x2 guards isCountdownVisible and the visibility of mboundView0 (mask
                    // 0x2003).
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 216) {
            synchronized(this) {
                    // Bit 0x4 guards toolbarStyle and the background tint of mboundView0 (mask
                    // 0x2005).
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    // Bit 0x8 guards isSloganOnly and the gravity of sloganText (mask 0x2009).
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    // Bit 0x10 guards the title text colour on sloganText (mask 0x2011).
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized(this) {
                    // Bit 0x20 guards the title text written into sloganText (mask 0x2021).
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 189) {
            synchronized(this) {
                    // Bit 0x40 guards titleVisible and the visibility of sloganText (mask 0x2041).
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    // Bit 0x80 guards timerVisible and the visibility of mboundView2 (mask
                    // 0x2081).
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 141) {
            synchronized(this) {
                    // Bit 0x100 guards timerText and countdownText (mask 0x2101).
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    // Bit 0x200 guards days and daysNumber (mask 0x2201).
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 103) {
            synchronized(this) {
                    // Bit 0x400 guards hours and hoursNumber (mask 0x2401).
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 185) {
            synchronized(this) {
                    // Bit 0x800 guards minutes and minutesNumber (mask 0x2801).
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    // Bit 0x1000 guards seconds and secondsNumber (mask 0x3001).
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change that arrives while the views
        // are being written sets fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model, the computed values come out as null text, colour 0, GONE visibility
        // and CENTER gravity.
        String viewModelSeconds = null;
        boolean viewModelCountdownVisible = false;
        CountDownViewConfiguration viewModel = mViewModel;
        boolean viewModelSloganOnly = false;
        int viewModelTitleTextColor = 0;
        String viewModelTitleText = null;
        String viewModelTimerText = null;
        int viewModelToolbarStyleBackgroundColor = 0;
        String viewModelMinutes = null;
        boolean viewModelTitleVisible = false;
        boolean viewModelTimerVisible = false;
        String viewModelHours = null;
        String viewModelDays = null;
        ToolbarLayoutManager.ToolbarStyle viewModelToolbarStyle = null;
        int mboundView0ViewVisibility = 0;
        int sloganTextViewVisibility = 0;
        int mboundView2ViewVisibility = 0;
        int gravity = 0;

        // 0x3fff covers bits 0x1 through 0x2000, and with none of them set no getter is read. Each
        // read block below uses the same mask as its write block further down, so a view gets a
        // value only in a pass that also read it; a mismatched mask would write the default
        // instead.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // For example, a change to seconds alone leaves dirtyFlags at 0x1000, which matches
            // only 0x3001, so secondsNumber is the one view updated.
            if ((dirtyFlags & 0x3001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.seconds
                        viewModelSeconds = viewModel.getSeconds();
                    }
            }
            if ((dirtyFlags & 0x2201L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.days
                        viewModelDays = viewModel.getDays();
                    }
            }
            if ((dirtyFlags & 0x2011L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getTitleTextColor()
                        viewModelTitleTextColor = viewModel.getTitleTextColor();
                    }
            }
            if ((dirtyFlags & 0x2005L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.toolbarStyle
                        viewModelToolbarStyle = viewModel.getToolbarStyle();
                    }
                    // A null model or a null toolbarStyle leaves the colour at 0, and that 0 is
                    // still passed to setTintBg below.
                    if (viewModelToolbarStyle != null) {
                        // read viewModel.toolbarStyle.backgroundColor
                        viewModelToolbarStyleBackgroundColor = viewModelToolbarStyle.getBackgroundColor();
                    }
            }
            if ((dirtyFlags & 0x2003L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.countdownVisible
                        viewModelCountdownVisible = viewModel.isCountdownVisible();
                    }
                if((dirtyFlags & 0x2003L) != 0) {
                    if(viewModelCountdownVisible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // A false or absent countdownVisible uses GONE, so the container takes no
                    // space.
                    mboundView0ViewVisibility = viewModelCountdownVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2041L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.titleVisible
                        viewModelTitleVisible = viewModel.isTitleVisible();
                    }
                if((dirtyFlags & 0x2041L) != 0) {
                    if(viewModelTitleVisible) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    sloganTextViewVisibility = viewModelTitleVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2081L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timerVisible
                        viewModelTimerVisible = viewModel.isTimerVisible();
                    }
                if((dirtyFlags & 0x2081L) != 0) {
                    if(viewModelTimerVisible) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    mboundView2ViewVisibility = viewModelTimerVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hours
                        viewModelHours = viewModel.getHours();
                    }
            }
            if ((dirtyFlags & 0x2021L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitleText();
                    }
            }
            if ((dirtyFlags & 0x2101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timerText
                        viewModelTimerText = viewModel.getTimerText();
                    }
            }
            if ((dirtyFlags & 0x2801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.minutes
                        viewModelMinutes = viewModel.getMinutes();
                    }
            }
            if ((dirtyFlags & 0x2009L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sloganOnly
                        viewModelSloganOnly = viewModel.isSloganOnly();
                    }
                if((dirtyFlags & 0x2009L) != 0) {
                    if(viewModelSloganOnly) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // sloganOnly true aligns the slogan to START; false, or no model, centres it.
                    gravity = viewModelSloganOnly ? Gravity.START : Gravity.CENTER;
            }
        }
        // Write phase: each block repeats the mask of its read block above.
        if ((dirtyFlags & 0x2101L) != 0) {

            TextViewBindingAdapter.setText(this.countdownText, viewModelTimerText);
        }
        // Runs only when 0x2000 is set, which invalidateAll does; a new view model does not
        // rewrite these fixed labels, because 0x1 is not in this mask.
        if ((dirtyFlags & 0x2000L) != 0) {

            BindingAdapters.setText(this.daysLabel, SR.days_text);
            BindingAdapters.setText(this.hoursLabel, SR.hours_text);
            BindingAdapters.setText(this.minutesLabel, SR.minutes_text);
            BindingAdapters.setText(this.secondsLabel, SR.seconds_text);
        }
        if ((dirtyFlags & 0x2201L) != 0) {

            TextViewBindingAdapter.setText(this.daysNumber, viewModelDays);
        }
        if ((dirtyFlags & 0x2401L) != 0) {

            TextViewBindingAdapter.setText(this.hoursNumber, viewModelHours);
        }
        if ((dirtyFlags & 0x2003L) != 0) {

            this.mboundView0.setVisibility(mboundView0ViewVisibility);
        }
        if ((dirtyFlags & 0x2005L) != 0) {

            // Runs when the model or its toolbarStyle changes; with no style, the tint colour is
            // 0.
            BindingAdapters.setTintBg(this.mboundView0, viewModelToolbarStyleBackgroundColor);
        }
        if ((dirtyFlags & 0x2081L) != 0) {

            this.mboundView2.setVisibility(mboundView2ViewVisibility);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            TextViewBindingAdapter.setText(this.minutesNumber, viewModelMinutes);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            TextViewBindingAdapter.setText(this.secondsNumber, viewModelSeconds);
        }
        if ((dirtyFlags & 0x2009L) != 0) {

            // sloganText gets four separate writes, for gravity, colour, text and visibility, each
            // under its own bit, so a change to one property rewrites only that attribute.
            this.sloganText.setGravity(gravity);
        }
        if ((dirtyFlags & 0x2011L) != 0) {

            BindingAdapters.setTextColor(this.sloganText, viewModelTitleTextColor);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

            TextViewBindingAdapter.setText(this.sloganText, viewModelTitleText);
        }
        if ((dirtyFlags & 0x2041L) != 0) {

            this.sloganText.setVisibility(sloganTextViewVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
