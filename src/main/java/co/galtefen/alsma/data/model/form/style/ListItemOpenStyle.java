package co.galtefen.alsma.data.model.form.style;

/**
 * Opens list items on tap. A flag: its presence is the setting.
 */
public class ListItemOpenStyle implements IStyle {
}
