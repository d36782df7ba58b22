/*
 * Wraps the video row layout R.layout.item_media_video_exo_player, exposing its ExoPlayer
 * PlayerView as the only view field and declaring no bindable variables. The inflate and bind
 * overloads mirror each other: those without a component pass DataBindingUtil's default one, and
 * each ends in a DataBindingUtil call for this layout.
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

import co.galtefen.R;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class ItemMediaVideoExoPlayerBinding extends ViewDataBinding {

    /**
     * playerView is handed over already looked up by the subclass constructor; this class only
     * keeps the reference.
     */
    protected ItemMediaVideoExoPlayerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , PlayerView playerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.playerView = playerView;
    }

    @NonNull
    public static ItemMediaVideoExoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMediaVideoExoPlayerBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false the view is returned unattached, though root still supplies
        // layout parameters.
        return DataBindingUtil.<ItemMediaVideoExoPlayerBinding>inflate(inflater, R.layout.item_media_video_exo_player, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMediaVideoExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMediaVideoExoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root view gets no parent layout parameters.
        return DataBindingUtil.<ItemMediaVideoExoPlayerBinding>inflate(inflater, R.layout.item_media_video_exo_player, null, false, bindingComponent);
    }
    public static ItemMediaVideoExoPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMediaVideoExoPlayerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an already inflated view of this layout rather than creating one.
        return (ItemMediaVideoExoPlayerBinding)bind(bindingComponent, view, R.layout.item_media_video_exo_player);
    }
    // views
    @NonNull
    public final PlayerView playerView;
}
