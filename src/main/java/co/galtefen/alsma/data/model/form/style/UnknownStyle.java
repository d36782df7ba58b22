package co.galtefen.alsma.data.model.form.style;

/**
 * Stands for a style entry that the app does not know; it does nothing.
 */
public final class UnknownStyle implements IStyle {

    private static final UnknownStyle INSTANCE = new UnknownStyle();

    private UnknownStyle() {
    }

    public static UnknownStyle instance() {
        return INSTANCE;
    }
}
