package co.galtefen.alsma.data.model.form.style.general;

/**
 * Shows a field or item greyed out and ignores its clicks. A flag: its presence is the setting.
 */
public class GrayedStyle implements IGeneralStyle {
}
