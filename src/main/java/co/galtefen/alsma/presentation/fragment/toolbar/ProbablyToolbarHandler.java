/*
 * Chooses the right-slot view differently from ToolbarHandlerImpl and remembers whether the
 * previous refresh fell back to this handler's own right view. The other slots follow the parent
 * class.
 */
package co.galtefen.alsma.presentation.fragment.toolbar;

import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.fragment.toolbar.model.StackToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ProbablyPlaceholderView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;

public class ProbablyToolbarHandler extends ToolbarHandlerImpl {
    private boolean mLastWasOwn = false;

    @Override
    protected void updateRightView(IToolbarHolder toolbarHolder, @Nullable ToolbarHandler subTabToolbarHandler) {
        ToolbarView rightToolbar = subTabToolbarHandler == null ? null : subTabToolbarHandler.getRightToolbarView();
        // && binds before ||, so the own view is used when the sub-tab gives none, or gives a
        // placeholder right after a refresh that already used the own view. A placeholder that
        // follows a sub-tab view is shown as it is.
        if (rightToolbar == null || rightToolbar instanceof ProbablyPlaceholderView && mLastWasOwn) {
            rightToolbar = getRightToolbarView();
            mLastWasOwn = true;
        } else {
            mLastWasOwn = false;
        }

        // When the sub-tab's stack model has edit, the view is appended beside the existing right
        // views instead of replacing them.
        if (subTabToolbarHandler != null
                && subTabToolbarHandler.getToolbarModel() instanceof StackToolbarModel
                && ((StackToolbarModel) subTabToolbarHandler.getToolbarModel()).hasEdit())
            toolbarHolder.addRight(rightToolbar);
        else
            toolbarHolder.setRight(rightToolbar);
    }
}
