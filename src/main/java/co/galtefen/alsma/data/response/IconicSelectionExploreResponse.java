/*
 * An explore response whose list entries are typed as IconicSelectionItem through
 * BaseListExploreResponse.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.IconicSelectionItem;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

public class IconicSelectionExploreResponse extends BaseListExploreResponse<IconicSelectionItem> {
}
