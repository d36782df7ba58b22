/*
 * Declares what every view type exposes: identifiers and names, filters, form fields, layout and
 * paging settings, display types, styles, and the methods that build its screen. The type
 * parameter T is the explore response class the view type works with, returned by
 * provideExploreResponseClass.
 */
package co.galtefen.alsma.data.model.view.type;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.IAuthenticable;
import co.galtefen.alsma.data.model.IContextItem;
import co.galtefen.alsma.data.model.MosaicViewColumn;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;

import java.util.List;

import rx.SingleSubscriber;

public interface IViewType<T extends BaseExploreResponse<?>> extends IAuthenticable, IContextItem {
    String getViewSymbolicName();

    String getSelectorId();

    String getId();

    String getViewId();

    String getViewNameTrId();

    String getViewTypeSymbolicName();

    String getSelectorName();

    List<FilterItem> getFilters();

    String getIconicSelectorId();

    /**
     * Must not return null; BaseViewType meets this by returning an empty list when it has none.
     */
    @NonNull
    List<FormFieldModel> getFields();

    String getNewableViewId();

    String getViewName();

    String getName();

    boolean isIndependentNewable();

    boolean isEditable();

    boolean isMultiSelectable();

    boolean isSearchAuth();

    boolean hasPagination();

    String getEditorViewId();

    boolean isMappable();

    boolean isMosaicable();

    List<MosaicViewColumn> getMosaicViewsColumns();

    float getTopMargin();

    float getInnerMargin();

    @Nullable
    DisplayType getSearchDisplayType();

    @Nullable
    DisplayType getDisplayType();

    @Nullable
    Integer getItemsPerPage();

    boolean isScrollable();

    boolean isListable();

    @Nullable
    DisplayType getDefaultDisplayType();

    List<IStyle> getStyles();

    boolean canContainEdit();

    /**
     * Builds the screen as a Fragment from the given Parameters; the back-press subscriber may be
     * null.
     */
    Fragment provideView(Parameters parameters, @Nullable SingleSubscriber<Boolean> backPressedSubscriber);

    Class<T> provideExploreResponseClass();

    /**
     * Takes the ViewState, so implementations may answer differently for each state.
     */
    boolean isMultiLingual(ViewState viewState);
}
