package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Marks a slot whose real item is not known yet ("probably" has an edit action). It shows
 * nothing: ToolbarHolder skips a null view, and ProbablyToolbarHandler replaces it with its own.
 */
public class ProbablyPlaceholderView extends ToolbarView {

    @Override
    public View getView(ViewGroup root) {
        return null;
    }

    @Override
    public void copyParameters(ToolbarView m) {
    }

    @Override
    public int getViewTypeId() {
        return 0;
    }
}
