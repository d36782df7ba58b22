package co.galtefen.alsma.data.model.form.style.general;

/**
 * Opens the view without passing the current context item. A flag: its presence is the setting.
 */
public class WithoutContext implements IGeneralStyle {
}
