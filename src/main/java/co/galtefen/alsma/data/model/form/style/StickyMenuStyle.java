package co.galtefen.alsma.data.model.form.style;

/**
 * Marks a sticky side menu item. A flag: its presence is the setting.
 */
public class StickyMenuStyle implements IStyle {
}
