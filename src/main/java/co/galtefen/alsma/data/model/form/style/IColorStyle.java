package co.galtefen.alsma.data.model.form.style;

/**
 * A style whose value is a color.
 */
public interface IColorStyle {

    Integer getValue();
}
