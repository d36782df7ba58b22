package co.galtefen.alsma.data.model.form.style.general;

/**
 * Puts a field's label on its left instead of above it. A flag: its presence is the setting.
 */
public class LeftLabelStyle implements IGeneralStyle {
}
