/*
 * Supplies the toolbar model for a screen according to where its presenter sits. The top of the
 * navigation stack gets the main toolbar with app-mode, menu, logo and app-name actions; any
 * deeper screen gets a titled toolbar with a back action. Each call builds a fresh model and
 * callback, and every action is routed through the presenter's parent router.
 */
package co.galtefen.alsma.presentation.controllers.delegate.toolbar;

import android.view.View;

import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.MenuPresenter;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.MainToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.StackToolbarModel;

import java.util.Collections;

public class ViewToolbarDelegate extends BaseToolbarDelegate
{
    private boolean isSocialNetworkStyle;

    public ViewToolbarDelegate(boolean isSocialNetworkStyle)
    {
        this.isSocialNetworkStyle = isSocialNetworkStyle;
    }

    @Override
    public IToolbarModel getToolbarModel()
    {
        BasePresenter presenter = getPresenter();

        if (presenter.isTopStack())
        {
            MainToolbarModel.MainToolbarModelCallBack callBack = new MainToolbarModel.MainToolbarModelCallBack()
            {
                @Override
                public void onAppModeClick()
                {
                    presenter.getParentRouter().showAppModeManageScreen();
                }

                @Override
                public void onMenuClick(View view)
                {
                    // Only a MenuPresenter supplies side-menu items; any other presenter opens the
                    // menu with an empty list.
                    presenter.getParentRouter().showMainMenu(view, presenter instanceof MenuPresenter ? ((MenuPresenter) presenter).getSideMenuItems() : Collections.emptyList());
                }

                @Override
                public void onLogoClick(View v)
                {
                    presenter.getParentRouter().showEditModeScreen(v);
                }

                @Override
                public void onAppNameClick()
                {
                    // A MenuPresenter with a hidden item selects that item instead; otherwise, or
                    // when the item is null, the explore activity is passed to the router.
                    if (presenter instanceof MenuPresenter)
                    {
                        MenuItem hiddenItem = ((MenuPresenter) presenter).getHiddenItem();

                        if (hiddenItem != null)
                        {
                            ((MenuPresenter) presenter).onMenuItemSelected(hiddenItem, null, false);
                            return;
                        }
                    }
                    getPresenter().getParentRouter().handleAction(null, new AlsmaActivity("explore", null));
                }
            };

            MainToolbarModel model = new MainToolbarModel(isSocialNetworkStyle);
            model.setCallBack(callBack);
            return model;
        }
        // Screens below the top of the stack get a title and a back action in place of the main
        // toolbar.
        StackToolbarModel model = new StackToolbarModel();
        model.setTitle(getTitle());

        StackToolbarModel.StackToolbarModelCallBack callBack = new StackToolbarModel.StackToolbarModelCallBack()
        {
            @Override
            public void onBackClick()
            {
                presenter.getParentRouter().performBackClick();
            }

            // Edit and the language selector do nothing here; EditableListToolbarDelegate installs
            // its own callback to enable editing.
            @Override
            public void onEditClick()
            {

            }

            @Override
            public void onLangsSelectorClick(View v)
            {

            }
        };

        model.setCallBack(callBack);
        return model;
    }
}
