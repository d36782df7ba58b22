package co.galtefen.alsma.data.model.form.style.image;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * The text telling the largest picture an upload field takes.
 */
public class PicUploadTextMaxSizeStyle implements IStyle {

    private String value;

    public String getValue() {
        return value;
    }
}
