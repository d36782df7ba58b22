// Stand-in for androidx.databinding.OnRebindCallback of the data-binding runtime
// (androidx.databinding:databinding-runtime), which is not served: told before and after a
// binding's pending changes are applied to its views.
package androidx.databinding;

public abstract class OnRebindCallback<T extends ViewDataBinding> {

    /** Called before the views are updated; returning false holds the update back. */
    public boolean onPreBind(T binding) {
        return true;
    }

    /** Called when a callback's onPreBind held the update back. */
    public void onCanceled(T binding) {
    }

    /** Called after the views were updated. */
    public void onBound(T binding) {
    }
}
