package co.galtefen.alsma.presentation.controllers.delegate.listeners;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.pick.IPickChangeDelegate;

/**
 * On a screen that picks items, a click on an item picks it rather than opening it.
 */
public class ClickToSelectHandler extends BaseDelegate {

    /**
     * @return true when the click picked the item, so it must not be opened
     */
    public boolean handle(IClickable item) {
        if (!(item instanceof IPickable)) {
            return false;
        }
        return getSingleDelegate(IPickChangeDelegate.class)
                .map(delegate -> {
                    delegate.onPickableViewClick((IPickable) item);
                    return true;
                })
                .orElse(false);
    }
}
