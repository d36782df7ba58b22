package co.galtefen.alsma.data.model.form.style;

/**
 * The server's "pivotal_point" style. A flag: its presence is the setting.
 */
public class PivotalPointStyle implements IStyle {
}
