package co.galtefen.alsma.data.model.form.style.wow;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * Shows a text field's value as a QR code. A flag: its presence is the setting.
 */
public class StringToQrStyle implements IStyle {
}
