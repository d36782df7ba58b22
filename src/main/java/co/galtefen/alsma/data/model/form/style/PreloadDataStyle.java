package co.galtefen.alsma.data.model.form.style;

/**
 * Has a nested view load its data before it is shown. A flag: its presence is the setting.
 */
public class PreloadDataStyle implements IStyle {
}
