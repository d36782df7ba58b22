package co.galtefen.alsma.data.model.form.style.ad;

/**
 * Shows an ad space without its card: transparent and flat. A flag: its presence is the setting.
 */
public class NoSpace implements IAdStyle {
}
