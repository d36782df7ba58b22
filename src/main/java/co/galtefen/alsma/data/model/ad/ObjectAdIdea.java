package co.galtefen.alsma.data.model.ad;

/**
 * An ad idea that shows one explored item (getItem) as the list shows its items; inline ideas
 * take the place of that item in the list.
 */
public class ObjectAdIdea extends SingleItemAdIdea {
}
