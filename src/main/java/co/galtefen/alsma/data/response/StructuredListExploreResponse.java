package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

/**
 * Rows of a structured list or agenda; each row is parsed by its own model type.
 */
public class StructuredListExploreResponse extends BaseListExploreResponse<IExploreListModel> {
}
