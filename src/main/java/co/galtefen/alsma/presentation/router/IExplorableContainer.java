package co.galtefen.alsma.presentation.router;

import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.model.IExplorableContainerData;

import java.util.List;

/**
 * A screen that shows explored content: the router that navigates from it, its parent's router,
 * its data and the containers nested in it.
 */
public interface IExplorableContainer {

    IExplorableRouter getExplorableRouter();

    IExplorableRouter getParentExplorableRouter();

    @Nullable
    IExplorableContainerData getExplorableContainerData();

    List<IExplorableContainer> getNestedChildren();
}
