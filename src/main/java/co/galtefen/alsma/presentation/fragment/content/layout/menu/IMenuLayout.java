package co.galtefen.alsma.presentation.fragment.content.layout.menu;

import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;

import com.annimon.stream.function.Predicate;

import java.util.List;

/**
 * A layout that shows the screen's menu items (top row, bottom bar).
 */
public interface IMenuLayout {

    void setMenuItemClickListener(IMenuItemClickListener menuItemClickListener);

    /**
     * Shows menuItems; items that filterForPopup accepts are left for a popup and not shown.
     */
    void setMenuItems(List<MenuItem> menuItems, Predicate<MenuItem> filterForPopup);

    void setCurrentMenuItem(MenuItem currentMenuItem);

    void setItemNotificationCount(MenuItem menuItem, Integer notificationCount);
}
