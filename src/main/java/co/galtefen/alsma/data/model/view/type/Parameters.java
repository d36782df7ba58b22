/*
 * Carries the inputs for opening a view: item id, view state, title, extra filters and styles,
 * context, language and optional bundle data. Instances come from the Builder (newBuilder, then
 * build), the copy constructor, the no-argument constructor or the shared empty(). Only item id
 * and view state can change after construction. Filters come in two lists, additional and
 * pass-through; getAdditionalFilters merges them, while getPassThroughFilters returns the second
 * alone.
 */
package co.galtefen.alsma.data.model.view.type;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.utils.CollectionsUtils;
import co.galtefen.alsma.utils.kotlin.KAction;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Parameters {
    /**
     * Created on the first call to empty(); one instance is shared by every caller of it.
     */
    private static Parameters EMPTY;
    private String itemId;
    /**
     * Defaults to VIEW, like the Builder, so a Parameters made without a state is in view mode.
     */
    private ViewState mViewState = ViewState.VIEW;
    private String title;
    private Bundle specificData;
    private String menuItemId;
    private String autocompleteText;
    private JsonElement context;
    private Long languageId;
    private List<FilterItem> additionalFilters;
    private boolean isRootDialog;
    /**
     * Package-private, unlike the other fields, so classes in this package can set it directly.
     */
    List<IStyle> additionalStyles;
    private KAction<Map<String, IFormDataModel>> mHiddenEntitiesAction;

    private List<FilterItem> mPassThroughFilters;
    private String mInitialSearchString;

    public Parameters() {

    }

    /**
     * Only specificData gets a new Bundle, a shallow copy of its mappings; lists, context and the
     * hidden-entities action are the same objects as in the source, so changing one of them is
     * seen by both.
     */
    public Parameters(Parameters parameters) {
        this.itemId = parameters.itemId;
        this.mViewState = parameters.mViewState;
        this.specificData = parameters.specificData == null ? null : new Bundle(parameters.specificData);
        this.title = parameters.title;
        this.menuItemId = parameters.menuItemId;
        this.autocompleteText = parameters.autocompleteText;
        this.context = parameters.context;
        this.languageId = parameters.languageId;
        this.additionalFilters = parameters.additionalFilters;
        this.additionalStyles = parameters.additionalStyles;
        this.mHiddenEntitiesAction = parameters.mHiddenEntitiesAction;
        this.mPassThroughFilters = parameters.mPassThroughFilters;
        this.isRootDialog = parameters.isRootDialog;
        this.mInitialSearchString = parameters.mInitialSearchString;
    }

    /**
     * Takes the builder's values as given; specificData is not copied here, unlike in the copy
     * constructor.
     */
    private Parameters(final Builder builder) {
        itemId = builder.itemId;
        mViewState = builder.mViewState;
        specificData = builder.specificData;
        title = builder.title;
        menuItemId = builder.menuItemId;
        autocompleteText = builder.autocompleteText;
        context = builder.context;
        languageId = builder.languageId;
        isRootDialog = builder.isRootDialog;
        additionalFilters = builder.additionalFilters;
        additionalStyles = builder.additionalStyles;
        mHiddenEntitiesAction = builder.mHiddenEntitiesAction;
        mPassThroughFilters = builder.mPassThroughFilters;
        mInitialSearchString = builder.mInitialSearchString;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setViewState(@NonNull ViewState viewState) {
        mViewState = viewState;
    }

    public Bundle getSpecificData() {
        return specificData;
    }

    public ViewState getViewState() {
        return mViewState;
    }

    /**
     * True only for ADD; any other state, including the VIEW default, gives false.
     */
    public boolean isAddNew() {
        return mViewState == ViewState.ADD;
    }

    public String getTitle() {
        return title;
    }

    public String getMenuItemId() {
        return menuItemId;
    }

    public String getAutocompleteText() {
        return autocompleteText;
    }

    public JsonElement getContext() {
        return context;
    }

    public Long getLanguageId() {
        return languageId;
    }

    public List<FilterItem> getAdditionalFilters() {
        // A new list is built on each call, so callers may change it without touching the stored
        // lists.
        List<FilterItem> result = new ArrayList<>();
        // Additional filters come first and pass-through ones after, with no duplicate removal;
        // e.g. [a] and [a, b] give [a, a, b].
        if (CollectionsUtils.isNotEmpty(additionalFilters)) result.addAll(additionalFilters);
        if (CollectionsUtils.isNotEmpty(mPassThroughFilters))
            result.addAll(mPassThroughFilters);
        return result;
    }

    public List<IStyle> getAdditionalStyles() {
        return additionalStyles;
    }

    @Nullable
    public String getInitialSearchString() {
        return mInitialSearchString;
    }

    @NonNull
    public List<FilterItem> getPassThroughFilters() {
        // Unlike getAdditionalFilters, returns the stored list itself, or an immutable empty list
        // when none was set.
        return mPassThroughFilters == null ? Collections.emptyList() : mPassThroughFilters;
    }

    @Nullable
    public KAction<Map<String, IFormDataModel>> getHiddenEntitiesAction() {
        return mHiddenEntitiesAction;
    }

    public boolean isRootDialog() {
        return isRootDialog;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Mirrors the fields of Parameters; each setter returns this so calls can be chained before
     * build().
     */
    public static final class Builder {
        String itemId;
        ViewState mViewState = ViewState.VIEW;
        Bundle specificData;
        String title;
        String menuItemId;
        String autocompleteText;
        JsonElement context;
        Long languageId;
        boolean isRootDialog;
        List<FilterItem> additionalFilters;
        List<IStyle> additionalStyles;
        private List<FilterItem> mPassThroughFilters;
        KAction<Map<String, IFormDataModel>> mHiddenEntitiesAction;
        String mInitialSearchString;

        /**
         * Private so builders are made only through newBuilder().
         */
        private Builder() {
        }

        public Builder setTitle(String val) {
            title = val;
            return this;
        }

        public Builder setViewState(ViewState val) {
            mViewState = val;
            return this;
        }

        public Builder itemId(String val) {
            itemId = val;
            return this;
        }

        public Builder specificData(Bundle val) {
            specificData = val;
            return this;
        }

        public Builder setMenuItemId(String val) {
            menuItemId = val;
            return this;
        }

        public Builder setAutocompleteText(String val) {
            autocompleteText = val;
            return this;
        }

        public Builder setContext(JsonElement val) {
            context = val;
            return this;
        }

        public Builder setLanguageId(Long val) {
            languageId = val;
            return this;
        }

        public Builder setRootDialog(boolean rootDialog) {
            isRootDialog = rootDialog;
            return this;
        }

        /**
         * Replaces rather than appends: after a second call only the latest list is kept.
         */
        public Builder addFilters(@Nullable List<FilterItem> filters) {
            additionalFilters = filters;
            return this;
        }

        public Builder setAdditionalStyles(@Nullable List<IStyle> additionalStyles) {
            this.additionalStyles = additionalStyles;
            return this;
        }

        public Builder setHiddenEntitiesAction(KAction<Map<String, IFormDataModel>> hiddenEntitiesAction) {
            mHiddenEntitiesAction = hiddenEntitiesAction;
            return this;
        }

        /**
         * These filters are also merged into getAdditionalFilters, after the ones given to
         * addFilters.
         */
        public Builder setPassthroughFilters(List<FilterItem> passThroughFilters) {
            mPassThroughFilters = passThroughFilters;
            return this;
        }

        public Builder setInitialSearchString(String initialSearchString){
            mInitialSearchString = initialSearchString;
            return this;
        }

        public Parameters build() {
            // Each build makes a new Parameters that shares the builder's lists and Bundle.
            return new Parameters(this);
        }
    }

    public static Parameters empty() {
        // The first caller creates the instance and later callers get the same object, so
        // setItemId or setViewState on it changes it for all of them.
        if (EMPTY == null)
            EMPTY = new Parameters();
        return EMPTY;
    }
}
