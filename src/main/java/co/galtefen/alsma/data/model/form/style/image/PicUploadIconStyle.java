package co.galtefen.alsma.data.model.form.style.image;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * The icon of an upload field; the value is its relative URL.
 */
public class PicUploadIconStyle implements IStyle {

    private String value;

    public String getValue() {
        return value;
    }
}
