package co.galtefen.alsma.data.model.form.style.ad.button;

/**
 * The font size of an activity button's text, in sp.
 */
public class BtnFontSize implements IAdButtonStyle {

    private String value;

    /**
     * "2px" and "2" both give 2.
     */
    public Integer getValue() {
        return Integer.parseInt(value.replace("px", "").trim());
    }
}
