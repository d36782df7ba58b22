package co.galtefen.alsma.data.model.form.style;

/**
 * Opens the view with the signed-in account as its item. A flag: its presence is the setting.
 */
public class PersonToContext implements IStyle {
}
