package co.galtefen.alsma.data.model.form.style;

/**
 * The item or view needs a signed-in user. A flag: its presence is the setting.
 */
public class NeedAuth implements IStyle {
}
