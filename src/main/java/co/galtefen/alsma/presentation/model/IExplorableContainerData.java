package co.galtefen.alsma.presentation.model;

import android.graphics.Rect;

import co.galtefen.alsma.data.model.view.type.IViewType;

/**
 * Where a screen's content is on the screen and which view it shows, so a dialog can be placed
 * over it.
 */
public interface IExplorableContainerData {

    Rect getBounds();

    IViewType<?> getViewType();
}
