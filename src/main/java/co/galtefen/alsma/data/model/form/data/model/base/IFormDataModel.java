package co.galtefen.alsma.data.model.form.data.model.base;

/**
 * The value of one form field, as the server sends it in explore data and as the form sends it
 * back on submit. Each field type has its own model class.
 */
public interface IFormDataModel {
}
