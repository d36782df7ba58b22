package co.galtefen.alsma.webrtc.ui.call_fragments;

/**
 * A video layout with several tiles, whose tile for a user shows video or just the user.
 */
public interface IComplexRenderer extends IRendererProvider {

    void updateRenderer(String userId, boolean hasVideo);
}
