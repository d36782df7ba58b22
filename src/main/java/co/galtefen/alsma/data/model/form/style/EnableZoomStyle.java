package co.galtefen.alsma.data.model.form.style;

/**
 * Lets the user pinch-zoom the list. A flag: its presence is the setting.
 */
public class EnableZoomStyle implements IStyle {
}
