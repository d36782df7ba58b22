package co.galtefen.alsma.data.model.form.style;

/**
 * Shows a badge on a menu item; the value is the id of the view whose badge items are counted.
 */
public class BadgeStyle implements IStyle {

    private String value;

    public String getValue() {
        return value;
    }
}
