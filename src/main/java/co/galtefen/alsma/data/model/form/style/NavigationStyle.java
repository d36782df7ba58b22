package co.galtefen.alsma.data.model.form.style;

/**
 * Turns a list into navigation: the view is shown in VIEW state and a click adds. A flag: its presence is the setting.
 */
public class NavigationStyle implements IStyle {
}
