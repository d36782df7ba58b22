package co.galtefen.alsma.data.model.form.style;

/**
 * A style sent by the server with a view, an item or a form field. StyleDeserializer picks the
 * concrete class from the entry's "style" name; callers find a style by its class.
 */
public interface IStyle {
}
