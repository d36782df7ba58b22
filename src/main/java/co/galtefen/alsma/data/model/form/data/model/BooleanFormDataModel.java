package co.galtefen.alsma.data.model.form.data.model;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;

/**
 * A toggle's value (sent and read as a JSON boolean).
 */
public class BooleanFormDataModel implements IFormDataModel {

    private boolean value;

    public BooleanFormDataModel() {
    }

    public BooleanFormDataModel(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
