/*
 * Pushes a MeridianPushDialogViewModel into the push dialog's views. The title goes to titleText,
 * and the model's hasOpen flag chooses the close button's text and whether the open button is
 * shown. setViewModel marks bit 0x1 and invalidateAll marks bit 0x2, and executeBindings reads the
 * model when either is set. The open button's fixed text is written only on a full invalidation. A
 * null view model is treated like one with no title and no open action.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogFragmentMeridianPushBindingImpl extends DialogFragmentMeridianPushBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.buttons_container, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidation; the constructor's invalidateAll
     * replaces the initial all-ones value.
     */
    private long mDirtyFlags = -1L;

    public DialogFragmentMeridianPushBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogFragmentMeridianPushBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array order from mapBindings: 0 is the root RelativeLayout, 1 the title, 2 open, 3 close
        // and 4 the buttons container found by id.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            );
        // Only the tagged views are cleared; the buttons container was found by id and carries no
        // such tag.
        this.close.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.open.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts only the id that setViewModel reports through notifyPropertyChanged; any other
        // id returns false.
        if (84 == variableId) {
            setViewModel((co.galtefen.alsma.presentation.model.MeridianPushDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable co.galtefen.alsma.presentation.model.MeridianPushDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model is null: no title and hasOpen
        // false.
        co.galtefen.alsma.presentation.model.MeridianPushDialogViewModel viewModel = mViewModel;
        co.galtefen.alsma.presentation.resources.SR openVar = null;
        java.lang.String viewModelTitle = null;
        boolean viewModelHasOpen = false;
        co.galtefen.alsma.presentation.resources.SR openviewModelHasOpenOpenTextElseCloseText = null;
        int viewModelHasOpenGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;


                    viewModelJavaLangObjectNull = (viewModel) != (null);
                // Without a model, the title stays null and hasOpen stays false, which later hides
                // the open button.
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                        // read viewModel.hasOpen
                        viewModelHasOpen = viewModel.hasOpen();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelHasOpen) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }


                        // read viewModel.hasOpen ? close_text : ok_btn_text
                        openviewModelHasOpenOpenTextElseCloseText = ((viewModelHasOpen) ? (co.galtefen.alsma.presentation.resources.SR.close_text) : (co.galtefen.alsma.presentation.resources.SR.ok_btn_text));
                    // read viewModel.hasOpen ? View.VISIBLE : View.GONE
                    viewModelHasOpenGONEViewVISIBLE = ((viewModelHasOpen) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Example: when hasOpen is true, the open button is shown and close is labelled
            // close_text. When it is false, open is hidden and close gets ok_btn_text.
            openVar = openviewModelHasOpenOpenTextElseCloseText;
        }

        // Runs for a new model or a full invalidation, since either can change the title and
        // hasOpen.
        if ((dirtyFlags & 0x3L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.close, openVar);
            this.open.setVisibility(viewModelHasOpenGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        // The open button's label does not depend on the model, so it is written only on a full
        // invalidation, such as the constructor's first pass.
        if ((dirtyFlags & 0x2L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.open, co.galtefen.alsma.presentation.resources.SR.open_text);
        }
    }
}
