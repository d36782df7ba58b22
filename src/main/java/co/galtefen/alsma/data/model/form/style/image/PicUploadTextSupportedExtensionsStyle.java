package co.galtefen.alsma.data.model.form.style.image;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * The text telling the picture types an upload field takes.
 */
public class PicUploadTextSupportedExtensionsStyle implements IStyle {

    private String value;

    public String getValue() {
        return value;
    }
}
