package co.galtefen.alsma.data.model.form.style;

/**
 * Makes a tap on a list item select it instead of opening it. A flag: its presence is the setting.
 */
public class ClickToSelectStyle implements IStyle {
}
