package co.galtefen.alsma.data.model.form.style.ad;

/**
 * The width of an ad space's border, in pixels.
 */
public class BorderSize implements IAdStyle, IBorderStyle {

    private String value;

    /**
     * "2px" and "2" both give 2.
     */
    public int getValue() {
        return Integer.parseInt(value.replace("px", "").trim());
    }
}
