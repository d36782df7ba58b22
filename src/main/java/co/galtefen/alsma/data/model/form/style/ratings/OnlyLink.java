package co.galtefen.alsma.data.model.form.style.ratings;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * Shows only the link of a ratings field and hides the ratings. A flag: its presence is the setting.
 */
public class OnlyLink implements IStyle {
}
