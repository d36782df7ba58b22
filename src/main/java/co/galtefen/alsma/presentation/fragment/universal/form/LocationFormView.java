/*
 * Groups a set of child location form views under one titled block and keeps them in step.
 * Children are made from the entity's child entities through the provider, get the current
 * language and state pushed down, and report fills back through onFill so dependent fields are
 * cleared and unlocked. An address can arrive by the map picker, which also stores the picked
 * coordinates as this field's own data, by an autocomplete selection, or by a per-field picker
 * followed by a localized lookup. Each path copies location entries into children by data name,
 * and the block's own visibility is then recomputed from its children.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.data.model.AutocompleteListItem;
import co.galtefen.alsma.data.model.ExploreItemField;
import co.galtefen.alsma.data.model.ICoordinatable;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.GeoFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.LocaleEntityDataModel;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.response.CheckAndGetAddressResponse;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.fragment.universal.form.utils.AutocompleteHelper;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.model.view.type.MapViewType;
import co.galtefen.alsma.utils.Keyboard;
import co.galtefen.databinding.LocationFormViewBinding;

import com.annimon.stream.Optional;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class LocationFormView extends FormView implements FormView.SingleView, FormView.OnFillFormViewListener, FormView.HasMultipleSubmitData, IFormContainer {
    private static final String TAG = "LocationFormView";
    private ArrayList<FormView> mChildren;
    private final IFormEventsHandler mFormEventsHandler;
    private final FormViewProvider mFormViewProvider;
    private LocationFormViewBinding mBinding;
    private IFormDataProvider mFormDataProvider;
    /**
     * Sends an autocomplete selection from the helper to a fill of every child; a null selection
     * only rechecks visibility.
     */
    private OnSelectItemListener mOnSelectItemListener = item -> fillChildrenFromAutocomplete(item);
    private AutocompleteHelper mAutocompleteHelper;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public LocationFormView(FormEntity entity, FormViewProvider formViewProvider, IFormEventsHandler formEventsHandler, IFormDataProvider pickerHandler) {
        super(entity);

        mFormViewProvider = formViewProvider;
        mFormDataProvider = pickerHandler;
        mAutocompleteHelper = new AutocompleteHelper();
        mAutocompleteHelper.setOnSelectItemListener(mOnSelectItemListener);

        mFormEventsHandler = formEventsHandler;
        Context context = AbsContext.getInstance().getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        mBinding = LocationFormViewBinding.inflate(inflater, null, false);
        mChildren = new ArrayList<>();

        mBinding.title.setText(entity.getModel().getName());

        // isLast is true only for the final child entity, so exactly one child is told it is last;
        // with no child entities no children are added.
        for (int i = 0; i < entity.getChildFormEntities().size(); i++) {
            FormEntity childE = entity.getChildFormEntities().get(i);
            boolean isLast = i == entity.getChildFormEntities().size() - 1;

            addChild(childE, isLast);
        }
        // The mandatory marker shows only outside VIEW state; setState recomputes it on every
        // state change.
        mBinding.setIsMandatory(getState() != ViewState.VIEW && getModel().isMandatory());

        mBinding.actionButtonLayout.setOnClickListener(view -> {
            MapViewType mapViewType = new MapViewType();

            GeoFormDataModel geoFormDataModel = this.getData();
            // The current coordinates, if any, are passed so the map starts at them; with no data
            // the picker gets null.
            ICoordinatable.Stub stub = geoFormDataModel != null
                    ? new ICoordinatable.Stub(geoFormDataModel.getLat(), geoFormDataModel.getLon())
                    : null;
            pickerHandler.pickSingle(getModel(), mapViewType, null, stub, null, item -> {
                // Only an address response is handled; any other picked item leaves the children
                // and data unchanged.
                if (item instanceof CheckAndGetAddressResponse) {
                    final CheckAndGetAddressResponse response = (CheckAndGetAddressResponse) item;

                    fillChildrenWithAddress(response);
                    // Children are filled before the coordinates are stored as this field's data,
                    // which getSubmitData later returns under this field's data name.
                    getFormEntity().setData(new GeoFormDataModel(response.getLatitude(), response.getLongitude()), true);
                }
            });
        });
        Glide.with(context).load(ImageData.ofImaginable(getModel())).into(mBinding.image);
    }

    @Override
    protected GeoFormDataModel getData() {
        return (GeoFormDataModel) super.getData();
    }

    @Override
    public View getView(ViewGroup parent) {
        return mBinding.getRoot();
    }

    @Override
    public void setCurrentLangsEntity(Optional<LangsEntity> currentLangsEntity) {
        super.setCurrentLangsEntity(currentLangsEntity);
        // The helper gets the language id, or null when no language is set, for later autocomplete
        // queries.
        mAutocompleteHelper.setCurrentLang(getCurrentLanguageId().orElse(null));
        for (FormView formView : mChildren) {
            formView.setCurrentLangsEntity(currentLangsEntity);
        }
    }

    public void addChild(FormEntity formEntity, boolean last) {
        FormView formView = mFormViewProvider.getFormView(formEntity);
        if (formView instanceof FillFormView) {
            ((FillFormView) formView).setOnFillFormViewListener(this);
        }

        formView.setCurrentLangsEntity(getCurrentLangsEntity());
        if (formView instanceof TypablePickerTextFormView) {
            ((TypablePickerTextFormView) formView).setLast(last);
        }

        // Every view from the provider must be a SingleView, or this cast throws; children are
        // laid out in the order they are added.
        mBinding.rootLayout.addView(((FormView.SingleView) formView).getView(mBinding.rootLayout));
        mChildren.add(formView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAutocompleteHelper != null) {
            mAutocompleteHelper.reset();
        }
        // Cancels localized-value lookups started by onActionClick so their callbacks cannot fill
        // children after destruction.
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);

        Context context = AbsContext.getInstance().getContext();

        mBinding.setIsNotAtView(state != ViewState.VIEW);
        // Pending bindings are flushed at once so the new isNotAtView value is applied before the
        // visibility changes below.
        if (mBinding.hasPendingBindings()) {
            mBinding.executePendingBindings();
        }


        switch (state) {
            case ADD:
            case EDIT:
                mBinding.actionButtonLayout.setVisibility(View.VISIBLE);
                mBinding.titleLayout.setBackgroundResource(R.drawable.bg_form_field_edit_title);
                break;
            case VIEW:
                mBinding.actionButtonLayout.setVisibility(View.GONE);
                mBinding.titleLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                // Entering VIEW state resets the autocomplete helper, as destruction and
                // submitting also do.
                if (mAutocompleteHelper != null) {
                    mAutocompleteHelper.reset();
                }
                break;
        }
        mBinding.setIsMandatory(state != ViewState.VIEW && getModel().isMandatory());
        // State reaches the children before the visibility check, because checkLocationVisibility
        // reads the children's view visibility.
        for (FormView formView : mChildren) {
            formView.setState(state);
        }
        mBinding.titleLayout.setVisibility(hasTitle() ? View.VISIBLE : View.GONE);
        checkLocationVisibility();
    }

    @Override
    public void onFill(FormView formView) {
        // For each id the filled child affects, every child with that model id is unlocked for the
        // filler. In ADD or EDIT a typable dependent is also cleared first, unless the filler's
        // data came from explore. Example: a filled field with affect_on [7] clears and unlocks
        // the child whose id is 7.
        long[] affect_on = formView.getModel().getAffect_on();
        for (long l : affect_on) {
            for (FormView view : mChildren) {
                if (l == view.getModel().getId()) {
                    if (getState() != ViewState.VIEW && !formView.getFormEntity().isDataFromExplore()) {
                        if (view instanceof TypablePickerTextFormView) {
                            ((TypablePickerTextFormView) view).clear();
                        }
                    }
                    view.setUnlockDependency(formView.getModel().getId(), true);
                }
            }
        }
    }

    // Visibility is handled by checkLocationVisibility()
    @Override
    protected void checkVisibility() {

    }

    @NonNull
    @Override
    public List<FormView> getChildren() {
        return mChildren;
    }

    @Override
    public void invokeAutocomplete(String query, FormView formView) {
        // The query goes out with the values of the fields this view depends on, so suggestions
        // are narrowed by them.
        mAutocompleteHelper.invokeAutocomplete(query, formView, getContextForLocation(formView));
    }

    @Override
    public void onActionClick(FormView formView) {
        // The model context is set to the dependency values before picking; the lookup below reads
        // it back from the model.
        formView.getModel().setContext(getContextForLocation(formView));

        LocaleEntityDataModel data = ((TypablePickerTextFormView) formView).getLocaleEntityDataModel();


        IItemIdentificable.Stub filterItem = null;
        // The current selection becomes a filter only when it has an id other than "0"; otherwise
        // the picker gets null.
        if (data != null && data.getId() != null && !data.getId().equals("0")) {
            filterItem = new IItemIdentificable.Stub(data.getId());
        }

        mFormDataProvider.pickSingle(
                formView.getModel(),
                filterItem,
                null,
                item -> {
                    // A stub result or no result leaves the field as it is; only a real picked
                    // item starts the lookup.
                    if (item instanceof IItemIdentificable.Stub) {
                        return;
                    } else if (item == null) {
                        return;
                    }

                    mCompositeSubscription.add(mAutocompleteHelper.getLocalizedValue(item.getItemId(), formView, formView.getModel().getContext())
                            .subscribe(
                                    exploreListResponse -> {
                                        List<AutocompleteListItem> items = exploreListResponse.getItems();
                                        // Only the first returned item is used and only this one
                                        // child is filled, unlike autocomplete selection, which
                                        // fills all children; an empty or null list changes
                                        // nothing, and errors are only logged.
                                        if (items != null && items.size() != 0) {
                                            fillChildrenFromAutocomplete(formView, items.get(0));
                                        }
                                    },
                                    throwable -> Timber.e("Error get localized values")

                            )
                    );

                }
        );
    }

    @NonNull
    private JsonObject getContextForLocation(FormView formView) {
        // Maps the data name of each child this view depends on to that child's selected id. Each
        // such child must be a TypablePickerTextFormView or the cast throws, and a null id or "0"
        // is left out. Example: depends_on [3] and child 3 with data name city and id "42" gives
        // {"city":"42"}; with no selection the object is empty.
        JsonObject localeEntityDataModel = new JsonObject();
        for (long l : formView.getModel().getDepends_on()) {
            for (FormView view : mChildren) {

                if (l == view.getModel().getId()) {

                    LocaleEntityDataModel data = ((TypablePickerTextFormView) view).getLocaleEntityDataModel();

                    if (data != null && data.getId() != null && !data.getId().equals("0")) {
                        localeEntityDataModel.addProperty(
                                view.getModel().getDataName(),
                                data.getId());
                    }
                }
            }
        }
        return localeEntityDataModel;
    }

    @Override
    public Map<String, IFormDataModel> getSubmitData() {

        // Single-value children add one entry under their data name and multi-value children merge
        // their maps; children of neither kind add nothing. Own geo data is put last, so it
        // replaces a child entry with the same data name.
        Map<String, IFormDataModel> formData = new HashMap<>();
        for (FormView child : mChildren) {
            if (child instanceof HasSubmitData) {
                formData.put(child.getModel().getDataName(), ((HasSubmitData) child).getSubmitData());
            } else if (child instanceof HasMultipleSubmitData) {
                formData.putAll(((HasMultipleSubmitData) child).getSubmitData());
            }
        }
        formData.put(getModel().getDataName(), getData());
        if (mAutocompleteHelper != null) {
            mAutocompleteHelper.reset();
        }
        return formData;
    }

    private void fillChildrenWithAddress(CheckAndGetAddressResponse data) {

        ExploreItemField fields = data.getData();
        // A response without fields leaves every child unchanged; otherwise each typable child is
        // set from the entry under its data name, or cleared when there is none, so no part of an
        // earlier address remains.
        if (fields == null) return;
        for (FormView childFormView : mChildren) {
            if (childFormView instanceof TypablePickerTextFormView) {
                ExploreItemField.LocationEntry locationEntry = fields.getLocationEntryByDataName(childFormView.getModel().getDataName());
                if (locationEntry == null) {
                    ((TypablePickerTextFormView) childFormView).clear();
                } else {
                    ((TypablePickerTextFormView) childFormView).setAutocompleteData(locationEntry);
                }
            }
        }
    }

    private void fillChildrenFromAutocomplete(FormView childFormView, AutocompleteListItem data) {

        if (childFormView instanceof TypablePickerTextFormView) {
            // Expects the item to have non-null fields; children that are not typable pickers are
            // skipped.
            ExploreItemField.LocationEntry locationEntry = data.getFields().getLocationEntryByDataName(childFormView.getModel().getDataName());
            if (locationEntry == null) {
                ((TypablePickerTextFormView) childFormView).clear();
            } else {

                ((TypablePickerTextFormView) childFormView).setAutocompleteData(locationEntry);
            }
        }
    }

    private void fillChildrenFromAutocomplete(AutocompleteListItem item) {
        if (item == null) {
            checkLocationVisibility();
            return;
        }
        // The keyboard is hidden only when a data provider exists to supply the activity.
        if (mFormDataProvider != null)
            Keyboard.hideKeyboard(mFormDataProvider.getActivity());
        for (FormView childFormView : mChildren) {
            fillChildrenFromAutocomplete(childFormView, item);
        }
        checkLocationVisibility();
    }

    // Shown only when allowed and at least one child view is visible
    protected void checkLocationVisibility() {
        boolean visible = false;
        if (canVisible()) {
            for (FormView formView : mChildren) {
                View view = ((SingleView) formView).getView(null);
                visible |= view != null && view.getVisibility() == View.VISIBLE;
            }
        }
        mBinding.getRoot().setVisibility(!visible || !canVisible() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFinishUpdate() {
        // Children finish their updates first so their visibility is final when this block
        // recomputes its own.
        super.onFinishUpdate();
        for (FormView formView : mChildren) {
            formView.onFinishUpdate();
        }
        checkLocationVisibility();
    }

    public interface OnSelectItemListener {
        void onSelect(AutocompleteListItem item);
    }
}
