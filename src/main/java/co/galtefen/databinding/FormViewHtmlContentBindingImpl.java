/*
 * Fills in the form_view_html_content binding: it locates six views, keeps the two variables and
 * applies them to the views in executeBindings. Each setter stores its value, sets a dirty bit
 * under the object lock and requests a rebind. The pass reads and clears those bits and then
 * updates only the views that depend on them. When viewState equals ViewState.VIEW, the web view
 * is shown and the edit text and title layout are hidden; otherwise the reverse applies. The name
 * is written into the title text.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.presentation.view.StyleableRelativeLayout;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public class FormViewHtmlContentBindingImpl extends FormViewHtmlContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other binding layouts.
        sIncludes = null;
        // The image view is given slot 5 by its id because no expression uses it; the other slots
        // are found through the binding tags in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 5);
    }
    // views
    @NonNull
    private final StyleableRelativeLayout mboundView0;

    public FormViewHtmlContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills a six-slot array, indices 0 to 5, which the
        // private constructor casts to the view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FormViewHtmlContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero tracked fields: neither variable is observed for inner property changes, and
        // onFieldChange therefore always returns false.
        super(bindingComponent, root, 0
            , (AbsEditText) bindings[3]
            , (ImageView) bindings[5]
            , (LabelTextView) bindings[2]
            , (StyleableRelativeLayout) bindings[1]
            , (WebView) bindings[4]
            );
        // The tags were only needed to locate the views, so each one is cleared after mapping.
        this.editText.setTag(null);
        this.mboundView0 = (StyleableRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.titleLayout.setTag(null);
        this.webview.setTag(null);
        // Stores this binding on the root, so a later bind on the same view returns this instance.
        setRootTag(root);
        // Without this first invalidation, nothing would show the initial visibility or title
        // until a setter was called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The call assigns rather than ORs: 0x4 on its own satisfies both masks in
                // executeBindings (0x6 and 0x5), so every view is refreshed.
                mDirtyFlags = 0x4L;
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
        // 82 and 163 are the same ids that setName and setViewState pass to notifyPropertyChanged.
        // Any other id changes nothing and returns false.
        if (82 == variableId) {
            setName((String) variable);
        }
        else if (163 == variableId) {
            setViewState((ViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setName(@Nullable String Name) {
        // The field is written before the lock is taken; only the dirty bit is guarded.
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified first, and then executeBindings is scheduled rather than run
        // inline.
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    public void setViewState(@Nullable ViewState ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            // Sets bit 0x2, which only the visibility mask 0x6 matches, so the title text is left
            // alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed atomically, so a setter that runs during this pass leaves
        // its bit set for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        co.galtefen.alsma.data.model.ViewState viewState = mViewState;
        boolean viewStateEqualsViewengineDtoViewViewStateInt0 = false;
        boolean viewStateEqualsViewengineDtoViewViewState = false;
        int viewStateViewEngineDtoViewViewStateViewGoneViewVISIBLEEditTextAndroidVisibilityGone = 0;
        int viewStateViewEngineDtoViewViewStateViewGoneViewVISIBLEWebviewAndroidVisibilityGone = 0;

        // 0x6 covers the viewState bit and the invalidate bit.
        if ((dirtyFlags & 0x6L) != 0) {


                // A null viewState leaves the flag false, so the edit text and title layout are
                // shown and the web view is hidden.
                if (viewState != null) {
                    // read viewState.equals(ViewState.VIEW)
                    viewStateEqualsViewengineDtoViewViewState = viewState.equals(ViewState.VIEW);
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewStateEqualsViewengineDtoViewViewState) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read !viewState.equals(ViewState.VIEW)
                viewStateEqualsViewengineDtoViewViewStateInt0 = !viewStateEqualsViewengineDtoViewViewState;
            if((dirtyFlags & 0x6L) != 0) {
                if(viewStateEqualsViewengineDtoViewViewStateInt0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read !viewState.equals(ViewState.VIEW)?VISIBLE:GONE
                viewStateViewEngineDtoViewViewStateViewGoneViewVISIBLEEditTextAndroidVisibilityGone = ((viewStateEqualsViewengineDtoViewViewStateInt0? (android.view.View.VISIBLE) : (android.view.View.GONE)));


                // read viewState.equals(ViewState.VIEW)?VISIBLE:GONE
                viewStateViewEngineDtoViewViewStateViewGoneViewVISIBLEWebviewAndroidVisibilityGone = ((viewStateEqualsViewengineDtoViewViewState? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: with viewState equal to ViewState.VIEW, the edit text and title layout get
            // GONE (8) and the web view gets VISIBLE (0).
            this.editText.setVisibility(viewStateViewEngineDtoViewViewStateViewGoneViewVISIBLEEditTextAndroidVisibilityGone);
            this.titleLayout.setVisibility(viewStateViewEngineDtoViewViewStateViewGoneViewVISIBLEEditTextAndroidVisibilityGone);
            this.webview.setVisibility(viewStateViewEngineDtoViewViewStateViewGoneViewVISIBLEWebviewAndroidVisibilityGone);
        }
        // 0x5 covers the name bit and the invalidate bit, so a viewState change alone does not
        // rewrite the title.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.title, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): viewState
        flag 2 (0x4L): null
        flag 3 (0x8L): viewState.equals(ViewState.VIEW) == false
        flag 4 (0x10L): viewState.equals(ViewState.VIEW) == true
        flag 5 (0x20L): !viewState.equals(ViewState.VIEW) == false
        flag 6 (0x40L): !viewState.equals(ViewState.VIEW) == true
    flag mapping end*/
}
