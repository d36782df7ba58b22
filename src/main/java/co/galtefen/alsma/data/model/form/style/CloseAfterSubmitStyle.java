package co.galtefen.alsma.data.model.form.style;

/**
 * Closes the form once its activity button has submitted. A flag: its presence is the setting.
 */
public class CloseAfterSubmitStyle implements IStyle {
}
