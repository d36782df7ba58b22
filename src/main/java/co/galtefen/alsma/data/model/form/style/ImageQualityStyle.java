package co.galtefen.alsma.data.model.form.style;

/**
 * The quality an uploaded image is sent with; "80" and "80%" both give 80.
 */
public class ImageQualityStyle implements IStyle {

    private String value;

    /**
     * Null when the style carries no value, so the upload takes the server's default.
     */
    public Integer getValue() {
        return value == null || value.trim().isEmpty() ? null : Integer.valueOf(value.replace("%", "").trim());
    }
}
