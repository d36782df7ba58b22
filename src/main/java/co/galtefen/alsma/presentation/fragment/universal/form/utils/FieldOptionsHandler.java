/*
 * Applies field-option updates that arrive in form data under a reserved key. Each update either
 * goes to every existing entity bound to its data name or, when no entity has that name, is
 * converted into a new form field model. The new models are gathered and passed to the bridge in
 * one call after every update has been processed.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.utils;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.form.data.model.FieldOptionsDataCollection;
import co.galtefen.alsma.data.model.form.data.model.FieldOptionsFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FieldOptionsHandler {

    /**
     * Reserved form-data key that holds the option collection.
     */
    private static final String KEY = "__field_options";

    /**
     * Implemented by the form host: it supplies entities by data name and receives the new models.
     */
    public interface FieldOptionsCommunicationBridge {
        void onNewFormModelsAdded(@Nullable List<FormFieldModel> newFormModels);

        Map<String, List<FormEntity>> getDataNameEntities();
    }

    @Nullable
    public static FieldOptionsDataCollection getFieldOptions(Map<String, ? extends IFormDataModel> formData) {
        return formData.containsKey(KEY)
                ? (FieldOptionsDataCollection) formData.get(KEY)
                : null;
    }

    public static void handleFieldOptions(FieldOptionsDataCollection options, FieldOptionsCommunicationBridge formFragment) {
        final Map<String, List<FormEntity>> dataNameEntities = formFragment.getDataNameEntities();
        // Stays null unless some update has no entities, so the bridge gets null rather than an
        // empty list when nothing is new.
        List<FormFieldModel> newFormModels = null;
        for (FieldOptionsFormDataModel formDataModel : options.getUpdateData()) {
            final List<FormEntity> formEntities = dataNameEntities.get(formDataModel.getDataName());
            if (formEntities != null) {
                for (FormEntity formEntity : formEntities) {
                    // Every entity sharing the data name receives the same update model.
                    formEntity.updateData(formDataModel.getUpdateModel());
                }
            } else {
                if (newFormModels == null) {
                    newFormModels = new ArrayList<>();
                }
                // The converter returns null for an update without raw data, and that null is
                // added to the list as is.
                newFormModels.add(FieldOptionsToFormFieldModelConverterFactory.createFormFieldModel(formDataModel));
            }
        }
        formFragment.onNewFormModelsAdded(newFormModels);
    }
}
