/*
 * Holds the settings of one view type and answers IViewType queries from them, leaving
 * canContainEdit, provideView, provideExploreResponseClass and isMultiLingual to subclasses.
 * Nearly every getter returns its field as is. The class itself writes only styles (created
 * lazily), filters (in the copy made by withFilters) and mosaicable (through the protected
 * setter). Entries in the styles list can switch behaviour on: any NeedAuth style makes needAuth
 * true, and any WithoutContext style makes isWithoutContext true.
 */
package co.galtefen.alsma.data.model.view.type;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.MosaicViewColumn;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.NeedAuth;
import co.galtefen.alsma.data.model.form.style.general.WithoutContext;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Cloneable is required by withFilters; without it Object.clone would throw
 * CloneNotSupportedException.
 */
public abstract class BaseViewType<T extends BaseExploreResponse<?>> implements IViewType<T>, Cloneable {

    /**
     * Null until getStyles first runs; protected so subclasses can read or fill it directly.
     */
    protected List<IStyle> styles;

    private String name;
    private String view_name;
    private String slogan;
    private String description;
    private String newable_view_id;
    private String editor_view_id;
    private String iconic_selector_id;
    private String iconic_selector_name;
    private Integer items_per_page;
    private boolean independent_newable;
    private boolean editable;
    private boolean search_auth;
    /**
     * Stored negated: hasPagination reports the opposite, so the false default means pagination is
     * on.
     */
    private boolean without_pagination;
    private boolean need_auth;
    private float top_margin;
    private float inner_margin;
    private boolean mappable;
    private boolean mosaicable;
    private List<FilterItem> filters = new ArrayList<>();
    private List<MosaicViewColumn> mosaic_views_columns;
    private DisplayType display_type;
    private DisplayType search_display_type;
    private DisplayType default_display_type;
    private JsonElement context;
    private boolean multi_selectable;
    private List<FormFieldModel> fields;

    private boolean scrollable;
    private boolean listable;
    private String view_id;
    private String id;
    private String view_symbolic_name;
    private String view_type_sn;
    private String selector_id;
    private String view_name_tr_id;
    private String selector_name;

    /**
     * Boxed so it can be null; isDefaultEditable reads null as false.
     */
    @Nullable
    private Boolean default_editable;

    /**
     * The only setter in this class; the other fields have none here.
     */
    protected void setMosaicable(boolean mosaicable) {
        this.mosaicable = mosaicable;
    }

    @Override
    public String getViewSymbolicName() {
        return view_symbolic_name;
    }

    @Override
    public String getSelectorId() {
        return selector_id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getViewId() {
        return view_id;
    }

    @Override
    public String getViewNameTrId() {
        return view_name_tr_id;
    }

    @Override
    public String getViewTypeSymbolicName() {
        return view_type_sn;
    }

    @Override
    public String getSelectorName() {
        return selector_name;
    }

    @Override
    public List<FilterItem> getFilters() {
        // Returns the live list, not a copy, so changes made through it alter this view type.
        return filters;
    }

    /**
     * This view type when there are no additional filters; otherwise a copy of it whose own filter
     * list also holds them (those not already present), so they stay with the one screen built
     * from it and this view type's list is left as it is.
     */
    @SuppressWarnings("unchecked")
    protected <V extends BaseViewType<T>> V withFilters(@Nullable List<FilterItem> additionalFilters) {
        if (additionalFilters == null || additionalFilters.isEmpty()) return (V) this;
        try {
            // Object.clone is shallow, so the copy shares styles, fields, mosaic columns and
            // context with this object; only filters is replaced below.
            BaseViewType<T> copy = (BaseViewType<T>) clone();
            // A fresh list keeps additions to the copy out of this object's filters; a null list
            // gives the copy an empty one.
            copy.filters = filters == null ? new ArrayList<>() : new ArrayList<>(filters);
            // Duplicates are skipped through List.contains, which relies on FilterItem's equals;
            // e.g. own [a] plus extras [a, b] gives [a, b].
            for (FilterItem filter : additionalFilters) if (!copy.filters.contains(filter)) copy.filters.add(filter);
            return (V) copy;
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable, so it surfaces as an assertion
            // failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    @Override
    public String getIconicSelectorId() {
        return iconic_selector_id;
    }

    @Override
    @NonNull
    public List<FormFieldModel> getFields() {
        // Null becomes an immutable empty list to keep the @NonNull contract; callers cannot add
        // to that fallback.
        return fields == null ? Collections.emptyList() : fields;
    }

    @Override
    public String getNewableViewId() {
        return newable_view_id;
    }

    @Override
    public String getViewName() {
        return view_name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isIndependentNewable() {
        return independent_newable;
    }

    @Override
    public boolean isEditable() {
        return editable;
    }

    public boolean isMultiSelectable() {
        return multi_selectable;
    }

    @Override
    public boolean isSearchAuth() {
        return search_auth;
    }

    @Override
    public boolean hasPagination() {
        return !without_pagination;
    }

    @Override
    public boolean needAuth() {
        // True when the flag is set or any style is a NeedAuth; going through getStyles means a
        // null list counts as no styles.
        return need_auth || Stream.of(getStyles()).filter(iStyle -> iStyle instanceof NeedAuth).findFirst().isPresent();
    }

    @Override
    public String getEditorViewId() {
        return editor_view_id;
    }

    @Override
    public boolean isMappable() {
        return mappable;
    }

    @Override
    public boolean isMosaicable() {
        return mosaicable;
    }

    @Override
    public List<MosaicViewColumn> getMosaicViewsColumns() {
        return mosaic_views_columns;
    }

    @Override
    public float getTopMargin() {
        return top_margin;
    }

    @Override
    public float getInnerMargin() {
        return inner_margin;
    }

    @Nullable
    @Override
    public DisplayType getSearchDisplayType() {
        return search_display_type;
    }

    @Nullable
    public DisplayType getDisplayType() {
        return display_type;
    }

    @Nullable
    @Override
    public JsonElement getContext() {
        return context;
    }

    @Override
    public boolean isWithoutContext() {
        // Reads styles directly with its own null check, so unlike needAuth it does not create the
        // list.
        return styles != null && Stream.of(styles).filter(style -> style instanceof WithoutContext).findFirst().isPresent();
    }

    @Nullable
    public Integer getItemsPerPage() {
        return items_per_page;
    }

    @Override
    public boolean isScrollable() {
        return scrollable;
    }

    @Override
    public boolean isListable() {
        return listable;
    }

    @Nullable
    public DisplayType getDefaultDisplayType() {
        return default_display_type;
    }

    @Override
    public List<IStyle> getStyles() {
        // Creates and keeps an empty list on the first call, so later calls and the styles field
        // share one mutable list.
        if (styles == null)
            styles = new ArrayList<>();
        return styles;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getDescription() {
        return description;
    }

    public boolean isDefaultEditable() {
        // Maps null to false so unboxing cannot throw a NullPointerException.
        return default_editable == null ? false : default_editable;
    }
}
