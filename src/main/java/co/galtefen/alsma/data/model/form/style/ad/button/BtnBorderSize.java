package co.galtefen.alsma.data.model.form.style.ad.button;

/**
 * The width of an activity button's border, in pixels.
 */
public class BtnBorderSize implements IAdButtonStyle {

    private String value;

    /**
     * "2px" and "2" both give 2.
     */
    public int getValue() {
        return Integer.parseInt(value.replace("px", "").trim());
    }
}
