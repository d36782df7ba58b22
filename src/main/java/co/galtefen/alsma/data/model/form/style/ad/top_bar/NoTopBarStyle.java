package co.galtefen.alsma.data.model.form.style.ad.top_bar;

import co.galtefen.alsma.data.model.form.style.ad.ITopBarStyle;

/**
 * Hides the top bar of an ad space. A flag: its presence is the setting.
 */
public class NoTopBarStyle implements ITopBarStyle {
}
