/*
 * Finds field models by parameter id or by data field name. Results come wrapped in an Optional,
 * so callers check isPresent.
 */
package co.galtefen.alsma.presentation.model.view.type.table.prototype;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.model.form.field.FormFieldModel;

import com.annimon.stream.Optional;

public interface IFieldModelProvider {
    Optional<FormFieldModel> getModelById(String paramId);
    Optional<FormFieldModel> getModelByDataName(@NonNull String dataField);
}
