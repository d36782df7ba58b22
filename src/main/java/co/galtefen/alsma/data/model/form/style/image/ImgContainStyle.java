package co.galtefen.alsma.data.model.form.style.image;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * Lets a form image take its parent's height. A flag: its presence is the setting.
 */
public class ImgContainStyle implements IStyle {
}
