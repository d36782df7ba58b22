package co.galtefen.alsma.data.model.ad;

/**
 * An ad idea that is one picture.
 */
public class ImageAdIdea extends SingleItemAdIdea {
}
