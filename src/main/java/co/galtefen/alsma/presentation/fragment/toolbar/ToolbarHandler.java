/*
 * Abstract base for toolbar handlers. Each keeps a model and receives a holder, and updateToolbar
 * merges its slot views with those of an optional sub-tab handler, which it reads through the
 * protected per-slot getters.
 */
package co.galtefen.alsma.presentation.fragment.toolbar;

import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;

public abstract class ToolbarHandler {

    protected abstract ToolbarView getLeftToolbarView();
    protected abstract ToolbarView getCenterToolbarView();
    protected abstract ToolbarView getRightToolbarView();
    protected abstract ToolbarView getLangSelectorToolbarView();

    public abstract void updateToolbar(@Nullable ToolbarHandler subTabToolbarHandler);

    public abstract IToolbarModel getToolbarModel();

    public abstract void setToolbarModel(IToolbarModel model);

    public abstract void installToolbarHolder(IToolbarHolder toolbarHolder);

    public abstract boolean hasToolbarHolder();

}
