package co.galtefen.alsma.data.model.form.style;

/**
 * Shows the filters inside the list. A flag: its presence is the setting; table views also add it themselves.
 */
public class FiltersInListStyle implements IStyle {
}
