package co.galtefen.alsma.data.model.form.style;

/**
 * Adds a QR scan button to the search view. A flag: its presence is the setting.
 */
public class WithQrSearchStyle implements IStyle {
}
