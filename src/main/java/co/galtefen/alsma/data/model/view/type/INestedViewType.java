package co.galtefen.alsma.data.model.view.type;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;

/**
 * A view type that can be shown inside a form field, loading its data itself or from a response
 * the form already has.
 */
public interface INestedViewType<T extends BaseExploreResponse<?>> extends IViewType<T> {

    Fragment provideNestedView(IFormFieldModel fieldModel, @NonNull Parameters parameters);

    Fragment provideNestedView(IFormFieldModel fieldModel, T response, @NonNull Parameters parameters);
}
