/*
 * Implements the empty-message binding by recording which inputs changed in a bit mask and
 * applying only the view updates those inputs affect. setEmptyConfiguration and property changes
 * on the configuration set bits in mDirtyFlags and request a rebind. executeBindings then
 * snapshots and clears the mask and updates the root layout's visibility, the button's click
 * listener and, on a full refresh, the button's text color. The configuration is observed in local
 * field slot 0, so its property changes arrive through onFieldChange. One reusable
 * OnClickListenerImpl forwards button clicks to the configuration.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.CR;

public class LayoutEmptyMessageLayoutMessageBindingImpl extends LayoutEmptyMessageLayoutMessageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only empty_label_text is looked up by id, and it lands in slot 2 of the bindings array. The
    // root and the button fill slots 0 and 1 through mapBindings.
    sViewsWithIds.put(R.id.empty_label_text, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  private OnClickListenerImpl mEmptyConfigurationOnButtonClickAndroidViewViewOnClickListener;

  public LayoutEmptyMessageLayoutMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots, one each for the root layout, the button and the text view, matching the
    // indexes the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutEmptyMessageLayoutMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the count of observed local fields. Slot 0 is the configuration registered in
    // setEmptyConfiguration.
    super(bindingComponent, root, 1
      , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
      , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
      );
    // Tags are cleared on the button and the root, the two views this binding updates directly.
    this.emptyLabelButton.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings applies the text color, the visibility
    // and the listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-refresh bit and falls inside every mask in executeBindings (0x7, 0x5 and
        // 0x4), so plain assignment is enough here.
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
    // Only variable id 156 is accepted. Any other id returns false so callers know the variable is
    // not part of this layout, and a value of another type throws ClassCastException.
    if (156 == variableId) {
      setEmptyConfiguration((EmptyMessageConfiguration) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEmptyConfiguration(@Nullable EmptyMessageConfiguration EmptyConfiguration) {
    // Registers the new configuration in slot 0 so its property changes call onFieldChange.
    updateRegistration(0, EmptyConfiguration);
    this.mEmptyConfiguration = EmptyConfiguration;
    synchronized(this) {
      // Bit 0x1 means the configuration object itself changed, which refreshes both the visibility
      // and the click listener.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(156);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeEmptyConfiguration((EmptyMessageConfiguration) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEmptyConfiguration(EmptyMessageConfiguration EmptyConfiguration, int fieldId) {
    // Field id 0 sets the same bit as assigning a new configuration, so both the visibility and
    // the listener are refreshed.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 183) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // Returning false for any other id means no rebind is scheduled for that change.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset happen under one lock, so a setter running in between keeps its bit in
    // the fresh mask for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EmptyMessageConfiguration emptyConfiguration = mEmptyConfiguration;
    int emptyConfigurationVisibility = 0;
    android.view.View.OnClickListener emptyConfigurationOnButtonClickAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x7L) != 0) {
      boolean emptyConfigurationVisible = false;
      // With a null configuration the visible flag stays false, so the root becomes GONE and no
      // listener is built.
      if (emptyConfiguration != null) {
        // read emptyConfiguration.visible
        emptyConfigurationVisible = emptyConfiguration.isVisible();
      }
        if((dirtyFlags & 0x7L) != 0) {
          if(emptyConfigurationVisible) {
            dirtyFlags |= 0x10L;
          }
          else {
            dirtyFlags |= 0x8L;
          }
        }


        // read emptyConfiguration.visible ? View.VISIBLE : View.GONE
        emptyConfigurationVisibility = ((emptyConfigurationVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

        // Example: after setEmptyConfiguration, dirtyFlags is 0x1 and 0x1 & 0x5 is nonzero, so the
        // listener is rebuilt. After only a field 183 change, 0x2 & 0x5 is 0 and this block is
        // skipped.
        if ((dirtyFlags & 0x5L) != 0 && emptyConfiguration != null) {

                // The listener object is created once and reused, and setValue swaps in the
                // current configuration.
                if (mEmptyConfigurationOnButtonClickAndroidViewViewOnClickListener == null) {
                    mEmptyConfigurationOnButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                emptyConfigurationOnButtonClickAndroidViewViewOnClickListener = mEmptyConfigurationOnButtonClickAndroidViewViewOnClickListener.setValue(emptyConfiguration);
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // A null configuration leaves the local listener null, which replaces any earlier listener
      // on the button with none.
      this.emptyLabelButton.setOnClickListener(emptyConfigurationOnButtonClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // The color comes from a fixed resource rather than the configuration, so it is applied only
      // on a full refresh.
      BindingAdapters.setTextColor(this.emptyLabelButton, CR.colorPrimary);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.mboundView0.setVisibility(emptyConfigurationVisibility);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Configuration that receives clicks. It is replaced on every rebind that touches the
         * listener.
         */
        private EmptyMessageConfiguration value;
        public OnClickListenerImpl setValue(EmptyMessageConfiguration value) {
            this.value = value;
            // Returns null for a null value so the button gets no listener, which means onClick
            // only ever runs with a non-null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.onButtonClick(arg0);
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
