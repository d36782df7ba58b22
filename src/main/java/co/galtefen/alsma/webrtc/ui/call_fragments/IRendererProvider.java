package co.galtefen.alsma.webrtc.ui.call_fragments;

import androidx.annotation.Nullable;

import co.galtefen.alsma.webrtc.call.RtcCallHandler;

import org.appspot.apprtc.util.MirrorSurfaceViewRenderer;

import java.util.List;

/**
 * A video layout that gives out its renderers: the local one and one per remote user.
 */
public interface IRendererProvider {

    @Nullable
    MirrorSurfaceViewRenderer provideRenderer(String userId);

    List<MirrorSurfaceViewRenderer> provideRenderers(List<RtcCallHandler.ConnectionDetails> connections);

    MirrorSurfaceViewRenderer provideMyRenderer();
}
