/*
 * Binds one agenda entry's data to the views of its row. Each setter stores a value, sets its own
 * bit in a shared dirty-flag word and requests a rebind. executeBindings later takes and clears
 * those bits under a lock and updates only the views whose inputs changed. The item's slogan, or
 * its brief when the slogan is empty, fills the brief text, and the item's name fills the name.
 * Visibility flags control the speakers box, the ratings, the separator, and the included action
 * layout paired with the status icon. Item, activity and action listener go to the included action
 * binding, which is then executed in the same pass, and a click on the root layout passes the
 * current item to the item click listener.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the listener interface so that the single click callback created in the constructor
 * can call back into _internalCallbackOnClick.
 */
public class ItemAgendaRootBindingImpl extends ItemAgendaRootBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 of the 13-entry bindings array, the container FrameLayout, receives the
        // item_agenda_going_action layout. The included binding lands in slot 9, which the
        // constructor passes on as schedulabeImage.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"item_agenda_going_action"},
            new int[] {9},
            new int[] {co.galtefen.R.layout.item_agenda_going_action});
        // Views located by resource id go into slots 10 to 12: the content constraint layout, the
        // image and the actions container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.content_constraint_layout, 10);
        sViewsWithIds.put(co.galtefen.R.id.image, 11);
        sViewsWithIds.put(co.galtefen.R.id.actions_container, 12);
    }
    // views
    @NonNull
    private final android.view.View mboundView8;
    /**
     * Single click listener for the root layout; it carries source id 1 and routes clicks to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback71;

    public ItemAgendaRootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-slot array with the views under root, using the include and id
        // tables above, and the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemAgendaRootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed objects: slot 0 is the item and slot 1 the included
        // action binding, the same two cases onFieldChange handles.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[12]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (com.nex3z.flowlayout.FlowLayout) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (android.widget.RatingBar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (co.galtefen.databinding.ItemAgendaGoingActionBinding) bindings[9]
            , (android.widget.ImageView) bindings[2]
            );
        // Tags on the bound views are cleared once the views are held in fields, and the root
        // receives this binding's own tag through setRootTag.
        this.brief.setTag(null);
        this.container.setTag(null);
        this.durationDate.setTag(null);
        this.itemAgendaSpeakersContainer.setTag(null);
        // The separator in slot 8 has no public field, so it is held privately here, and
        // hideSeparator drives its visibility.
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.name.setTag(null);
        this.ratings.setTag(null);
        this.rootLayout.setTag(null);
        this.statusIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback71 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is the all-dirty bit. Every check in executeBindings includes it, so one
                // pass refreshes each view and also installs the root click listener, which is set
                // only under this bit. The included binding is invalidated as well.
                mDirtyFlags = 0x1000L;
        }
        schedulabeImage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if any dirty bit is set here or if the included action binding still has
        // pending bindings of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (schedulabeImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a variable id to its setter; each id is the same one that setter passes to
        // notifyPropertyChanged. Unknown ids return false, so the caller can tell that the
        // variable was not taken. A null value for the float or boolean ids fails on unboxing.
        boolean variableSet = true;
        if (132 == variableId) {
            setItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) variable);
        }
        else if (171 == variableId) {
            setRating((float) variable);
        }
        else if (221 == variableId) {
            setHideSpeakers((boolean) variable);
        }
        else if (85 == variableId) {
            setHasCalendarEvent((boolean) variable);
        }
        else if (27 == variableId) {
            setActivity((co.galtefen.alsma.data.models.view.AlsmaActivity) variable);
        }
        else if (187 == variableId) {
            setHideRatings((boolean) variable);
        }
        else if (61 == variableId) {
            setActionClickListener((co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener) variable);
        }
        else if (66 == variableId) {
            setEventTimeRange((java.lang.String) variable);
        }
        else if (212 == variableId) {
            setHideSeparator((boolean) variable);
        }
        else if (109 == variableId) {
            setItemClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
        }
        else if (121 == variableId) {
            setHideBrief((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item) {
        // Registers the item in observation slot 0, replacing any item observed before, so its
        // changes reach onFieldChange. Bit 0x1 then drives slogan, brief, name and the included
        // binding's item.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setRating(float Rating) {
        // Like the setters below it, this stores the value, sets its own dirty bit (0x4 here,
        // tested as 0x1004 before the rating bar is written), announces the change and schedules a
        // rebind.
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    @Override
    public void setHideSpeakers(boolean HideSpeakers) {
        this.mHideSpeakers = HideSpeakers;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }
    @Override
    public void setHasCalendarEvent(boolean HasCalendarEvent) {
        // Bit 0x10 controls two views together: the included action layout and the status icon.
        this.mHasCalendarEvent = HasCalendarEvent;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable co.galtefen.alsma.data.models.view.AlsmaActivity Activity) {
        // Bit 0x20 makes executeBindings pass the activity to the included binding through
        // setAction.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setHideRatings(boolean HideRatings) {
        this.mHideRatings = HideRatings;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }
    @Override
    public void setActionClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener ActionClickListener) {
        // Bit 0x80 makes executeBindings forward this listener to the included binding.
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setEventTimeRange(@Nullable java.lang.String EventTimeRange) {
        // Bit 0x100 rewrites the durationDate text with this range.
        this.mEventTimeRange = EventTimeRange;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setHideSeparator(boolean HideSeparator) {
        this.mHideSeparator = HideSeparator;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(212);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ItemClickListener) {
        // The click handler reads this listener at click time, so a new listener takes effect on
        // the next click without the root listener being installed again.
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Override
    public void setHideBrief(boolean HideBrief) {
        this.mHideBrief = HideBrief;
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included binding, so both bindings use the same lifecycle
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        schedulabeImage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the observed item and slot 1 the included binding; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) object, fieldId);
            case 1 :
                return onChangeSchedulabeImage((co.galtefen.databinding.ItemAgendaGoingActionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item, int fieldId) {
        // Only field id 0 marks the item dirty with bit 0x1 and returns true to request a rebind;
        // other property ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSchedulabeImage(co.galtefen.databinding.ItemAgendaGoingActionBinding SchedulabeImage, int fieldId) {
        // A field-id-0 notice from the included binding sets bit 0x2 here; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setter that runs during this pass
        // therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once, so every view in this pass sees one consistent set of
        // values.
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem item = mItem;
        float rating = mRating;
        boolean hideSpeakers = mHideSpeakers;
        boolean hasCalendarEvent = mHasCalendarEvent;
        co.galtefen.alsma.data.models.view.AlsmaActivity activity = mActivity;
        boolean hideRatings = mHideRatings;
        co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;
        java.lang.String eventTimeRange = mEventTimeRange;
        boolean hideSeparator = mHideSeparator;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;
        java.lang.String briefValue = null;
        boolean briefEmpty = false;
        java.lang.String nameValue = null;
        java.lang.String sloganValue = null;
        boolean sloganEmpty = false;
        java.lang.String briefText = null;
        boolean briefHidden = false;
        int briefVisibility = 0;
        int speakersContainerVisibility = 0;
        int schedulabeImageVisibility = 0;
        int statusIconVisibility = 0;
        int ratingsVisibility = 0;
        int separatorVisibility = 0;

        // Runs for a new item or a full refresh and reads slogan and name. A null item leaves both
        // null, and the slogan then counts as empty.
        if ((dirtyFlags & 0x1001L) != 0) {
            if (item != null) {
                // read item.Slogan
                sloganValue = item.getSlogan();
                // read item.Name
                nameValue = item.getName();
            }

            // read TextUtils.isEmpty(item.Slogan)
            sloganEmpty = android.text.TextUtils.isEmpty(sloganValue);
            // The high bits record which branch was taken. On an empty slogan, 0x100000 and
            // 0x4000000 are set, and the later blocks use them to read the brief only when it is
            // needed.
            if(sloganEmpty) {
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x4000000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x2000000L;
            }
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            if(hideSpeakers) {
                    dirtyFlags |= 0x10000000L;
            }
            else {
                    dirtyFlags |= 0x8000000L;
            }
            // read hideSpeakers ? View.GONE : View.VISIBLE
            speakersContainerVisibility = ((hideSpeakers) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x1010L) != 0) {
            // A calendar event makes the included action layout INVISIBLE, which keeps its space,
            // and shows the status icon. Without one, the layout is VISIBLE and the icon GONE, so
            // exactly one of the two shows.
            if(hasCalendarEvent) {
                    dirtyFlags |= 0x1000000L;
            }
            else {
                    dirtyFlags |= 0x800000L;
            }
            // read hasCalendarEvent ? View.INVISIBLE : View.VISIBLE
            schedulabeImageVisibility = ((hasCalendarEvent) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            if(!hasCalendarEvent) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
            // read hasCalendarEvent ? View.VISIBLE : View.GONE
            statusIconVisibility = ((hasCalendarEvent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            if(hideRatings) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
            // read hideRatings ? View.GONE : View.VISIBLE
            ratingsVisibility = ((hideRatings) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            if(hideSeparator) {
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x200000L;
            }
            // read hideSeparator ? View.GONE : View.VISIBLE
            separatorVisibility = ((hideSeparator) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x4100000 is the pair of bits set on an empty slogan, so the brief is read only as a
        // fallback. For example, slogan "Keynote" never reads the brief.
        if ((dirtyFlags & 0x4100000L) != 0) {
            if (item != null) {
                // read item.Brief
                briefValue = item.getBrief();
            }
            // briefEmpty is computed only under bit 0x4000000, so it stays false whenever the
            // slogan is present.
            if ((dirtyFlags & 0x4000000L) != 0) {
                // read TextUtils.isEmpty(item.Brief)
                briefEmpty = android.text.TextUtils.isEmpty(briefValue);
            }
        }
        // Example: slogan "" and brief "Intro" give the text "Intro", shown. Slogan and brief both
        // empty give the empty brief text and GONE. Slogan "Keynote" gives "Keynote", shown
        // whatever the brief holds.
        if ((dirtyFlags & 0x1001L) != 0) {
            // read TextUtils.isEmpty(item.Slogan) ? item.Brief : item.Slogan
            briefText = ((sloganEmpty) ? (briefValue) : (sloganValue));
            // the brief view is hidden only when both slogan and brief are empty
            briefHidden = ((sloganEmpty) ? (briefEmpty) : (false));
            if(briefHidden) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
            briefVisibility = ((briefHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
            // Brief text, brief visibility, name and the included binding's item all update under
            // the same bit, so a new item or a field-0 change on it refreshes the four together.
            if ((dirtyFlags & 0x1001L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brief, briefText);
                this.brief.setVisibility(briefVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, nameValue);
            this.schedulabeImage.setItem(item);
            }
            if ((dirtyFlags & 0x1100L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationDate, eventTimeRange);
            }
            if ((dirtyFlags & 0x1008L) != 0) {
                this.itemAgendaSpeakersContainer.setVisibility(speakersContainerVisibility);
            }
            if ((dirtyFlags & 0x1200L) != 0) {
                this.mboundView8.setVisibility(separatorVisibility);
            }
            // The rating bar is written only when the rating changed or on a full refresh.
            if ((dirtyFlags & 0x1004L) != 0) {
                androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratings, rating);
            }
            if ((dirtyFlags & 0x1040L) != 0) {
                this.ratings.setVisibility(ratingsVisibility);
            }
            // The click listener is installed only on a full invalidation. It reads the current
            // item and listener at click time, so later setters do not need to install it again.
            if ((dirtyFlags & 0x1000L) != 0) {
                this.rootLayout.setOnClickListener(mCallback71);
            }
            if ((dirtyFlags & 0x1010L) != 0) {
                this.schedulabeImage.getRoot().setVisibility(schedulabeImageVisibility);
                this.statusIcon.setVisibility(statusIconVisibility);
            }
            if ((dirtyFlags & 0x1020L) != 0) {
                // Activity and action listener are only handed to the included binding here; the
                // call below applies them.
                this.schedulabeImage.setAction(activity);
            }
            if ((dirtyFlags & 0x1080L) != 0) {
                this.schedulabeImage.setActionClickListener(actionClickListener);
        }
        // Runs the included binding's pending work after its item, action and listener were set
        // above, so it shows the same values in this same pass.
        executeBindingsOn(schedulabeImage);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem item = mItem;
        // itemClickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;

        // Fields are read into locals, so a concurrent setter cannot swap the listener between the
        // null check and the call. The sourceId is not consulted because only one callback exists.
        // A null listener drops the click, and a null item is passed on as it is.
        boolean hasItemClickListener = false;


        hasItemClickListener = itemClickListener != null;
        if (hasItemClickListener) {

            itemClickListener.onItemClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
