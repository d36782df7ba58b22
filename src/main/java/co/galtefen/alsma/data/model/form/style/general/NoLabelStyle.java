package co.galtefen.alsma.data.model.form.style.general;

/**
 * Hides a field's label. A flag: its presence is the setting.
 */
public class NoLabelStyle implements IGeneralStyle {
}
