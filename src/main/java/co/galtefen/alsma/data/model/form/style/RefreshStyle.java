package co.galtefen.alsma.data.model.form.style;

/**
 * Refreshes the list when the user comes back to it. A flag: its presence is the setting.
 */
public class RefreshStyle implements IStyle {
}
