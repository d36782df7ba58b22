package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.AutocompleteListItem;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

/**
 * Autocomplete suggestions, each with the location fields it fills.
 */
public class ListExploreResponse extends BaseListExploreResponse<AutocompleteListItem> {
}
