package co.galtefen.alsma.data.model.form.style.ad;

/**
 * Shows an ad space across the whole width, without rounded corners. A flag: its presence is the setting.
 */
public class FullWidthStyle implements IAdStyle {
}
