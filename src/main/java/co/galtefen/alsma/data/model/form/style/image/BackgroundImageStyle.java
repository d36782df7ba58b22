package co.galtefen.alsma.data.model.form.style.image;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * Shows a form's image as its background.
 */
public class BackgroundImageStyle implements IStyle {

    private String value;

    /**
     * The style's presence turns it on; only a value of "false" or "0" turns it off.
     */
    public boolean isEnabled() {
        return value == null || !(value.trim().equalsIgnoreCase("false") || value.trim().equals("0"));
    }
}
