package co.galtefen.alsma.data.model.form.data.model;

import java.util.ArrayList;
import java.util.List;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;

/**
 * The "__field_options" entry of form data: the options for each field that changes.
 */
public class FieldOptionsDataCollection implements IFormDataModel {

    private final List<FieldOptionsFormDataModel> updateData;

    public FieldOptionsDataCollection(List<FieldOptionsFormDataModel> updateData) {
        this.updateData = updateData == null ? new ArrayList<>() : updateData;
    }

    public List<FieldOptionsFormDataModel> getUpdateData() {
        return updateData;
    }
}
