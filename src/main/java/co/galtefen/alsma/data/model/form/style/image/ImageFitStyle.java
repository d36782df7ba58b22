package co.galtefen.alsma.data.model.form.style.image;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * Scales an image to fit whole into its view. A flag: its presence is the setting.
 */
public class ImageFitStyle implements IStyle {
}
