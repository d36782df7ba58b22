/*
 * List explore response typed to StructuredTableItem; all of its behaviour comes from
 * BaseListExploreResponse.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.StructuredTableItem;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

public class StructuredTableExploreResponse extends BaseListExploreResponse<StructuredTableItem> {
}
