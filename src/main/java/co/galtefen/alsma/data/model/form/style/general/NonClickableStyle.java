package co.galtefen.alsma.data.model.form.style.general;

/**
 * Makes a picker field not open its explore view. A flag: its presence is the setting.
 */
public class NonClickableStyle implements IGeneralStyle {
}
