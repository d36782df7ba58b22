/*
 * Caches one TableElementsContainer per object type string. Each is built on first request, with a
 * layout creator whose view provider draws field models from the shared provider.
 */
package co.galtefen.alsma.presentation.model.view.type.table.prototype;

import co.galtefen.alsma.presentation.model.view.type.table.TableParam;

import java.util.HashMap;
import java.util.Map;

public class ContainerPrototypeCreator {
    private Map<String, TableElementsContainer> mContainers;
    private IFieldModelProvider provider;

    public ContainerPrototypeCreator(IFieldModelProvider provider) {
        this.mContainers = new HashMap<>();
        this.provider = provider;
    }

    public TableElementsContainer provideContainer(TableParam param){
        // The key is only getSpObjectType, so a later param with the same type gets the container
        // built from the first param.
        TableElementsContainer container = mContainers.get(param.getSpObjectType());
        if(container == null){
            container = new TableElementsContainer(param, new TableContainerLayoutCreator(new StructuredTableElementViewProvider(provider)));
            mContainers.put(param.getSpObjectType(), container);
        }
        return container;
    }
}
