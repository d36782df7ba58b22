/*
 * Binds a chat screen layout. Seven variables drive view visibility and text: a status message,
 * accept/decline visibility, new-contact header visibility, edit mode, a user, a call flag and a
 * subtitle. Three included bindings (new request header, lift view and toolbar) are handled
 * alongside this binding. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later snapshots and clears those bits and updates only the views whose
 * bits are set. The included bindings are invalidated, checked for pending work, given the
 * lifecycle owner and executed together with this one.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import co.galtefen.R;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.ChatComposer;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import im.ene.toro.widget.Container;

public class ChatLayoutBindingImpl extends ChatLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the 18 binding slots of this layout. The root at index 0 hosts three includes
        // at slots 10, 11 and 12, which the constructor casts to the three included binding types.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"chat_user_new_request_layout", "chat_lift_view", "chat_toolbar"},
            new int[] {10, 11, 12},
            new int[] {R.layout.chat_user_new_request_layout, R.layout.chat_lift_view, R.layout.chat_toolbar});
        // Views with ids but no binding expressions are mapped to slots 13 to 17, so the
        // constructor can pick them out of the bindings array by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_people_notification, 13);
        sViewsWithIds.put(R.id.list, 14);
        sViewsWithIds.put(R.id.message_box_divider, 15);
        sViewsWithIds.put(R.id.gradient_view, 16);
        sViewsWithIds.put(R.id.status_bar, 17);
    }
    /**
     * Root ConstraintLayout from slot 0; only this class holds it, not the base class.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Text view at slot 9 that shows statusMessage; it is not exposed by the base class.
     */
    @NonNull
    private final AbsTextView mboundView9;

    /**
     * mapBindings walks the root view tree and fills an 18-slot array guided by sIncludes and
     * sViewsWithIds; the private constructor then reads views by slot index.
     */
    public ChatLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ChatLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, which are the three included bindings
        // handled as ids 0 to 2 in onFieldChange. The order of the casts below must match the
        // parameter order of the base constructor.
        super(bindingComponent, root, 3
            , (AbsTextView) bindings[6]
            , (View) bindings[4]
            , (AbsTextView) bindings[13]
            , (AbsTextView) bindings[7]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (View) bindings[16]
            , (Button) bindings[8]
            , (ChatLiftViewBinding) bindings[11]
            , (Container) bindings[14]
            , (ChatComposer) bindings[3]
            , (View) bindings[15]
            , (Space) bindings[5]
            , (ChatUserNewRequestLayoutBinding) bindings[10]
            , (FrameLayout) bindings[17]
            , (ChatToolbarBinding) bindings[12]
            );
        // Clears the tags that mapBindings used to find the bound views; the root instead gets
        // setRootTag so the binding can be looked up from it.
        this.acceptBtn.setTag(null);
        this.acceptDeclineDevider.setTag(null);
        this.deleteBtn.setTag(null);
        this.editCancel.setTag(null);
        this.editOk.setTag(null);
        this.joinCallButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (AbsTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.messageBox.setTag(null);
        this.middleSpace.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so every view gets its value even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, so it replaces pending bits with only 0x400. Every
                // mask tested in executeBindings contains 0x400, so the next pass updates all
                // texts and visibilities.
                mDirtyFlags = 0x400L;
        }
        // Included bindings are invalidated too, so their own first pass runs when
        // executeBindingsOn reaches them.
        newRequestLayout.invalidateAll();
        liftView.invalidateAll();
        toolbarHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding has dirty bits or any of the three included bindings still
        // has pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (newRequestLayout.hasPendingBindings()) {
            return true;
        }
        if (liftView.hasPendingBindings()) {
            return true;
        }
        if (toolbarHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps a generic variable id to its typed setter, for example id 159 to setStatusMessage.
        // It returns false for an id this layout does not declare.
        boolean variableSet = true;
        if (159 == variableId) {
            setStatusMessage((String) variable);
        }
        else if (174 == variableId) {
            setAcceptDeclineVisibility((Boolean) variable);
        }
        else if (178 == variableId) {
            setNewContactHeaderVisibility((Boolean) variable);
        }
        else if (194 == variableId) {
            setEditMode((Boolean) variable);
        }
        else if (225 == variableId) {
            setUser((AlsmUser) variable);
        }
        else if (181 == variableId) {
            setHasCall((Boolean) variable);
        }
        else if (95 == variableId) {
            setSubTitleText((CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatusMessage(@Nullable String StatusMessage) {
        // The value is stored before its bit 0x8 is set, so a pass triggered by the bit reads the
        // new value. The views change only when executeBindings runs, not in this setter.
        this.mStatusMessage = StatusMessage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }
    @Override
    public void setAcceptDeclineVisibility(boolean AcceptDeclineVisibility) {
        // Bit 0x10 drives five views at once: the accept and delete buttons, the divider, the
        // middle space and the message box.
        this.mAcceptDeclineVisibility = AcceptDeclineVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }
    @Override
    public void setNewContactHeaderVisibility(boolean NewContactHeaderVisibility) {
        this.mNewContactHeaderVisibility = NewContactHeaderVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(178);
        super.requestRebind();
    }
    @Override
    public void setEditMode(boolean EditMode) {
        // Bit 0x40 toggles the two edit buttons, editOk and editCancel.
        this.mEditMode = EditMode;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable AlsmUser User) {
        // Bit 0x80; the user is never shown by this binding itself but is forwarded to
        // newRequestLayout.setUser during executeBindings.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(225);
        super.requestRebind();
    }
    @Override
    public void setHasCall(boolean HasCall) {
        this.mHasCall = HasCall;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    @Override
    public void setSubTitleText(@Nullable CharSequence SubTitleText) {
        // Bit 0x200; the subtitle goes to the new request header through
        // newRequestLayout.setSubTitleText, not to the toolbar.
        this.mSubTitleText = SubTitleText;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner down so the included bindings observe with the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        newRequestLayout.setLifecycleOwner(lifecycleOwner);
        liftView.setLifecycleOwner(lifecycleOwner);
        toolbarHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is newRequestLayout, 1 is toolbarHolder and 2 is liftView. This order
        // differs from the include slot order 10, 11, 12. The return value tells whether the
        // change made this binding dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeNewRequestLayout((ChatUserNewRequestLayoutBinding) object, fieldId);
            case 1 :
                return onChangeToolbarHolder((ChatToolbarBinding) object, fieldId);
            case 2 :
                return onChangeLiftView((ChatLiftViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewRequestLayout(ChatUserNewRequestLayoutBinding NewRequestLayout, int fieldId) {
        // Only fieldId 0, a change of the included binding as a whole, marks bit 0x1; any other
        // field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarHolder(ChatToolbarBinding ToolbarHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiftView(ChatLiftViewBinding LiftView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the lock. A setter called while this pass runs
        // therefore sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so every view in this pass is updated from one consistent
        // set of values.
        String statusMessage = mStatusMessage;
        boolean acceptDeclineVisibility = mAcceptDeclineVisibility;
        boolean newContactHeaderVisibility = mNewContactHeaderVisibility;
        boolean editMode = mEditMode;
        AlsmUser user = mUser;
        boolean hasCall = mHasCall;
        CharSequence subTitleText = mSubTitleText;

        // message box is hidden while the accept/decline buttons are shown
        int messageBoxVisibility = 0;
        // These defaults are only placeholders; each value is applied only inside the same mask
        // check that computes it.
        int acceptDeclineViewsVisibility = 0;
        int newContactHeaderViewVisibility = 0;
        int editModeVisibility = 0;
        int hasCallVisibility = 0;

            // 0x410 is the accept/decline bit 0x10 or the initial bit 0x400. The extra bits set
            // below record which branch was taken.
            if ((dirtyFlags & 0x410L) != 0) {
                if (acceptDeclineVisibility) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                }

                    // Example: with acceptDeclineVisibility true, the message box becomes GONE and
                    // the accept/decline views become VISIBLE; with false, the reverse.
                    messageBoxVisibility = ((acceptDeclineVisibility) ? (View.GONE) : (View.VISIBLE));
                    acceptDeclineViewsVisibility = ((acceptDeclineVisibility) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x420 is the header bit 0x20 or the initial bit.
            if ((dirtyFlags & 0x420L) != 0) {
                if (newContactHeaderVisibility) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }

                    newContactHeaderViewVisibility = ((newContactHeaderVisibility) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x440 is the edit mode bit 0x40 or the initial bit.
            if ((dirtyFlags & 0x440L) != 0) {
                if (editMode) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }

                    editModeVisibility = ((editMode) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x500 is the call bit 0x100 or the initial bit.
            if ((dirtyFlags & 0x500L) != 0) {
                if (hasCall) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }

                    hasCallVisibility = ((hasCall) ? (View.VISIBLE) : (View.GONE));
            }

            // Button labels depend on no variable, so they are set only on passes that follow
            // invalidateAll.
            if ((dirtyFlags & 0x400L) != 0) {
                BindingAdapters.setText(this.acceptBtn, SR.accept_chat_text);
                BindingAdapters.setText(this.deleteBtn, SR.delete_chat_text);
            }
            if ((dirtyFlags & 0x410L) != 0) {
                this.acceptBtn.setVisibility(acceptDeclineViewsVisibility);
                this.acceptDeclineDevider.setVisibility(acceptDeclineViewsVisibility);
                this.deleteBtn.setVisibility(acceptDeclineViewsVisibility);
                this.messageBox.setVisibility(messageBoxVisibility);
                this.middleSpace.setVisibility(acceptDeclineViewsVisibility);
            }
            if ((dirtyFlags & 0x440L) != 0) {
                this.editCancel.setVisibility(editModeVisibility);
                this.editOk.setVisibility(editModeVisibility);
            }
            if ((dirtyFlags & 0x500L) != 0) {
                this.joinCallButton.setVisibility(hasCallVisibility);
            }
            // 0x408 is the status message bit 0x8 or the initial bit.
            if ((dirtyFlags & 0x408L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView9, statusMessage);
            }
            // 0x480 is the user bit 0x80 or the initial bit.
            if ((dirtyFlags & 0x480L) != 0) {
                this.newRequestLayout.setUser(user);
            }
            // 0x600 is the subtitle bit 0x200 or the initial bit.
            if ((dirtyFlags & 0x600L) != 0) {
                this.newRequestLayout.setSubTitleText(subTitleText);
            }
            if ((dirtyFlags & 0x420L) != 0) {
                // Shows or hides the whole included header through its root view, not any single
                // child.
                this.newRequestLayout.getRoot().setVisibility(newContactHeaderViewVisibility);
            }
        // These calls run after user and subtitle were pushed into newRequestLayout, so its own
        // pass sees the new values.
        executeBindingsOn(newRequestLayout);
        executeBindingsOn(liftView);
        executeBindingsOn(toolbarHolder);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newRequestLayout
        flag 1 (0x2L): toolbarHolder
        flag 2 (0x4L): liftView
        flag 3 (0x8L): statusMessage
        flag 4 (0x10L): acceptDeclineVisibility
        flag 5 (0x20L): newContactHeaderVisibility
        flag 6 (0x40L): editMode
        flag 7 (0x80L): user
        flag 8 (0x100L): hasCall
        flag 9 (0x200L): subTitleText
        flag 10 (0x400L): initial binding
        flags 11-12: newContactHeaderVisibility branches
        flags 13-14, 19-20: acceptDeclineVisibility branches
        flags 15-16: editMode branches
        flags 17-18: hasCall branches
    flag mapping end*/
}
