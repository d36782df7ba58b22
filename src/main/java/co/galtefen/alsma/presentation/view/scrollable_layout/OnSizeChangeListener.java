package co.galtefen.alsma.presentation.view.scrollable_layout;

/**
 * Told when a scroll view changes size (e.g. the keyboard opens), with its previous size.
 */
public interface OnSizeChangeListener {

    void onSizeChanged(int oldWidth, int oldHeight);
}
