package co.galtefen.alsma.data.model.form.style;

/**
 * A style of a view that its menu items take over as well.
 */
public interface InheritableByChild {
}
