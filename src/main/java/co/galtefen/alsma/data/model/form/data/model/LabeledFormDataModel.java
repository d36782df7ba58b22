package co.galtefen.alsma.data.model.form.data.model;

import java.util.ArrayList;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.ILabeledFormDataModelItem;

/**
 * A list field's value as the server sends it: one row per item id and language.
 */
public class LabeledFormDataModel extends ArrayList<ILabeledFormDataModelItem> implements IFormDataModel {
}
