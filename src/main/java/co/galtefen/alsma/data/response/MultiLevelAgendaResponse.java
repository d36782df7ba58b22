/*
 * One page of multi-level agenda items, with paging and extras from BaseListExploreResponse.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.agenda.MultiLevelAgendaItem;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

public class MultiLevelAgendaResponse extends BaseListExploreResponse<MultiLevelAgendaItem> {
}
