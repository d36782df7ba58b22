package co.galtefen.alsma.data.request.models;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gson serializes this class as the JSON body for /api/view/submit, so field names are the wire
 * keys. Transient fields stay on the client.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class SubmitRequest {

    private String api_version = ExploreRequest.sApiVersion;
    private String session_id;
    private String seance_id;
    private String view_id;
    private String selector_id;
    private String item_id;
    /**
     * Either a JSON object or a map of form data models keyed by data name; Gson writes the
     * runtime type, so each model goes through its registered serializer.
     */
    private Object fields;
    /**
     * Ids of the picked items.
     */
    private List<String> items;
    private JsonElement context;
    private List<IFilterRequestItem> filters;
    private transient boolean withContextCheck;

    private SubmitRequest(Builder builder) {
        this.view_id = builder.viewId;
        this.selector_id = builder.selectorId;
        this.item_id = builder.itemId;
        this.fields = builder.fields;
        this.items = builder.items == null ? null : Stream.of(builder.items)
                .map(IItemIdentificable::getId)
                .collect(ArrayList::new, List::add);
        this.context = builder.context;
        this.filters = builder.filters.isEmpty() ? null : Stream.of(builder.filters)
                .map(IFilterItem::toRequestItem)
                .collect(ArrayList::new, List::add);
        this.withContextCheck = builder.withContextCheck;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getItemId() {
        return item_id;
    }

    public boolean isWithContextCheck() {
        return withContextCheck;
    }

    /**
     * The fields when they are a map keyed by data name (null when they are a JSON object).
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getFieldsMap() {
        return fields instanceof Map ? (Map<String, Object>) fields : null;
    }

    /**
     * Replaces the fields with a map of values keyed by data name.
     */
    public void setFieldsMap(Map<String, Object> fieldsMap) {
        this.fields = fieldsMap;
    }

    public void setSessionId(String sessionId) {
        this.session_id = sessionId;
    }

    public void setSeanceId(String seanceId) {
        this.seance_id = seanceId;
    }

    public static class Builder {
        private String viewId;
        private String selectorId;
        private String itemId;
        private Object fields;
        private List<? extends IItemIdentificable> items;
        private JsonElement context;
        private final List<IFilterItem> filters = new ArrayList<>();
        /**
         * A submit may change the app's context unless the caller turns the check off.
         */
        private boolean withContextCheck = true;

        private Builder() {
        }

        public Builder viewId(String viewId) {
            this.viewId = viewId;
            return this;
        }

        public Builder selectorId(String selectorId) {
            this.selectorId = selectorId;
            return this;
        }

        public Builder itemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        public Builder setFields(Map<String, ? extends IFormDataModel> fields) {
            this.fields = fields;
            return this;
        }

        public Builder setFields(JsonElement fields) {
            this.fields = fields;
            return this;
        }

        public Builder items(List<? extends IItemIdentificable> items) {
            this.items = items;
            return this;
        }

        public Builder setContext(JsonElement context) {
            this.context = context;
            return this;
        }

        public Builder addFilters(List<? extends IFilterItem> filters) {
            if (filters != null) {
                this.filters.addAll(filters);
            }
            return this;
        }

        public Builder setWithContextCheck(boolean withContextCheck) {
            this.withContextCheck = withContextCheck;
            return this;
        }

        public SubmitRequest build() {
            return new SubmitRequest(this);
        }
    }
}
