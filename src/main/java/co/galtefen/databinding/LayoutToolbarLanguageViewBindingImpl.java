/*
 * Binds a language label, a click listener and a mixed-languages flag onto a RelativeLayout that
 * holds the text view, the mixed icon and a further image view. Setters store the value, set a
 * dirty bit (0x1 listener, 0x2 flag, 0x4 text) and request a rebind. executeBindings takes and
 * clears the bits under the lock and writes only what changed. The full-refresh bit 0x8 from
 * invalidateAll also applies the fixed text colour, background tint and icon tints, which no
 * setter touches.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutToolbarLanguageViewBindingImpl extends LayoutToolbarLanguageViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    private long mDirtyFlags = -1L;

    public LayoutToolbarLanguageViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped. The constructor passes index 2 as langText and index 1 as mixed
        // to match the base's parameter order, and keeps indexes 0 and 3 locally.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutToolbarLanguageViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.langText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mixed.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x8, so the pass after
                // construction writes everything.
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
        if (99 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (201 == variableId) {
            setIsMixedLanguages((boolean) variable);
        }
        else if (127 == variableId) {
            setText((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setIsMixedLanguages(boolean IsMixedLanguages) {
        this.mIsMixedLanguages = IsMixedLanguages;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(201);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.CharSequence Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean isMixedLanguages = mIsMixedLanguages;
        java.lang.CharSequence text = mText;
        int langTextVisibility = 0;
        int mixedVisibility = 0;

        // The two visibilities are always opposite: true gives mixed VISIBLE and langText GONE,
        // false gives the reverse, so exactly one of the two shows.
        if ((dirtyFlags & 0xaL) != 0) {
                if((dirtyFlags & 0xaL) != 0) {
                    if(isMixedLanguages) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read isMixedLanguages ? View.VISIBLE : View.GONE
                    mixedVisibility = (isMixedLanguages) ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read isMixedLanguages ? View.GONE : View.VISIBLE
                    langTextVisibility = (isMixedLanguages) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Both views are set in the same branch, so a change of the flag never leaves both
            // visible or both hidden.
            this.langText.setVisibility(langTextVisibility);
            this.mixed.setVisibility(mixedVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Text is written even while langText is hidden, so it is current when the flag
            // switches back to false.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.langText, text);
        }
        // Runs only on a full refresh, because these colours come from fixed resources and not
        // from any variable.
        if ((dirtyFlags & 0x8L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorCRWithDefaults(this.langText, co.galtefen.alsma.presentation.resources.CR.mobile_navigation_bar_language_text_color, co.galtefen.alsma.presentation.resources.CR.black);
            co.galtefen.alsma.presentation.other.BindingAdapters.setBackgroundTintCR(this.mboundView0, co.galtefen.alsma.presentation.resources.CR.mobile_navigation_bar_language_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.mboundView3, co.galtefen.alsma.presentation.resources.CR.mobile_navigation_bar_language_text_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.mixed, co.galtefen.alsma.presentation.resources.CR.mobile_navigation_bar_language_text_color);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The listener is on the root layout, so the whole language control responds to it;
            // null clears it.
            this.mboundView0.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
