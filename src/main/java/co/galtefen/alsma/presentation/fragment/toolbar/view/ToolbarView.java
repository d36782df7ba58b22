package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * One item of a toolbar (left, center, right or language slot). The item keeps its settings and
 * builds its view on the first getView; ToolbarHolder places that view.
 */
public abstract class ToolbarView {

    /**
     * Returns the item's view, built once and reused; root only supplies the layout params.
     */
    public abstract View getView(ViewGroup root);

    /**
     * Takes over the displayed values of another item of the same kind.
     */
    public abstract void copyParameters(ToolbarView m);

    /**
     * Layout resource of the item, which tells item kinds apart.
     */
    public abstract int getViewTypeId();
}
