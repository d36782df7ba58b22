package co.galtefen.alsma.data.model.form.data.model.multilangual;

/**
 * A row of a URL list field: its value is the address the row opens.
 */
public class UrlLocaledFormDataModelItem extends ValueLocaledFormDataModelItem {
}
