package co.galtefen.alsma.data.model.view;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.view.type.IViewType;

/**
 * Names the view type class that shows a server view of the given type ("view_type_sn").
 */
public interface IViewTypeFactory {

    @Nullable
    Class<? extends IViewType> getViewTypeClass(String viewTypeName);
}
