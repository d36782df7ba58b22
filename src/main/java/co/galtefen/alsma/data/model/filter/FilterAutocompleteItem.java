/*
 * Read-only holder for an autocomplete result: a filter's name and id, its value list and a string
 * map of value statistics, whose getters return empty collections in place of absent ones.
 */
package co.galtefen.alsma.data.model.filter;

import co.galtefen.alsma.data.model.StructuredListItem;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FilterAutocompleteItem {

    private String filter_name;
    private String filter_id;
    private List<StructuredListItem> values;
    private Map<String, String> values_stat;

    public String getName() {
        return filter_name;
    }

    public String getFilterId() {
        return filter_id;
    }

    public List<StructuredListItem> getValues() {
        return values == null ? Collections.emptyList() : values;
    }

    /**
     * Counts the same list that getValues returns, so an absent list counts as 0 rather than
     * failing.
     */
    public int count() {
        return values == null ? 0 : values.size();
    }

    public Map<String, String> getValuesStat() {
        return values_stat == null ? Collections.emptyMap() : values_stat;
    }
}
