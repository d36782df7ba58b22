package co.galtefen.alsma.data.model.form.style.ad.top_bar;

import co.galtefen.alsma.data.model.form.style.ad.ITopBarStyle;

/**
 * The height of the line under an ad space's top bar, in dp.
 */
public class TopBarBorderSize implements ITopBarStyle {

    private String value;

    /**
     * "2px" and "2" both give 2.
     */
    public int getValue() {
        return Integer.parseInt(value.replace("px", "").trim());
    }
}
