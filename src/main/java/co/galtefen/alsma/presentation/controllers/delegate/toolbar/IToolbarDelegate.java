package co.galtefen.alsma.presentation.controllers.delegate.toolbar;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;

/**
 * Makes the toolbar of the presenter's screen.
 */
public interface IToolbarDelegate extends IDelegate {

    IToolbarModel getToolbarModel();
}
