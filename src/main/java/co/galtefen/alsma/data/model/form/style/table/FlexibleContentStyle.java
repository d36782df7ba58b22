package co.galtefen.alsma.data.model.form.style.table;

/**
 * Lets table cells take the height of their content. A flag: its presence is the setting.
 */
public class FlexibleContentStyle implements ITableStyle {
}
