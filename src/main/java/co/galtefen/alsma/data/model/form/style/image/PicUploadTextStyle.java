package co.galtefen.alsma.data.model.form.style.image;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * The text shown in an empty upload field.
 */
public class PicUploadTextStyle implements IStyle {

    private String value;

    public String getValue() {
        return value;
    }
}
