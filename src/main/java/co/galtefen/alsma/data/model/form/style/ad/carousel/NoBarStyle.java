package co.galtefen.alsma.data.model.form.style.ad.carousel;

import co.galtefen.alsma.data.model.form.style.ad.IAdStyle;

/**
 * Shows a carousel without its indicator bar. A flag: its presence is the setting.
 */
public class NoBarStyle implements IAdStyle {
}
