package co.galtefen.alsma.presentation.controllers.delegate.toolbar;

import android.text.TextUtils;

import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;

/**
 * Base of the toolbar delegates: the screen's title, and redrawing the toolbar when the model
 * changes.
 */
public abstract class BaseToolbarDelegate extends BaseDelegate implements IToolbarDelegate {

    /**
     * The title given to the screen, else the view's name.
     */
    protected String getTitle() {
        String title = getPresenter().getParameters().getTitle();
        return !TextUtils.isEmpty(title) ? title : getPresenter().getViewType().getViewName();
    }

    /**
     * Rebuilds the toolbar from getToolbarModel.
     */
    protected void requestInvalidate() {
        getPresenter().invalidateToolbar();
    }
}
