package co.galtefen.alsma.data.model.form.style;

/**
 * Asks the user to confirm before an activity button acts; the value is the key of the warning
 * text in the app's string resources.
 */
public class PopupWarning implements IStyle {

    private String value;

    public String getValue() {
        return value;
    }
}
