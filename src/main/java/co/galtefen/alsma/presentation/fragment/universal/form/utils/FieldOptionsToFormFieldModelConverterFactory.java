/*
 * Builds a form field model from a field-options update by parsing its raw data with the SDK's
 * JSON conversion. Returns null when there is no raw data.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.utils;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.form.data.model.FieldOptionsFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;

public class FieldOptionsToFormFieldModelConverterFactory {

    public static FormFieldModel createFormFieldModel(@NonNull FieldOptionsFormDataModel fieldOptionsFormDataModel) {
        if (fieldOptionsFormDataModel.getRawData() == null) {
            return null;
        }
        return AlsmSDK.getInstance().fromJson(fieldOptionsFormDataModel.getRawData(), FormFieldModel.class);
    }
}
