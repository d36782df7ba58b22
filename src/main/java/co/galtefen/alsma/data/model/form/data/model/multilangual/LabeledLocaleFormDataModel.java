package co.galtefen.alsma.data.model.form.data.model.multilangual;

import java.util.ArrayList;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;

/**
 * A list field's rows as the form holds and submits them, each with its labels in every
 * language.
 */
public class LabeledLocaleFormDataModel extends ArrayList<ILocaleLabeledFormDataItem> implements IFormDataModel {
}
