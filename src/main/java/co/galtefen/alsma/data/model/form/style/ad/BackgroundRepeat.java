package co.galtefen.alsma.data.model.form.style.ad;

/**
 * The server's "bg_repeat" style of an ad space. A flag: its presence is the setting.
 */
public class BackgroundRepeat implements IAdStyle {
}
