package co.galtefen.alsma.data.model.form.style.text;

/**
 * The hint of a text field; the value is a key of the app's string resources.
 */
public class HintResourceStyle implements ITextFieldStyle {

    private String value;

    public String getValue() {
        return value;
    }
}
