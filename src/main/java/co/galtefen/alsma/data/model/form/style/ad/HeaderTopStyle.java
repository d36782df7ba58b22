package co.galtefen.alsma.data.model.form.style.ad;

/**
 * Shows an ad space without the top margin of the grid. A flag: its presence is the setting.
 */
public class HeaderTopStyle implements IAdStyle {
}
