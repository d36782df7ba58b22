package co.galtefen.alsma.data.model.form.style.ad;

/**
 * How many items an ad space shows, when its view type does not say.
 */
public class ItemsPerSpace implements IAdStyle {

    private String value;

    /**
     * "2px" and "2" both give 2.
     */
    public int getValue() {
        return Integer.parseInt(value.replace("px", "").trim());
    }
}
