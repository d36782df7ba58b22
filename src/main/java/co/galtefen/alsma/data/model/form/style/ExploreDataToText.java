package co.galtefen.alsma.data.model.form.style;

/**
 * Shows a nested view's explore data as plain text instead of hosting the view. A flag: its presence is the setting.
 */
public class ExploreDataToText implements IStyle {
}
