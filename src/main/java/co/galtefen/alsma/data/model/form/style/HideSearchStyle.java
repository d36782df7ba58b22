package co.galtefen.alsma.data.model.form.style;

/**
 * Hides the search view of a list. A flag: its presence is the setting.
 */
public class HideSearchStyle implements IStyle {
}
