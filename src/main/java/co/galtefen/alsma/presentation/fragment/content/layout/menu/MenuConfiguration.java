/*
 * Holds one bindable menu-item click listener for data-binding layouts. The setter stores the
 * listener and then fires a property-change notification, so bound views pick up the new value.
 */
package co.galtefen.alsma.presentation.fragment.content.layout.menu;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import co.galtefen.BR;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;

public class MenuConfiguration extends BaseObservable
{
    @Bindable
    private IMenuItemClickListener menuItemClickListener;

    public IMenuItemClickListener getMenuItemClickListener()
    {
        return menuItemClickListener;
    }

    public void setMenuItemClickListener(IMenuItemClickListener menuItemClickListener)
    {
        this.menuItemClickListener = menuItemClickListener;
        notifyPropertyChanged(BR.menuItemClickListener);
    }

}
