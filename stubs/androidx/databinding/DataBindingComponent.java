// Stand-in for androidx.databinding.DataBindingComponent of the data-binding runtime
// (androidx.databinding:databinding-runtime), which is not served. The data-binding compiler
// adds getters for instance binding adapters here; this app binds with static adapters only,
// so the interface has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
