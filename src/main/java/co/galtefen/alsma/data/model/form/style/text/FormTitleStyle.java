package co.galtefen.alsma.data.model.form.style.text;

/**
 * Shows a text field as the form's title: large bold text without its label.
 */
public class FormTitleStyle implements ITextFieldStyle {

    private String value;

    /**
     * The style's presence turns it on; only a value of "false" or "0" turns it off.
     */
    public boolean getValue() {
        return value == null || !(value.trim().equalsIgnoreCase("false") || value.trim().equals("0"));
    }
}
