/*
 * Holds the four child views of the group audio-call layout as typed fields and offers static ways
 * to get an instance. The inflate overloads build the view tree from fragment_call_audio_group,
 * either under an optional parent or detached. The bind overloads wrap a view tree that already
 * exists. Each overload without a component argument forwards to its sibling with the default
 * component from DataBindingUtil. The concrete subclass finds the views and passes them to the
 * protected constructor, after which the final fields never change.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.webrtc.ui.widget.BigButtonsWidget;

public abstract class FragmentCallAudioGroupBinding extends ViewDataBinding {
    @NonNull
    public final BigButtonsWidget bigButtons;
    @NonNull
    public final TextView callSubtitle;
    @NonNull
    public final TextView callTitle;
    @NonNull
    public final RecyclerView groupMembersList;

    /**
     * localFieldCount goes to ViewDataBinding unchanged, and the views are stored as given, so
     * callers must pass them in the order bigButtons, callSubtitle, callTitle, groupMembersList.
     */
    protected FragmentCallAudioGroupBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, BigButtonsWidget bigButtons, TextView callSubtitle, TextView callTitle, RecyclerView groupMembersList) {
        super(bindingComponent, root, localFieldCount);
        this.bigButtons = bigButtons;
        this.callSubtitle = callSubtitle;
        this.callTitle = callTitle;
        this.groupMembersList = groupMembersList;
    }

    @NonNull
    public static FragmentCallAudioGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCallAudioGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds because DataBindingUtil creates the binding class tied to this layout id;
        // attachToRoot decides whether the new tree is added to root or root only lends layout
        // parameters.
        return (FragmentCallAudioGroupBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.fragment_call_audio_group, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCallAudioGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCallAudioGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable DataBindingComponent component) {
        // With a null parent and attachToRoot false, the returned root has no parent and stays
        // detached until the caller adds it.
        return (FragmentCallAudioGroupBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.fragment_call_audio_group, null, false, component);
    }

    public static FragmentCallAudioGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCallAudioGroupBinding bind(@NonNull View view,
                                                @Nullable DataBindingComponent component) {
        // Uses the inherited ViewDataBinding lookup; the view should be the root of a tree
        // inflated from fragment_call_audio_group.
        return (FragmentCallAudioGroupBinding)bind(component, view, co.galtefen.R.layout.fragment_call_audio_group);
    }
}
