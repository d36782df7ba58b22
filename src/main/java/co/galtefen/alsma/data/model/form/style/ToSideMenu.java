package co.galtefen.alsma.data.model.form.style;

/**
 * The server's "to_sidemenu" style. A flag: its presence is the setting.
 */
public class ToSideMenu implements IStyle {
}
