package co.galtefen.alsma.data.model.form.style.image;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * Scales an image to fill its view, cropping what overflows. A flag: its presence is the setting.
 */
public class ImageFillStyle implements IStyle {
}
