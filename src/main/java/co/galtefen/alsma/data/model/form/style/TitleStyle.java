package co.galtefen.alsma.data.model.form.style;

/**
 * Marks the form field whose value is the title of the submitted item. A flag: its presence is the setting.
 */
public class TitleStyle implements IStyle {
}
