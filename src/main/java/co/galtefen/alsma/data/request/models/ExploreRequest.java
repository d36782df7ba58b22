/*
 * Holds the parameters of one explore call, built through the nested Builder, which collects
 * values and passes itself to the protected constructor. The constructor checks the selector,
 * merges an array context into one element, converts filter items into request items and copies
 * everything else. session_id has no builder field and is filled in afterwards through
 * setSessionId. Field names match the API's snake_case keys, and the two transient caching fields
 * carry options to the caller without being part of the serialized body.
 */
package co.galtefen.alsma.data.request.models;

import android.text.TextUtils;

import co.galtefen.alsma.Config;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.utils.Preconditions;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public class ExploreRequest {

  /**
   * Must be assigned before any request is constructed, because every instance reads it while its
   * fields are initialized.
   */
  public static String sApiVersion;

  /**
   * Field initializers run before the constructor body, so each instance captures the version when
   * it is built, and a later change to sApiVersion does not alter requests already built.
   */
  private String api_version = Preconditions.checkNotNull(sApiVersion, "Api version wasn't initialized");
  private String session_id;
  private String seance_id;
  private String selector_name;
  private String selector_id;
  private String item_id;
  private String autocomplete_value;
  private String search_value;
  private Integer page;
  private Integer limit;
  private JsonElement context;
  private List<IFilterRequestItem> filters;
  private String view_id;
  private DisplayType view_mode;
  private transient boolean shouldCacheResponse;
  private transient long lifeTime;
  private String last_tree_item_id;
  private Long language_id;

  protected ExploreRequest(Builder builder) {
    this.selector_id = builder.selectorId;
    this.selector_name = builder.selector_name;
    // This check runs only when Config.checkExploreRequest() is true. It throws when selector_id
    // is null and selector_name is null or empty. For example, newBuilder().build() fails, while
    // newBuilder("").build() passes because an empty id is not null.
    if (this.selector_id == null && TextUtils.isEmpty(this.selector_name) && Config.checkExploreRequest()) {
      throw new IllegalArgumentException("ExploreRequest. Selector id and selector name empty");
    }
    this.item_id = builder.itemId;
    this.search_value = builder.searchItem;
    this.autocomplete_value = builder.autocompleteValue;
    this.page = builder.page;
    this.limit = builder.limit;
    // ContextConcatenation.merge folds a JSON array context into a single element, while objects,
    // primitives and null are stored unchanged.
    this.context = builder.context != null && builder.context.isJsonArray() ?
            ContextConcatenation.merge(builder.context.getAsJsonArray()) : builder.context;
    // Each IFilterItem is converted with toRequestItem into a new ArrayList, and a null list
    // becomes an immutable empty list, so filters is never null after construction.
    this.filters = builder.filters == null ? Collections.emptyList()
            : Stream.of(builder.filters)
                    .map(IFilterItem::toRequestItem)
                    .collect(ArrayList::new, List::add);
    this.view_id = builder.view_id;
    this.view_mode = builder.displayType;
    this.last_tree_item_id = builder.last_tree_item_id;
    this.language_id = builder.languageId;
    this.seance_id = builder.seanceId;
    this.shouldCacheResponse = builder.shouldCacheResponse;
    this.lifeTime = builder.cacheLifeTime;
  }

  /**
   * The caching options are only carried on the request; nothing in this class acts on them.
   */
  public boolean isShouldCacheResponse() {
    return shouldCacheResponse;
  }

  public long getLifeTime() {
    return lifeTime;
  }

  /**
   * session_id has no builder setter, so this is the only way to fill it; seance_id can come from
   * either the builder or setSeanceId below.
   */
  public void setSessionId(String session_id) {
    this.session_id = session_id;
  }

  public void setSeanceId(String seance_id) {
    this.seance_id = seance_id;
  }

  /**
   * The constructor reads these package-private fields directly, and any field left unset stays
   * null, or false and 0 for the caching options.
   */
  public static class Builder {
    String selectorId;
    String selector_name;
    String itemId;
    String autocompleteValue;
    String searchItem;
    Integer page;
    Integer limit;
    JsonElement context;
    List<? extends IFilterItem> filters;
    DisplayType displayType;
    String view_id;
    String last_tree_item_id;
    Long languageId;
    boolean shouldCacheResponse;
    long cacheLifeTime;
    String seanceId;

    protected Builder() {

    }

    public Builder setSelectorName(String selectorName) {
      this.selector_name = selectorName;
      return this;
    }

    public Builder setContext(JsonElement context) {
      this.context = context;
      return this;
    }

    public Builder setSelectorId(String selectorId) {
      this.selectorId = selectorId;
      return this;
    }

    public Builder itemId(String itemId) {
      this.itemId = itemId;
      return this;
    }

    public Builder searchItem(String searchItem) {
      this.searchItem = searchItem;
      return this;
    }

    public Builder autocompleteValue(String value)
    {
      this.autocompleteValue = value;
      return this;
    }

    /**
     * Sets both caching options together and stores life as given, with no check on its unit or
     * range.
     */
    public Builder cacheResponse(boolean shouldCache, long life) {
      this.shouldCacheResponse = shouldCache;
      this.cacheLifeTime = life;
      return this;
    }

    public Builder page(Integer pageNumber) {
      this.page = pageNumber;
      return this;
    }

    public Builder limit(Integer limit) {
      this.limit = limit;
      return this;
    }

    public Builder setFilters(List<? extends IFilterItem> filters) {
      this.filters = filters;
      return this;
    }

    public Builder setViewId(String viewId) {
      this.view_id = viewId;
      return this;
    }

    public Builder setDisplayType(DisplayType displayType) {
      this.displayType = displayType;
      return this;
    }

    public Builder setLastTreeItemId(String item_id) {
      this.last_tree_item_id = item_id;
      return this;
    }

    public Builder setLanguageId(Long languageId) {
      this.languageId = languageId;
      return this;
    }

    public Builder setSeanceId(String seanceId) {
      this.seanceId = seanceId;
      return this;
    }


    public ExploreRequest build() {
      return new ExploreRequest(this);
    }
  }

  public static Builder newBuilder(String selectorId) {
    return new Builder().setSelectorId(selectorId);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Compares selector, item, search, autocomplete, paging, filters, context, view, tree item, api
   * version and language, so requests that differ only in session, seance or caching options are
   * equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ExploreRequest that = (ExploreRequest) o;

    if (selector_id != null ? !selector_id.equals(that.selector_id) : that.selector_id != null) return false;
    if (selector_name != null ? !selector_name.equals(that.selector_name) : that.selector_name != null) return false;
    if (item_id != null ? !item_id.equals(that.item_id) : that.item_id != null) return false;
    if (search_value != null ? !search_value.equals(that.search_value) : that.search_value != null) return false;
    if (autocomplete_value != null ? !autocomplete_value.equals(that.autocomplete_value) : that.autocomplete_value != null)
      return false;
    if (page != null ? !page.equals(that.page) : that.page != null) return false;
    if (limit != null ? !limit.equals(that.limit) : that.limit != null) return false;
    // Filter equality depends on each IFilterRequestItem's equals, compared in list order.
    if (filters != null ? !filters.equals(that.filters) : that.filters != null) return false;
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    if (view_mode != that.view_mode) return false;
    if (view_id != null ? !view_id.equals(that.view_id) : that.view_id != null) return false;
    if (last_tree_item_id != null ? !last_tree_item_id.equals(that.last_tree_item_id) : that.last_tree_item_id != null) return false;
    if (api_version != null ? !api_version.equals(that.api_version) : that.api_version != null) return false;
    return language_id != null ? language_id.equals(that.language_id) : that.language_id == null;
  }

  @Override
  public int hashCode() {
    // Combines the same fields as equals with the usual multiply-by-31 scheme, so equal requests
    // get equal hash codes; each null field adds 0.
    int result = selector_id != null ? selector_id.hashCode() : 0;
    result = 31 * result + (selector_name != null ? selector_name.hashCode() : 0);
    result = 31 * result + (item_id != null ? item_id.hashCode() : 0);
    result = 31 * result + (search_value != null ? search_value.hashCode() : 0);
    result = 31 * result + (autocomplete_value != null ? autocomplete_value.hashCode() : 0);
    result = 31 * result + (page != null ? page.hashCode() : 0);
    result = 31 * result + (limit != null ? limit.hashCode() : 0);
    result = 31 * result + (filters != null ? filters.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (view_mode != null ? view_mode.hashCode() : 0);
    result = 31 * result + (view_id != null ? view_id.hashCode() : 0);
    result = 31 * result + (last_tree_item_id != null ? last_tree_item_id.hashCode() : 0);
    result = 31 * result + (api_version != null ? api_version.hashCode() : 0);
    result = 31 * result + (language_id != null ? language_id.hashCode() : 0);
    return result;
  }
}
