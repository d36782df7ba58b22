/*
 * Builds the fragments that show a form, either for picking an item or for viewing and editing
 * one. For picking, both pick methods open a FormViewFragment in ADD state, and its pick
 * subscriber passes the chosen item back to the caller. For display, provideView checks for table
 * parameters. When they exist, it first copies each table layout element's styles onto the form
 * field with the same id and then returns a TableFormViewFragment. Otherwise it returns a plain
 * FormViewFragment. The two lookups by id and by data name let table prototypes find the field
 * models of this view type.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.style.ExploreDataToText;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.IViewTypeWithResult;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.FormViewExploreResponse;
import co.galtefen.alsma.presentation.controllers.delegate.add.IAdditionResultCallback;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewFragment;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewFragment_;
import co.galtefen.alsma.presentation.fragment.universal.detail.table.TableFormViewFragment;
import co.galtefen.alsma.presentation.model.view.type.table.TableLayoutElement;
import co.galtefen.alsma.presentation.model.view.type.table.TableParam;
import co.galtefen.alsma.presentation.model.view.type.table.prototype.IFieldModelProvider;
import co.galtefen.alsma.utils.CollectionsUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.SingleSubscriber;

public class FormViewViewType extends BaseViewType<FormViewExploreResponse>
        implements IPickerViewType<FormViewExploreResponse>, IViewTypeWithResult<FormViewExploreResponse>,
        IFieldModelProvider {

    public static final String NAME = "form_view";

    /**
     * When this is null or empty, provideView builds the plain form fragment instead of the table
     * fragment.
     */
    private List<TableParam> table_params;

    @Override
    public Fragment pickMultiple(Parameters parameters, List<IItemIdentificable> passedData, List<IItemIdentificable> filters, final int maxToPick, final SingleSubscriber<List<? extends IItemIdentificable>> subscriber) {
        FormViewFragment viewFragment = new FormViewFragment_();
        // Wraps the caller's list subscriber in a one-item subscriber. The value goes through
        // Collections.singletonList, and errors are passed on unchanged.
        viewFragment.mPickSubscriber = new SingleSubscriber<IItemIdentificable>() {
            @Override
            public void onSuccess(IItemIdentificable value) {
                subscriber.onSuccess(Collections.singletonList(value));
            }

            @Override
            public void onError(Throwable error) {
                subscriber.onError(error);
            }
        };
        // Additional filters go to a copy of this view type, only when the parameters carry some.
        viewFragment.setViewType(withFilters(parameters.getAdditionalFilters()));
        // ADD state is set after the view type, for this path and for pickSingle alike.
        viewFragment.setState(ViewState.ADD);
        return viewFragment;
    }

    @Override
    public Fragment pickSingle(Parameters parameters, IItemIdentificable passedData, List<IItemIdentificable> filters, final int maxToPick, final SingleSubscriber<IItemIdentificable> subscriber) {
        FormViewFragment viewFragment = new FormViewFragment_();
        // The caller's subscriber is used directly, because the fragment already reports a single
        // item.
        viewFragment.mPickSubscriber = subscriber;
        viewFragment.setViewType(withFilters(parameters.getAdditionalFilters()));
        viewFragment.setState(ViewState.ADD);
        return viewFragment;
    }

    @Override
    public boolean canContainEdit() {
        return true;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        // Returns true in VIEW state and when the symbolic name is empty. For example, EDIT with
        // "account_detail" gives false, while EDIT with "orders" gives true.
        return viewState == ViewState.VIEW || TextUtils.isEmpty(getViewSymbolicName()) ||
                !getViewSymbolicName().equals("account_detail");
    }

    @Override
    public Fragment provideView(Parameters parameters, SingleSubscriber<Boolean> subscriber) {
        // Additional filters apply only in VIEW state. In every other state the fragment gets this
        // instance, without a filtered copy.
        FormViewViewType viewType = parameters.getViewState() == ViewState.VIEW ? withFilters(parameters.getAdditionalFilters()) : this;

        if (CollectionsUtils.isNotEmpty(table_params)) {
            for (TableParam param : table_params) {
                for (TableLayoutElement element : param.getChildren()) {
                    for (FormFieldModel field : getFields()) {
                        // A null param id becomes an empty string so that equals cannot throw. A
                        // field id of 42 matches the param id "42" through String.valueOf.
                        final String paramId = element.getParamId() != null ? element.getParamId() : "";
                        if (paramId.equals(String.valueOf(field.getId()))) {
                            // ExploreDataToText styles are dropped, and every other style of the
                            // element goes to the matched field.
                            List<IStyle> styles = Stream.of(element.getStyles()).filterNot(style -> style instanceof ExploreDataToText)
                                    .collect(ArrayList::new, ArrayList::add);
                            field.setAdditionalStyles(styles);
                            // Only the first field whose id matches gets the element's styles.
                            // Scanning then moves on to the next element.
                            break;
                        }

                    }
                }
            }

            // The same subscriber is given to the factory here and again as the changes subscriber
            // below.
            TableFormViewFragment viewFragment = TableFormViewFragment.Companion.newInstance(subscriber);
            viewFragment.setParameters(parameters);
            viewFragment.setMViewType(viewType);
            // A default-editable view type always opens in EDIT, whatever state the parameters ask
            // for. The plain branch below follows the same rule.
            viewFragment.setViewState(isDefaultEditable() ? ViewState.EDIT : parameters.getViewState());
            viewFragment.setChangesSubscriber(subscriber);
            return viewFragment;
        } else {
            FormViewFragment viewFragment = FormViewFragment.instance(subscriber);

            // Pass-through filters are layered on top of any VIEW-state copy, and only in the
            // plain branch. The table fragment does not get them.
            viewType = viewType.withFilters(parameters.getPassThroughFilters());

            viewFragment.setParameters(parameters);
            viewFragment.setViewType(viewType);
            viewFragment.setState(isDefaultEditable() ? ViewState.EDIT : parameters.getViewState());
            viewFragment.setChangesCallback(subscriber);

            return viewFragment;
        }
    }


    @Override
    public Fragment provideView(Parameters parameters, @Nullable SingleSubscriber<Boolean> subscriber, IAdditionResultCallback additionResultCallback) {
        // Builds the fragment first, then attaches the addition callback according to its concrete
        // class. Both classes that provideView can return are covered.
        Fragment fragment = provideView(parameters, subscriber);
        if (fragment instanceof FormViewFragment) {
            ((FormViewFragment) fragment).setAdditionCallback(additionResultCallback);
        } else if (fragment instanceof TableFormViewFragment) {
            ((TableFormViewFragment) fragment).setAdditionCallback(additionResultCallback);
        }
        return fragment;
    }

    @Override
    public Class<FormViewExploreResponse> provideExploreResponseClass() {
        return FormViewExploreResponse.class;
    }

    @Override
    public Optional<FormFieldModel> getModelById(String id) {

        // Parses the id once for each field compared. A non-numeric id throws
        // NumberFormatException as soon as there is one field. With no fields, the result is an
        // empty Optional and nothing is parsed.
        return Stream.of(getFields()).filter(
                fieldModel ->
                        fieldModel.getId() == Long.parseLong(id)).findFirst();
    }

    @Override
    public Optional<FormFieldModel> getModelByDataName(@NonNull String dataName) {
        // The first field whose data name equals dataName wins. The field's own data name is the
        // receiver of equals.
        return Stream.of(getFields()).filter(
                fieldModel ->
                        fieldModel.getDataName().equals(dataName)).findFirst();
    }

    /**
     * Returns the field itself, not a copy, so any changes reach this view type.
     */
    public List<TableParam> getTableParams() {
        return table_params;
    }
}
