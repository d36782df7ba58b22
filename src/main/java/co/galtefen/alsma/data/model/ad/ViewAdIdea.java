package co.galtefen.alsma.data.model.ad;

/**
 * An ad idea that is shown as a view of its own, and so can be a cell of a grid idea.
 */
public class ViewAdIdea extends BaseAdIdea {
}
