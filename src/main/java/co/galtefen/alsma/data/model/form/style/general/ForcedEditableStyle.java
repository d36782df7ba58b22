package co.galtefen.alsma.data.model.form.style.general;

/**
 * Keeps a field editable whatever the form's state.
 */
public class ForcedEditableStyle implements IGeneralStyle {

    private String value;

    /**
     * The style's presence turns it on; only a value of "false" or "0" turns it off.
     */
    public boolean isEnabled() {
        return value == null || !(value.trim().equalsIgnoreCase("false") || value.trim().equals("0"));
    }
}
