package co.galtefen.alsma.data.model.form.style.ad.top_bar;

import co.galtefen.alsma.data.model.form.style.ad.ITopBarStyle;

/**
 * Hides both the top bar and the title of an ad space. A flag: its presence is the setting.
 */
public class NoTopBarAndTitle implements ITopBarStyle {

    public static final String NAME = "no_top_bar_and_title";
}
