package co.galtefen.alsma.data.model.form.style;

/**
 * Shows a countdown in the view's toolbar; the value is the finish time in epoch milliseconds.
 */
public class CountdownTimerStyle implements IStyle {

    private String value;

    /**
     * An unset value reads as 0, a time already passed.
     */
    public long getValue() {
        return value == null ? 0 : Long.parseLong(value.trim());
    }
}
