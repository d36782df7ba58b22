package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

/**
 * Rows of a structured list or agenda.
 */
public class StructuredListExploreResponse extends BaseListExploreResponse<StructuredListItem> {
}
