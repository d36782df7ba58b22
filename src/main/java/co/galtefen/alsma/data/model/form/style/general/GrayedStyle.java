package co.galtefen.alsma.data.model.form.style.general;

/**
 * Shows a field or item greyed out and ignores its clicks.
 */
public class GrayedStyle implements IGeneralStyle {

    private String value;

    /**
     * The style's presence turns it on; only a value of "false" or "0" turns it off.
     */
    public boolean isEnabled() {
        return value == null || !(value.trim().equalsIgnoreCase("false") || value.trim().equals("0"));
    }
}
