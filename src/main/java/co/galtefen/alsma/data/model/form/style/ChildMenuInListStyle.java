package co.galtefen.alsma.data.model.form.style;

/**
 * Marks a menu child that is shown inside its parent's list instead of opening a new screen. A flag: its presence is the setting.
 */
public class ChildMenuInListStyle implements IStyle {
}
