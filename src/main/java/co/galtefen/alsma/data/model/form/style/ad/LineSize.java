package co.galtefen.alsma.data.model.form.style.ad;

/**
 * The height of a line in an ad space, in dp.
 */
public class LineSize implements IAdStyle {

    private String value;

    /**
     * "2px" and "2" both give 2.
     */
    public int getValue() {
        return Integer.parseInt(value.replace("px", "").trim());
    }
}
