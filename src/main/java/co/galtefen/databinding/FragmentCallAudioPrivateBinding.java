/*
 * Gives typed access to the four child views of the private audio-call layout: the big buttons
 * widget, the caller avatar widget and two AbsTextView labels. inflate either builds
 * fragment_call_audio_private under an optional parent or leaves it detached. bind adopts a view
 * tree already built from that layout. Any overload without a component argument delegates with
 * DataBindingUtil's default component. The fields are final and are set once through the protected
 * constructor, which the concrete subclass calls after it finds the views.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.webrtc.ui.widget.BigButtonsWidget;
import co.galtefen.alsma.webrtc.ui.widget.WidgetCallerAvatar;

public abstract class FragmentCallAudioPrivateBinding extends ViewDataBinding {
    @NonNull
    public final BigButtonsWidget bigButtons;
    @NonNull
    public final WidgetCallerAvatar callImage;
    @NonNull
    public final AbsTextView callSubtitle;
    @NonNull
    public final AbsTextView callTitle;

    /**
     * Arguments are stored unchanged in the order bigButtons, callImage, callSubtitle, callTitle,
     * so a caller that swaps the two text views swaps the fields too.
     */
    protected FragmentCallAudioPrivateBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, BigButtonsWidget bigButtons, WidgetCallerAvatar callImage, AbsTextView callSubtitle, AbsTextView callTitle) {
        super(bindingComponent, root, localFieldCount);
        this.bigButtons = bigButtons;
        this.callImage = callImage;
        this.callSubtitle = callSubtitle;
        this.callTitle = callTitle;
    }

    @NonNull
    public static FragmentCallAudioPrivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCallAudioPrivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable DataBindingComponent component) {
        // DataBindingUtil returns the binding class tied to this layout id, which makes the
        // downcast valid; attachToRoot decides whether the new tree is added to root.
        return (FragmentCallAudioPrivateBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.fragment_call_audio_private, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCallAudioPrivateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCallAudioPrivateBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable DataBindingComponent component) {
        // Passes a null parent with attachToRoot false, so the returned root stands alone until
        // the caller attaches it.
        return (FragmentCallAudioPrivateBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.fragment_call_audio_private, null, false, component);
    }

    public static FragmentCallAudioPrivateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCallAudioPrivateBinding bind(@NonNull View view,
                                                @Nullable DataBindingComponent component) {
        // Reuses the ViewDataBinding lookup for the given root view and this layout id.
        return (FragmentCallAudioPrivateBinding)bind(component, view, co.galtefen.R.layout.fragment_call_audio_private);
    }
}
