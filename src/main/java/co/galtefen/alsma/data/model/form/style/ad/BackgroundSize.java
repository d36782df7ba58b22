package co.galtefen.alsma.data.model.form.style.ad;

/**
 * The server's "bg_size" style of an ad space. A flag: its presence is the setting.
 */
public class BackgroundSize implements IAdStyle {
}
