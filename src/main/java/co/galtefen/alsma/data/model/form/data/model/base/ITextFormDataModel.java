package co.galtefen.alsma.data.model.form.data.model.base;

/**
 * The value of a text field: plain (TextFormDataModel) or one text per language
 * (TextLocaleFormDataModel).
 */
public interface ITextFormDataModel extends IFormDataModel {
}
