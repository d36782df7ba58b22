/*
 * Binds the call screen layout: twelve views are mapped into slots, and one bound value, the
 * no-answer visibility, plus an invalidate-all bit are tracked in a dirty-flag mask. Setters and
 * invalidateAll raise bits under the object's lock and request a rebind. executeBindings later
 * takes and clears the mask in one step and updates only the views whose bits are set. The two
 * click-listener setters store their values and raise no bit.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class CallFragmentNewBindingImpl extends CallFragmentNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array, slots 5 to 11; the root and
        // the four bound views fill slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.minimizedView, 5);
        sViewsWithIds.put(R.id.root, 6);
        sViewsWithIds.put(R.id.btn_call_back_header, 7);
        sViewsWithIds.put(R.id.participants_widget, 8);
        sViewsWithIds.put(R.id.lbl_call_name, 9);
        sViewsWithIds.put(R.id.btn_call_chat_header, 10);
        sViewsWithIds.put(R.id.btn_add_participants, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public CallFragmentNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects all views into a 12-slot array before delegating; the indices read in the
        // private constructor must match the slots set in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CallFragmentNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (co.galtefen.alsma.webrtc.ui.widget.NoAnswerButtons) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (co.galtefen.alsma.presentation.view.ParticipantsWidget) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        // Clears the tags of the mapped views; setRootTag then links the root view to this
        // binding.
        this.chatImage.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noAnswerButtons.setTag(null);
        this.noAnswerText.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind sets all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the invalidate-all bit; assigning rather than OR-ing is enough
                // because executeBindings treats 0x8 as covering every bound value.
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
        // Dispatches by variable id and returns false for any id this layout does not declare, so
        // the caller can tell the variable was ignored.
        if (112 == variableId) {
            setNoAnswerVisibility((java.lang.Boolean) variable);
        }
        else if (26 == variableId) {
            setDeclineClickListener((android.view.View.OnClickListener) variable);
        }
        else if (108 == variableId) {
            setAnswerClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNoAnswerVisibility(@Nullable java.lang.Boolean NoAnswerVisibility) {
        this.mNoAnswerVisibility = NoAnswerVisibility;
        synchronized(this) {
            // Bit 0x1 tracks this value; executeBindings tests it together with 0x8.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    @Override
    public void setDeclineClickListener(@Nullable android.view.View.OnClickListener DeclineClickListener) {
        this.mDeclineClickListener = DeclineClickListener;
    }
    @Override
    public void setAnswerClickListener(@Nullable android.view.View.OnClickListener AnswerClickListener) {
        this.mAnswerClickListener = AnswerClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the mask under the lock, so a setter running during the bind raises
            // a fresh bit for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // noAnswerVisibility
        java.lang.Boolean noAnswerVisibility = mNoAnswerVisibility;
        // unboxed noAnswerVisibility, false when null
        boolean noAnswerShown = false;
        // !noAnswerShown
        boolean noAnswerHidden = false;

        // 0x9 is 0x1 or 0x8: recompute when the visibility changed or after invalidateAll.
        if ((dirtyFlags & 0x9L) != 0) {

                // A null Boolean unboxes to false, so a cleared value shows the container and
                // hides the no-answer views.
                noAnswerShown = androidx.databinding.ViewDataBinding.safeUnbox(noAnswerVisibility);
            if((dirtyFlags & 0x9L) != 0) {
                if(noAnswerShown) {
                        // These higher bits record which branch was taken; they exist only in the
                        // local copy and nothing below reads them.
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                noAnswerHidden = !noAnswerShown;
        }

        if ((dirtyFlags & 0x9L) != 0) {

            // Example: true makes chatImage, noAnswerButtons and noAnswerText VISIBLE and the
            // container INVISIBLE; false or null does the opposite. INVISIBLE rather than GONE
            // keeps each view's space in the layout.
            this.chatImage.setVisibility(((noAnswerHidden) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE)));
            this.container.setVisibility(((noAnswerShown) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE)));
            this.noAnswerButtons.setVisibility(((noAnswerHidden) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE)));
            this.noAnswerText.setVisibility(((noAnswerHidden) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE)));
        }
        // The no-answer text comes from a fixed resource, so it is set only on a full
        // invalidation, not on each visibility change.
        if ((dirtyFlags & 0x8L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.noAnswerText, co.galtefen.alsma.presentation.resources.SR.rtc_call_noanswer);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
