package co.galtefen.alsma.data.model.form.style;

/**
 * The text shown beside the countdown; the value is a key of the app's string resources.
 */
public class CountdownTimerTextStyle implements IStyle {

    private String value;

    public String getValue() {
        return value;
    }
}
